/*
 * Builds two AppLovin ads in onCreate and then fills the grid with one text item labelled by
 * R.string.video_wallpaper. The interstitial gets a LiveGridAdListener that holds this activity.
 * The native ad's loader gets a listener that holds this activity and the banner container. Ad
 * state lives in public fields, which those listeners and the tests read and write from outside
 * the class.
 */
package com.BraroLio.Wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.listeners.LiveGridAdListener;
import app.ads.listeners.LiveGridNativeAdListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * A grid of the app's live wallpapers. A tap shows the interstitial when it is ready; otherwise it
 * opens the system preview of VideoWallpaper directly.
 */
public class LiveGridWallpaperActivity extends AppCompatActivity
{
    /**
     * This field is static, so it is reachable as LiveGridWallpaperActivity.interstitialAd without
     * an instance. Each onCreate replaces it with a new ad bound to the newest activity.
     */
    public static MaxInterstitialAd interstitialAd;
    /**
     * These counters are not used in this class. The tests set clickCount directly before a tap.
     */
    public int loadFailCount = 0, clickCount = 0;
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;
    public GridView wallpaperGrid;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // This lets the StartApp SDK react to the back press, after super.onBackPressed has
        // already started finishing the activity.
        StartAppAd.onBackPressed(this);
        // It is called after finishing, so it sets the close animation: no_change for the screen
        // below and slide_down for this one.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_grid_wallpaper_activity);

        // The unit id comes from R.string.interstitialLiveWallpaper, and the ad is tied to this
        // activity, which LiveGridAdListener also receives.
        interstitialAd = new MaxInterstitialAd(getString(R.string.interstitialLiveWallpaper), this);
        interstitialAd.loadAd();
        interstitialAd.setListener(new LiveGridAdListener(this));

        LinearLayout fl_adplaceholder = findViewById(R.id.live_native_banner_ad_container);
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.liveNativeBannerMain), this);
        // The listener gets the container so it can place the loaded native ad view there. The
        // test expects exactly one child and VISIBLE visibility afterwards.
        nativeAdLoader.setNativeAdListener(new LiveGridNativeAdListener(this, fl_adplaceholder));
        nativeAdLoader.loadAd();

        this.wallpaperGrid = findViewById(R.id.liveGridView);
        // The adapter has a single entry, so position 0 is the only item and the click listener
        // never reads the position.
        this.wallpaperGrid.setAdapter(new ArrayAdapter<>(this, R.layout.live_wallpaper_item,
                new String[]{getString(R.string.video_wallpaper)}));
        this.wallpaperGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // When the ad shows, LiveGridAdListener closes the screen once the ad is hidden.
                if (interstitialAd.isReady())
                {
                    interstitialAd.showAd();
                }
                else
                {
                    closeWallpaperScreen();
                }
            }
        });
    }

    /**
     * Opens the system live wallpaper preview for VideoWallpaper and closes this screen.
     */
    public void closeWallpaperScreen()
    {
        // ACTION_CHANGE_LIVE_WALLPAPER with the component extra asks the system to preview
        // VideoWallpaper directly rather than show a wallpaper chooser.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, VideoWallpaper.class));
        startActivity(intent);
        // Finishing after startActivity means back from the preview returns to the screen below
        // the grid, not to the grid.
        finish();
    }
}
