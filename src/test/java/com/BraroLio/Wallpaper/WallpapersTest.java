/*
 * Walks the still wallpaper flow under Robolectric: the dashboard, OfflineWallpaperActivity's
 * grid, FullScreenActivity's pager and tap bar, and the outcome of each action (set, save, share
 * and set with other apps). Expected images are checked by drawable id against WallpaperCatalog's
 * list, so that list's order is the grid's and pager's order. The open and next helpers chain
 * screens by clicking a view and building whatever activity the resulting intent names.
 */
package com.BraroLio.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.ads.listeners.OfflineAdListener;
import app.ads.listeners.anim.ShakeInterpolator;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.squareup.picasso.PicassoProvider;
import wallpaper.data.store.WallpaperCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    /**
     * Index k here must equal grid position k and pager item k.
     */
    private final List<Integer> wallpapers = WallpaperCatalog.getWallpapers();

    /** Android starts the manifest's providers with the app; Robolectric only when one is asked for. */
    @Before
    public void startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Starts the launcher activity and follows the intent that a tap on its view starts. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        // The click must start an activity of the expected class from this screen, and next then
        // consumes that intent.
        from.findViewById(viewId).performClick();
        return next(from, screen);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This returns null when nothing was started, and the next line then fails with
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built with the captured intent, so whatever the intent carries reaches it,
        // and setup() runs it to resumed.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private OfflineWallpaperActivity openGrid() {
        // Each call builds its own dashboard, so no two tests share a chain of screens.
        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        return open(home, R.id.wallpaper, OfflineWallpaperActivity.class);
    }

    private void tap(GridView grid, int position) {
        // The click passes the item view, its position, and an id equal to the position.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private FullScreenActivity openFullScreen(int position) {
        OfflineWallpaperActivity gridScreen = openGrid();
        tap(gridScreen.wallpaperGrid, position);
        return next(gridScreen, FullScreenActivity.class);
    }

    /** Picasso decodes off the main thread and posts the image back to it. */
    private static Bitmap loaded(ImageView view) throws InterruptedException {
        // It polls up to 100 times, 20 ms apart, for about 2 s in all. If no bitmap arrives, the
        // return line throws.
        for (int tries = 0; !(view.getDrawable() instanceof BitmapDrawable) && tries < 100; tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void gridShowsEveryCatalogWallpaperAndTheBanner() throws InterruptedException {
        OfflineWallpaperActivity screen = openGrid();
        GridView grid = screen.wallpaperGrid;
        // Every catalog entry is laid out as a child, which is five for the current list.
        assertEquals(wallpapers.size(), grid.getChildCount());
        for (int k = 0; k < grid.getChildCount(); k++) {
            ImageView item = grid.getChildAt(k).findViewById(R.id.grid_item);
            // getCreatedFromResId ties each decoded bitmap back to the drawable id at the same
            // index.
            assertEquals(wallpapers.get(k).intValue(), shadowOf(loaded(item)).getCreatedFromResId());
        }
        // Even a view made with no convertView carries an animation that uses ShakeInterpolator.
        View item = grid.getAdapter().getView(0, null, grid);
        assertTrue(item.getAnimation().getInterpolator() instanceof ShakeInterpolator);
        LinearLayout banner = screen.findViewById(R.id.offline_native_banner_ad_container);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void shakeInterpolatorBouncesAndSettlesOnOne() {
        ShakeInterpolator shake = new ShakeInterpolator(0.2, 15.0);
        // With amplitude 0.2 and frequency 15, t = 0 gives exactly 0, and t = 1 gives 1 − e^−5·cos
        // 15 ≈ 1.005, within 0.01.
        assertEquals(0f, shake.getInterpolation(0f), 1e-6);
        assertTrue(shake.getInterpolation(0.2f) > 1f);
        assertEquals(1f, shake.getInterpolation(1f), 0.01);
    }

    @Test
    public void tapOpensTheWallpaperThroughTheAdOrDirectly() {
        OfflineWallpaperActivity screen = openGrid();
        // The third display stops the reload, so the next tap finds the ad not ready.
        screen.frontAdCount = 2;
        tap(screen.wallpaperGrid, 3);
        assertFalse(OfflineWallpaperActivity.frontInterstitialAd.isReady());
        // The full screen opens at the tapped position 3 even on the ad path.
        assertEquals(3, next(screen, FullScreenActivity.class).currentIndex);
        // The first tap left the ad unready, so this tap opens the full screen directly.
        tap(screen.wallpaperGrid, 1);
        assertEquals(1, next(screen, FullScreenActivity.class).currentIndex);
        // An ad that fails to show still opens the selected wallpaper.
        new OfflineAdListener(screen).onAdDisplayFailed(new MaxAd(), new MaxError());
        // The listener opens the last tapped position, 1, not the 3 tapped before it.
        assertEquals(1, next(screen, FullScreenActivity.class).currentIndex);
    }

    @Test
    public void swipeMovesTheIndexAndIsCounted() {
        FullScreenActivity screen = openFullScreen(1);
        // pageChangeCount is static and may already include earlier swipes, so only the increment
        // is checked.
        int swipes = FullScreenActivity.pageChangeCount;
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // setCurrentItem fires the page listener at once, updating both currentIndex and the
        // count.
        pager.setCurrentItem(2);
        assertEquals(2, screen.currentIndex);
        assertEquals(swipes + 1, FullScreenActivity.pageChangeCount);
    }

    @Test
    public void tapBarOpensAndClosesTheMenu() {
        FullScreenActivity screen = openFullScreen(0);
        // State 0 is closed with homeButton GONE and state 1 is open with it VISIBLE. Choosing
        // share returns the menu to 0.
        assertEquals(View.GONE, screen.homeButton.getVisibility());
        screen.tapBarMenu.performClick();
        assertEquals(1, screen.tapBarMenu.state);
        assertEquals(View.VISIBLE, screen.homeButton.getVisibility());
        screen.tapBarMenu.performClick();
        assertEquals(0, screen.tapBarMenu.state);
        assertEquals(View.GONE, screen.homeButton.getVisibility());
        screen.tapBarMenu.performClick();
        screen.shareButton.performClick();
        assertEquals(0, screen.tapBarMenu.state);
    }

    private Bitmap wallpaper(int which) {
        // Robolectric's WallpaperManager shadow keeps one bitmap each for FLAG_SYSTEM and
        // FLAG_LOCK, and each is null until set.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
    }

    private FullScreenActivity setWallpaper(int button, String toast, int... flags) {
        // The screen opens at 0 and the pager then moves to 3, so the action must use the pager's
        // current item, not the tapped position.
        FullScreenActivity screen = openFullScreen(0);
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(3);
        int toasts = ShadowToast.shownToastCount();
        // The set buttons sit in the tap bar menu, so the menu is opened first.
        screen.tapBarMenu.performClick();
        screen.findViewById(button).performClick();
        for (int which : flags) {
            assertEquals(wallpapers.get(3).intValue(), shadowOf(wallpaper(which)).getCreatedFromResId());
        }
        // The dashboard's interstitial was ready, so its listener's toast follows the action's own.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(toast));
        assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());
        return screen;
    }

    @Test
    public void setHomeWallpaper() {
        setWallpaper(R.id.action_set_Wallpaper_home, "Home Wallpaper Set Successfully!", WallpaperManager.FLAG_SYSTEM);
        // Only the system wallpaper is set, so the lock bitmap stays null.
        assertTrue(wallpaper(WallpaperManager.FLAG_LOCK) == null);
    }

    @Test
    public void setLockWallpaper() {
        setWallpaper(R.id.action_set_Wallpaper_lock, "Lock Wallpaper Set Successfully!", WallpaperManager.FLAG_LOCK);
        assertTrue(wallpaper(WallpaperManager.FLAG_SYSTEM) == null);
    }

    @Test
    public void setBothWallpapers() {
        setWallpaper(R.id.action_set_Wallpaper_Both, "Lock and Home Wallpaper Set!",
                WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK);
    }

    /**
     * Saving inserts the written file into MediaStore by path, which needs FileImageDecoderShadow
     * on this host.
     */
    @Test
    @Config(shadows = FileImageDecoderShadow.class)
    public void saveWritesANewFileEachTime() {
        FullScreenActivity screen = openFullScreen(2);
        File dir = screen.getExternalFilesDir(null);
        // Two saves must leave two files, so each save writes under a new name rather than
        // overwriting.
        for (int saves = 1; saves <= 2; saves++) {
            screen.saveButton.performClick();
            File[] files = dir.listFiles();
            assertEquals(saves, files.length);
        }
        File saved = dir.listFiles()[0];
        // The name is Wallpaper, then 36 hex digits and dashes in UUID form, then .png, and the
        // file must not be empty.
        assertTrue(saved.getName().matches("Wallpaper[0-9a-f-]{36}\\.png") && saved.length() > 0);
        // The same file must also have gone to the media scanner, with an insert into external
        // MediaStore images.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertFalse(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(ShadowToast.showedToast("Wallpaper Save Successfully!"));
    }

    private Intent imageIntent(int button) {
        FullScreenActivity screen = openFullScreen(4);
        screen.findViewById(button).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // This is what WallpaperCatalog.launchImageIntent builds for the fifth wallpaper, and it
        // must appear in both data and EXTRA_STREAM.
        Uri image = Uri.parse("android.resource://com.BraroLio.Wallpaper/" + wallpapers.get(4));
        assertEquals(image, intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(image, intent.getData());
        return intent;
    }

    @Test
    public void setWithOtherApps() {
        assertEquals(Intent.ACTION_ATTACH_DATA, imageIntent(R.id.action_set_by_default_apps).getAction());
        // Setting with other apps also shows its own toast; share is not checked for one.
        assertEquals("Wallpaper Set Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void share() {
        assertEquals(Intent.ACTION_SEND, imageIntent(R.id.action_share_this_wallpaper).getAction());
    }

    @Test
    public void backClosesGridAndFullScreenWithSlideDown() {
        // Each screen comes from its own dashboard, and back must finish it with slide_down as the
        // exit animation.
        Activity[] screens = {openGrid(), openFullScreen(0)};
        for (Activity screen : screens) {
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(R.anim.slide_down, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
        }
    }
}
