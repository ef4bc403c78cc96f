/*
 * Shows every wallpaper from WallpaperCatalog in a grid and opens FullScreenActivity at the tapped
 * position. onCreate starts loading a front interstitial and a native banner ad, then sets the
 * grid adapter and its item click handler. A tap stores the position in the static
 * selectedPosition. If the interstitial is ready it is shown and this method starts nothing.
 * Otherwise the viewer is started with the position and the catalog size as extras.
 */
package com.BraroLio.Wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.listeners.OfflineAdListener;
import app.ads.listeners.OfflineNativeAdListener;
import app.ads.listeners.anim.ShakeInterpolator;
import wallpaper.data.store.WallpaperCatalog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;

public class OfflineWallpaperActivity extends AppCompatActivity
{
    /**
     * Static, so the last tapped position is kept across instances and can be read from other
     * classes.
     */
    public static int selectedPosition;
    public static MaxInterstitialAd frontInterstitialAd;
    /**
     * loadFailCount is not initialized here, so it starts at the int default of 0.
     */
    public int frontAdCount  = 0, loadFailCount;
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;
    public GridView wallpaperGrid;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        StartAppAd.onBackPressed(this);
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_wallpaper_activity);

        // Replaced on each onCreate; its listener receives this activity.
        frontInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitialFront), this);
        frontInterstitialAd.loadAd();
        frontInterstitialAd.setListener(new OfflineAdListener(this));

        // On this screen the native ad container is a LinearLayout, which is passed to the
        // listener.
        LinearLayout fl_adplaceholder = findViewById(R.id.offline_native_banner_ad_container);
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.offlineNativeBannerMain),this);
        nativeAdLoader.setNativeAdListener(new OfflineNativeAdListener(this,fl_adplaceholder));
        nativeAdLoader.loadAd();

        this.wallpaperGrid = findViewById(R.id.gridView);
        this.wallpaperGrid.setAdapter(new WallpaperGridAdapter());

        this.wallpaperGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Stored before the branch so that both paths see the tapped position.
                OfflineWallpaperActivity.selectedPosition = position;

                if (frontInterstitialAd.isReady())
                {
                    frontInterstitialAd.showAd();
                }
                else
                {
                    // recentWallpaper is read by FullScreenActivity as its start page: tapping the
                    // third cell passes 2.
                    Intent intent = new Intent(OfflineWallpaperActivity.this.getApplicationContext(), FullScreenActivity.class);
                    intent.putExtra("recentWallpaper", OfflineWallpaperActivity.selectedPosition);
                    intent.putExtra("recentWallpaperSize", WallpaperCatalog.getWallpapers().size());
                    startActivityChecked(OfflineWallpaperActivity.this, intent);
                    OfflineWallpaperActivity.this.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
            }
        });
    }

    /**
     * Logs the call, ignores a null intent, and lets exceptions from startActivity reach the
     * caller.
     */
    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);

    }
    /**
     * Binds one catalog resource per cell. getItem returns the position boxed and getItemId
     * returns the position, so item ids equal positions.
     */
    public class WallpaperGridAdapter extends BaseAdapter
    {
        public ImageView gridImage;

        public WallpaperGridAdapter() {}

        @Override
        public int getCount()
        {
            return WallpaperCatalog.getWallpapers().size();
        }

        @Override
        public Object getItem(int position)
        {
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            // A recycled cell is reused, and a new one is inflated only when none is given; false
            // leaves attaching the cell to the GridView.
            if (view == null)
                view = OfflineWallpaperActivity.this.getLayoutInflater().inflate(R.layout.main_activity_wallpaper_item, parent,false);
            // gridImage holds only the most recently bound image view.
            this.gridImage = view.findViewById(R.id.grid_item);
            // The animation is loaded and started on every bind, including recycled cells, so each
            // cell plays it whenever it is shown. The two ShakeInterpolator arguments are passed
            // as given.
            Animation animation = AnimationUtils.loadAnimation(OfflineWallpaperActivity.this.getApplicationContext(), R.anim.bounce);
            ShakeInterpolator interpolator = new ShakeInterpolator(0.2, 15.0);
            animation.setInterpolator(interpolator);
            view.startAnimation(animation);
            int resId = WallpaperCatalog.getWallpapers().get(position);
            // Picasso cancels any earlier request on the same ImageView, so a reused cell does not
            // end up with the previous position's image.
            Picasso.get().load(resId).into(this.gridImage);
            return view;
        }
    }
}
