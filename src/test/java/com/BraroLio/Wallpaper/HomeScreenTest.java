/*
 * Drives DashBoardActivity under Robolectric. Every test builds a fresh home screen through the
 * manifest's launcher intent, clicks a button or calls an ad listener, then checks the started
 * intent, toast, dialog or ad state. The ad tests swap DashBoardActivity's static interstitials
 * for new unloaded ads, so isReady shows only what the listener did afterwards.
 */
package com.BraroLio.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.listeners.DashboardSaveAdListener;
import app.ads.listeners.DashboardSetAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * This must match what WallpaperCatalog.rateApp builds from the package name.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.BraroLio.Wallpaper";

    /**
     * The assertion fails early if the manifest's launcher is no longer DashBoardActivity. setup()
     * runs create, start and resume and makes the window visible.
     */
    private DashBoardActivity start() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.BraroLio.Wallpaper");
        assertEquals(DashBoardActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(DashBoardActivity.class, main).setup().get();
    }

    /**
     * This assumes each dashboard button is a LinearLayout whose first child is its TextView
     * label.
     */
    private String word(LinearLayout button) {
        return ((TextView) button.getChildAt(0)).getText().toString();
    }

    @Test
    public void startShowsFourButtonsTheNativeAdAndLoadsTheInterstitials() {
        DashBoardActivity home = start();
        assertEquals("Wallpapers", word(home.wallpaperButton));
        assertEquals("Live Wallpapers", word(home.liveWallpaperButton));
        assertEquals("Rate Us", word(home.rateUsButton));
        assertEquals("More Apps", word(home.moreAppsButton));
        // The native ad placeholder holds exactly one child once setup returns.
        assertEquals(1, ((FrameLayout) home.findViewById(R.id.native_ad_layout)).getChildCount());
        for (MaxInterstitialAd ad : new MaxInterstitialAd[]{DashBoardActivity.homeInterstitialAd,
                DashBoardActivity.lockInterstitialAd, DashBoardActivity.bothInterstitialAd,
                DashBoardActivity.saveInterstitialAd}) {
            // All four interstitial loads have finished by the time setup returns.
            assertTrue(ad.isReady());
        }
    }

    /**
     * Each call removes one intent from the application's started-activity queue, and it returns
     * null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rateUsOpensTheStorePage() {
        DashBoardActivity home = start();
        home.rateUsButton.performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_PAGE, intent.getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrSaysItCouldNot() {
        DashBoardActivity home = start();
        home.moreAppsButton.performClick();
        Intent intent = nextStarted();
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With checkActivities(true), starting an intent that no activity resolves throws
        // ActivityNotFoundException. The second click therefore takes the button's failure path
        // and its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.moreAppsButton.performClick();
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }

    /** Presses back and then the rating dialog's button. */
    private void backThenPress(DashBoardActivity home, int button) {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        // AlertDialog buttons deliver their click through a main-looper message, so idle() runs
        // the dialog listener before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backShowsTheRatingDialogWhoseRateRatesAndCancelEnds() {
        DashBoardActivity home = start();
        backThenPress(home, DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        // Rating leaves the home screen open; only the negative button finishes it.
        assertFalse(home.isFinishing());

        backThenPress(home, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedLoadsBackOffSharedAndLoadsResetIt() {
        DashBoardActivity home = start();
        DashboardSetAdListener setListener = new DashboardSetAdListener(home);
        DashBoardActivity.homeInterstitialAd = new MaxInterstitialAd("unit", home);
        // These are the expected delays after failures 1 to 7: they double from 2 s and are held
        // at 64 s, so the seventh waits 64 s rather than 128 s.
        long[] waits = {2, 4, 8, 16, 32, 64, 64};
        for (long seconds : waits) {
            setListener.onAdLoadFailed("unit", null);
            // Idling 1 ms short of the delay and then 1 ms more pins the reload to exactly that
            // many seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds).minusMillis(1));
            assertFalse(DashBoardActivity.homeInterstitialAd.isReady());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertTrue(DashBoardActivity.homeInterstitialAd.isReady());
            // Each round gets a fresh unloaded ad, so the next round's isReady reflects only the
            // next delayed load.
            DashBoardActivity.homeInterstitialAd = new MaxInterstitialAd("unit", home);
        }
        // Any of the four listeners' loads resets the shared attempt count.
        new DashboardSaveAdListener(home).onAdLoaded(null);
        assertEquals(0, home.retryAttempt);
        setListener.onAdLoadFailed("unit", null);
        // A failure after the reset counts from 1 again, which per the table above means a 2 s
        // delay.
        assertEquals(1, home.retryAttempt);
    }

    @Test
    public void closedAdReloadsWhileItsCountIsUnderThree() {
        DashBoardActivity home = start();
        DashboardSaveAdListener listener = new DashboardSaveAdListener(home);
        DashBoardActivity.saveInterstitialAd = new MaxInterstitialAd("unit", home);
        // With saveAdCount at 2, the hidden ad reloads and the save toast shows. At 3 it does not
        // reload, so a reload happens only while the count is below 3.
        home.saveAdCount = 2;
        listener.onAdHidden(null);
        assertTrue(DashBoardActivity.saveInterstitialAd.isReady());
        assertEquals("Wallpaper Save Successfully", ShadowToast.getTextOfLatestToast());

        DashBoardActivity.saveInterstitialAd = new MaxInterstitialAd("unit", home);
        home.saveAdCount = 3;
        listener.onAdHidden(null);
        assertFalse(DashBoardActivity.saveInterstitialAd.isReady());
    }
}
