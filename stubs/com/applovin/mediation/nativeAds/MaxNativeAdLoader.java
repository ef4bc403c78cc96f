package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;

/**
 * Stand-in for the AppLovin MAX SDK's native ad loader; no ad service is reached. loadAd hands the
 * listener a new plain ad view and ad.
 */
public class MaxNativeAdLoader {
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd());
    }

    /**
     * Ignores the ad and frees nothing, unlike the SDK, which releases the native ad's resources.
     */
    public void destroy(MaxAd ad) {
    }
}
