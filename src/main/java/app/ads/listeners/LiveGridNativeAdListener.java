/*
 * Places a loaded native ad into the live-grid screen's linear container and makes the container
 * visible. The ad the activity held before is destroyed and replaced by the new one, so one ad is
 * kept at a time. The container is emptied first, so only the new view remains.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.BraroLio.Wallpaper.LiveGridWallpaperActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class LiveGridNativeAdListener extends MaxNativeAdListener {

    public final LiveGridWallpaperActivity activity;
    public final LinearLayout container;

    public LiveGridNativeAdListener(LiveGridWallpaperActivity activity,
                                    LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {}

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        if (activity.nativeAd != null) {
            // The old ad is destroyed before the field is overwritten, while its reference is
            // still at hand.
            activity.nativeAdLoader.destroy(activity.nativeAd);
        }
        activity.nativeAd = ad;
        container.removeAllViews();
        container.addView(nativeAdView);
        // Visibility is set here when an ad loads; a failed load leaves it and the earlier ad as
        // they were.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {}
}
