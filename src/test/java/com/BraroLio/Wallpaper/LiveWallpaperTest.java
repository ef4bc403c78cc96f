/*
 * Covers both halves of the live wallpaper feature. The first is the grid screen reached from the
 * dashboard, whose taps must always end in the system preview of VideoWallpaper. The second is
 * VideoWallpaper's engine, created from the service the manifest declares and driven through the
 * callbacks the system would send. Player state is read through Robolectric's ShadowMediaPlayer,
 * and the volume broadcast is delivered by idling the main looper.
 */
package com.BraroLio.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.listeners.LiveGridAdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every data source reports a 1000 ms duration and a zero preparation delay.
     */
    @Before
    public void describeMedia() {
        // The host's part: the media player stand-in needs to be told the video's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Consumes the next started intent and checks that it is the live wallpaper change action
     * aimed at VideoWallpaper.
     */
    private void assertPreviewOpened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(app, VideoWallpaper.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void tapOpensThePreviewThroughTheAdOrDirectly() {
        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // The dashboard's liveWallpaper view must start LiveGridWallpaperActivity.
        LiveGridWallpaperActivity screen = WallpapersTest.open(home, R.id.liveWallpaper, LiveGridWallpaperActivity.class);
        GridView grid = screen.wallpaperGrid;
        assertEquals("Video Wallpaper", ((TextView) grid.getChildAt(0)).getText().toString());
        LinearLayout banner = screen.findViewById(R.id.live_native_banner_ad_container);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The third display stops the reload, so the next tap finds the ad not ready.
        screen.clickCount = 2;
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertFalse(LiveGridWallpaperActivity.interstitialAd.isReady());
        assertPreviewOpened();
        assertTrue(screen.isFinishing());
        // This tap finds the ad not ready and calls closeWallpaperScreen directly. A finishing
        // activity still records the intent it starts.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertPreviewOpened();
        // An ad that fails to show still opens the preview.
        new LiveGridAdListener(screen).onAdDisplayFailed(new MaxAd(), new MaxError());
        assertPreviewOpened();
    }

    private VideoWallpaper.VideoEngine playingEngine(SurfaceHolder holder) throws Exception {
        // The service is found by the WallpaperService action inside this package, not by class
        // name. GET_META_DATA is needed, or metaData would be null.
        ServiceInfo declared = app.getPackageManager().resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).serviceInfo;
        assertEquals(Manifest.permission.BIND_WALLPAPER, declared.permission);
        assertEquals(R.xml.video_wallpaper, declared.metaData.getInt(WallpaperService.SERVICE_META_DATA));
        WallpaperService service = Robolectric.setupService(Class.forName(declared.name).asSubclass(WallpaperService.class));
        // The calls follow the system's order: the engine is created, onCreate gets the holder,
        // then the surface callback starts playback.
        VideoWallpaper.VideoEngine engine = (VideoWallpaper.VideoEngine) service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        return engine;
    }

    @Test
    public void enginePlaysTheLoopedMutedVideoWhileVisibleAndReleasesIt() throws Exception {
        SurfaceHolder holder = new SurfaceView(app).getHolder();
        VideoWallpaper.VideoEngine engine = playingEngine(holder);
        // The shadow is kept because engine.mediaPlayer becomes null when the surface is
        // destroyed, while the shadow still reports the released player's END state.
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(State.STARTED, player.getState());
        assertTrue(engine.mediaPlayer.isLooping());
        // A left volume of 0 means playback starts muted.
        assertEquals(0f, player.getLeftVolume(), 0f);
        // videoFile is static and must be the asset 1.mp4, compared by length.
        assertEquals(app.getAssets().openFd("1.mp4").getLength(), VideoWallpaper.videoFile.getLength());

        engine.onVisibilityChanged(false);
        assertEquals(State.PAUSED, player.getState());
        engine.onVisibilityChanged(true);
        assertEquals(State.STARTED, player.getState());

        // Destroying the surface releases and drops the player; onDestroy afterwards must
        // unregister the engine's receiver.
        engine.onSurfaceDestroyed(holder);
        assertNull(engine.mediaPlayer);
        assertEquals(State.END, player.getState());
        engine.onDestroy();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver == engine.receiver));
    }

    private float volumeAfter(VideoWallpaper.VideoEngine engine, Intent broadcast) {
        // Broadcasts are delivered through the main looper, so idle() runs the receiver before the
        // volume is read.
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(engine.mediaPlayer).getLeftVolume();
    }

    @Test
    public void volumeBroadcastMutesOrRestoresAndIgnoresOtherActions() throws Exception {
        VideoWallpaper.VideoEngine engine = playingEngine(new SurfaceView(app).getHolder());
        Intent volume = new Intent("com.wallpaper.videowallpager");
        // Order matters here. Action 258 first raises the muted start to 1, so the next two checks
        // can tell an ignored broadcast, where 1 stays, from a muting one. Only 257 gives 0.
        assertEquals(1f, volumeAfter(engine, new Intent(volume).putExtra("action", 258)), 0f);
        assertEquals(1f, volumeAfter(engine, volume), 0f);
        assertEquals(1f, volumeAfter(engine, new Intent(volume).putExtra("action", 7)), 0f);
        assertEquals(0f, volumeAfter(engine, new Intent(volume).putExtra("action", 257)), 0f);
    }
}
