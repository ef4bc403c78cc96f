/*
 * Runs the dashboard's home wallpaper interstitial. Displays and clicks add to
 * activity.homeAdCount, and closing the ad reloads it while that count is under 3 and then
 * confirms with a toast. Failed loads retry after a growing delay. retryAttempt is a field on the
 * activity that the other dashboard interstitial listeners also use, so a successful load by any
 * of them restarts the backoff for all of them.
 */
package app.ads.listeners;

import android.os.Handler;
import android.widget.Toast;

import com.BraroLio.Wallpaper.DashBoardActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

public class DashboardSetAdListener implements MaxAdListener {

    public final DashBoardActivity activity;

    public DashboardSetAdListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A successful load restarts the backoff at a one-second delay.
        activity.retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.homeAdCount++;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // homeAdCount rises on each display and each click, so one ad shown and clicked adds 2.
        // Reloading stops at 3.
        if (activity.homeAdCount < 3) {
            DashBoardActivity.homeInterstitialAd.loadAd();
        }
        Toast.makeText(activity.getApplicationContext(), "Wallpaper Set Successfully", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        activity.homeAdCount++;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        DashBoardActivity.incrementCounter(activity);
        // Exponential backoff, capped at 2^6 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.retryAttempt)));
        // The Handler runs the retry on the calling thread's Looper. A retryAttempt of 1 waits
        // 2000 ms, 4 waits 16000 ms, and 6 or more waits 64000 ms.
        new Handler().postDelayed(new DashboardSetAdRetry(this), delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure reloads at once, without backoff, and shows no toast.
        DashBoardActivity.homeInterstitialAd.loadAd();
    }
}
