/*
 * Runs the live-grid screen's interstitial. Displays and clicks add to activity.clickCount, and
 * closing the ad reloads it while that count is under 3. Failed loads retry after a delay that
 * doubles with each failure in a row. The screen is closed with a slide-up animation whether the
 * ad closes or fails to show, so the flow goes on in both cases.
 */
package app.ads.listeners;

import android.os.Handler;

import com.BraroLio.Wallpaper.LiveGridWallpaperActivity;
import com.BraroLio.Wallpaper.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

/**
 * Closing the ad also closes the wallpaper screen with a slide-up transition.
 * So does the ad's failing to show.
 */
public class LiveGridAdListener implements MaxAdListener {

    public final LiveGridWallpaperActivity activity;

    public LiveGridAdListener(LiveGridWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // A successful load resets the failure count, so the next failure waits 2 seconds again.
        activity.loadFailCount = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        activity.clickCount++;
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // One ad shown and clicked adds 2 to clickCount, so after two shown ads the count is at
        // least 3 and no more reloads happen here.
        if (activity.clickCount < 3) {
            LiveGridWallpaperActivity.interstitialAd.loadAd();
        }
        activity.closeWallpaperScreen();
        // Set right after closing so this animation replaces the default transition.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        activity.clickCount++;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // The count goes up before the delay is computed: the first failure waits 2 s, the third 8
        // s, and the sixth and later 64 s.
        activity.loadFailCount++;
        // Exponential backoff, capped at 2^6 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.loadFailCount)));
        new Handler().postDelayed(new LiveGridAdRetry(this), delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // The reload here is requested at once, with no backoff.
        LiveGridWallpaperActivity.interstitialAd.loadAd();
        // No ad shows, so the preview opens now.
        activity.closeWallpaperScreen();
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
