/*
 * Runnable posted by the both-wallpapers listener's backoff; running it requests a new load of the
 * activity's static bothInterstitialAd.
 */
package app.ads.listeners;

import com.BraroLio.Wallpaper.DashBoardActivity;

public class DashboardSetThirdAdRetry implements Runnable {
    public DashboardSetThirdAdRetry(DashboardSetThirdAdListener listener) {
    }

    @Override
    public void run() {
        DashBoardActivity.bothInterstitialAd.loadAd();
    }
}
