/*
 * Runnable posted by the save listener's backoff; running it requests a new load of the activity's
 * static save interstitial.
 */
package app.ads.listeners;

import com.BraroLio.Wallpaper.DashBoardActivity;

public class DashboardSaveAdRetry implements Runnable {
    public DashboardSaveAdRetry(DashboardSaveAdListener listener) {
    }

    @Override
    public void run() {
        DashBoardActivity.saveInterstitialAd.loadAd();
    }
}
