/*
 * Runnable posted by the home listener's backoff; running it requests a new load of the activity's
 * static home interstitial.
 */
package app.ads.listeners;

import com.BraroLio.Wallpaper.DashBoardActivity;

public class DashboardSetAdRetry implements Runnable {
    public DashboardSetAdRetry(DashboardSetAdListener listener) {
    }

    @Override
    public void run() {
        DashBoardActivity.homeInterstitialAd.loadAd();
    }
}
