/*
 * Runnable posted by the lock listener's backoff; running it requests a new load of the activity's
 * static lock interstitial.
 */
package app.ads.listeners;

import com.BraroLio.Wallpaper.DashBoardActivity;

public class DashboardSetAltAdRetry implements Runnable {
    public DashboardSetAltAdRetry(DashboardSetAltAdListener listener) {
    }

    @Override
    public void run() {
        DashBoardActivity.lockInterstitialAd.loadAd();
    }
}
