/*
 * Runnable posted by the offline screen's ad listener after a failed load; running it requests
 * another load of the static front interstitial.
 */
package app.ads.listeners;

import com.BraroLio.Wallpaper.OfflineWallpaperActivity;

public class OfflineAdRetry implements Runnable {
    public OfflineAdRetry(OfflineAdListener offlineAdListener) {
    }

    @Override
    public void run() {
        OfflineWallpaperActivity.frontInterstitialAd.loadAd();
    }
}
