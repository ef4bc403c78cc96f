package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the Start.io ad SDK; it shows no ads, so both calls do nothing.
 */
public class StartAppAd {
    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }
}
