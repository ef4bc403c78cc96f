package app.ads.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.BraroLio.Wallpaper.FullScreenActivity;
import com.BraroLio.Wallpaper.OfflineWallpaperActivity;
import com.BraroLio.Wallpaper.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.safedk.android.utils.Logger;

import java.util.concurrent.TimeUnit;

import wallpaper.data.store.WallpaperCatalog;

/**
 * Closing the front interstitial opens FullScreenActivity for the selected wallpaper.
 * So does its failing to show.
 */
public class OfflineAdListener implements MaxAdListener {

    public final OfflineWallpaperActivity activity;

    public OfflineAdListener(OfflineWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.loadFailCount = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.frontAdCount++;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // frontAdCount rises on each display and each click, so one ad shown and clicked adds 2.
        // Reloading stops at 3.
        if (activity.frontAdCount < 3) {
            OfflineWallpaperActivity.frontInterstitialAd.loadAd();
        }
        Intent intent = new Intent(activity.getApplicationContext(), FullScreenActivity.class);
        // Position and list size are read when the ad closes.
        intent.putExtra("recentWallpaper", OfflineWallpaperActivity.selectedPosition);
        intent.putExtra("recentWallpaperSize", WallpaperCatalog.getWallpapers().size());
        startActivityChecked(activity,intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    /**
     * Logs first, then returns without starting anything if the intent is null.
     */
    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
	}

    @Override
    public void onAdClicked(MaxAd ad) {
        activity.frontAdCount++;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        activity.loadFailCount++;
        // Exponential backoff, capped at 2^6 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.loadFailCount)));
        // loadFailCount is incremented first, so the first retry waits 2 s and the sixth and later
        // wait 64 s. A successful load resets it to 0.
        new Handler().postDelayed(new OfflineAdRetry(this), delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        OfflineWallpaperActivity.frontInterstitialAd.loadAd();
        // No ad shows, so the selected wallpaper opens now.
        Intent intent = new Intent(activity.getApplicationContext(), FullScreenActivity.class);
        intent.putExtra("recentWallpaper", OfflineWallpaperActivity.selectedPosition);
        intent.putExtra("recentWallpaperSize", WallpaperCatalog.getWallpapers().size());
        startActivityChecked(activity,intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
