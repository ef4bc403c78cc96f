/*
 * Builds the home menu screen. onCreate inflates the layout, starts loading one native ad into a
 * placeholder frame and four interstitials, and makes this activity the click listener for four
 * menu buttons. The interstitials sit in static fields so that FullScreenActivity can check
 * isReady and show them after its set and save actions. Each interstitial gets its own listener
 * object built with this activity. onClick maps the tapped view to the wallpaper gallery, the live
 * wallpaper grid, a rating call or a store page. Both startActivityChecked overloads log the call
 * and skip a null intent before starting it.
 */
package com.BraroLio.Wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.listeners.DashboardNativeAdListener;
import app.ads.listeners.DashboardSaveAdListener;
import app.ads.listeners.DashboardSetAdListener;
import app.ads.listeners.DashboardSetAltAdListener;
import app.ads.listeners.DashboardSetThirdAdListener;
import app.ads.listeners.FinishDialogClickListener;
import app.ads.listeners.ReloadDialogClickListener;
import wallpaper.data.store.WallpaperCatalog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.StartAppAd;

public class DashBoardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The lint suppression covers only this first field. All four interstitials are static, so
     * other activities reach them without a reference to this one, and each run of onCreate
     * replaces them with new instances.
     */
    @SuppressLint("StaticFieldLeak")
    public static MaxInterstitialAd homeInterstitialAd;
    public static MaxInterstitialAd lockInterstitialAd;
    public static MaxInterstitialAd bothInterstitialAd;
    public static MaxInterstitialAd saveInterstitialAd;
    public MaxAd nativeAd;
    /**
     * retryAttempt is advanced through incrementCounter; the other four counters start at zero.
     */
    public int retryAttempt,homeAdCount = 0, lockAdCount = 0, bothAdCount = 0, saveAdCount = 0;
    public MaxNativeAdLoader nativeAdLoader;
    public LinearLayout wallpaperButton;
    public LinearLayout liveWallpaperButton;
    public LinearLayout rateUsButton;
    public LinearLayout moreAppsButton;

    @Override
    protected void onPause() {
        super.onPause();
        // This runs on every pause, including the one caused when onClick starts another screen,
        // so StartApp is asked to show an ad at that point as well.
        StartAppAd.showAd(this);
    }


    @Override
    public void onBackPressed() {

        // super is never called, so Back alone does not close this screen; what happens next
        // depends on the two dialog listeners, which each receive this activity.
        new AlertDialog.Builder(DashBoardActivity.this,R.style.AlertDialogTheme)
                .setTitle(R.string.rating_dialog_custom_title)
                .setMessage(R.string.rating_dialog_custom_message)
                .setPositiveButton(R.string.rate, new ReloadDialogClickListener(this))
                .setNegativeButton(R.string.alert_cancel_button, new FinishDialogClickListener(this))
                .show();
    }

    @Override
    public void onClick(View v) {
        // Only the two gallery branches assign intent and fall through to the shared start below;
        // every other branch returns inside itself.
        Intent intent;
        if (v == liveWallpaperButton) {
            intent = new Intent(this, LiveGridWallpaperActivity.class);
        } else if (v == rateUsButton) {
            WallpaperCatalog.rateApp(this);
            return;
        } else if (v == wallpaperButton) {
            intent = new Intent(this, OfflineWallpaperActivity.class);
        } else if (v == moreAppsButton) {
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is added
            // below, as the platform requires when starting an activity from such a context.
            Context context = getApplicationContext();
            Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789");
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            try {
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // context is declared as Context, so this resolves to the Context overload. If no
                // installed app can open the store URI, startActivity throws
                // ActivityNotFoundException and the toast is shown instead.
                startActivityChecked(context, intent2);
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Couldn't launch the market", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            return;
        }
        // Here the Activity overload is chosen. Rating, store and unknown views have already
        // returned, so only the gallery screens get the transition below.
        startActivityChecked(this, intent);
        // The new screen slides up while this one stays in place; the call must come right after
        // startActivity to apply to that transition.
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);

        FrameLayout fl_adplaceholder = findViewById(R.id.native_ad_layout);
        // The ad unit id comes from string resources. The listener is given the placeholder frame
        // for the rendered ad.
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.nativeAd),this);
        nativeAdLoader.setNativeAdListener(new DashboardNativeAdListener(this,fl_adplaceholder));
        nativeAdLoader.loadAd();


        // Each interstitial is created and starts loading here; FullScreenActivity shows one only
        // when isReady reports a loaded ad.
        homeInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitialSetHomeButton), this);
        homeInterstitialAd.loadAd();
        homeInterstitialAd.setListener(new DashboardSetAdListener(this));

        lockInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitialSetLockButton), this);
        lockInterstitialAd.loadAd();
        lockInterstitialAd.setListener(new DashboardSetAltAdListener(this));

        bothInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitialSetBothButton), this);
        bothInterstitialAd.loadAd();
        bothInterstitialAd.setListener(new DashboardSetThirdAdListener(this));

        saveInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitialSaveButton), this);
        saveInterstitialAd.loadAd();
        saveInterstitialAd.setListener(new DashboardSaveAdListener(this));

        wallpaperButton = findViewById(R.id.wallpaper);
        wallpaperButton.setOnClickListener(this);

        liveWallpaperButton = findViewById(R.id.liveWallpaper);
        liveWallpaperButton.setOnClickListener(this);

        rateUsButton = findViewById(R.id.btnRateUs);
        rateUsButton.setOnClickListener(this);

        moreAppsButton = findViewById(R.id.clickMoreApps);
        moreAppsButton.setOnClickListener(this);
    }

    /**
     * Returns the value from before the increment: with retryAttempt at 0 it returns 0 and leaves
     * the field at 1.
     */
    public static int incrementCounter(DashBoardActivity activity) {
        return activity.retryAttempt++;
    }

    /**
     * A null intent is ignored. Exceptions from startActivity, such as ActivityNotFoundException,
     * reach the caller.
     */
    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);

    }

    /**
     * Same as the Activity overload, but through a Context; the caller must add
     * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as onClick does.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
