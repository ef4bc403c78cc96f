/*
 * Shows a loaded native ad in the dashboard's frame container and replaces any ad shown before it.
 * Each load destroys the old ad held on the activity, stores the new one there, and empties the
 * container before adding the new view.
 */
package app.ads.listeners;

import android.widget.FrameLayout;

import com.BraroLio.Wallpaper.DashBoardActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class DashboardNativeAdListener extends MaxNativeAdListener {
    public final DashBoardActivity activity;
    public final FrameLayout container;

    public DashboardNativeAdListener(DashBoardActivity activity,
                                     FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {}

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // Destroying the old ad before overwriting the field means the activity holds one native
        // ad at a time.
        if (activity.nativeAd != null) {
            activity.nativeAdLoader.destroy(activity.nativeAd);
        }
        activity.nativeAd = ad;
        container.removeAllViews();
        container.addView(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {}
}
