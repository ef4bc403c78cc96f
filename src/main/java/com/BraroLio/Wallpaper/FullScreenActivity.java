/*
 * Shows the wallpapers from WallpaperCatalog full screen in a ViewPager, opened at the index
 * passed in the recentWallpaper extra, and keeps the page on screen in currentIndex. Six
 * ImageViews route to onClick, which acts on the resource at currentIndex: it sets it as home,
 * lock or both wallpapers, saves it to app storage and the media store, or hands it to other apps
 * through WallpaperCatalog. After a successful set or save, the matching static interstitial from
 * DashBoardActivity is shown if ready. Those fields are null unless DashBoardActivity's onCreate
 * has already run. Every handled action ends by closing the tap bar menu.
 */
package com.BraroLio.Wallpaper;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.listeners.TapBarMenuClickListener;
import wallpaper.data.store.WallpaperCatalog;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.michaldrabik.tapbarmenulib.TapBarMenu;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class FullScreenActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Static, so the count carries across instances of this activity for the life of the process.
     */
    public static int pageChangeCount;
    /**
     * Index into WallpaperCatalog.getWallpapers(). It is set from the intent in onCreate and from
     * onPageSelected, and it is read by every action in onClick.
     */
    public int currentIndex = 0;
    /**
     * Holds only the most recently built page, which need not be the one on screen, since a
     * ViewPager also builds neighbouring pages.
     */
    public ImageView pagerImageView;
    public TapBarMenu tapBarMenu;
    public ImageView homeButton;
    public ImageView lockButton;
    public ImageView bothButton;
    public ImageView defaultAppsButton ;
    public ImageView saveButton;
    public ImageView shareButton;

    /**
     * Writes the bitmap to the app's external files directory as fileName plus ".png", then
     * inserts it into MediaStore and asks the media scanner to index the path.
     */
    public void saveBitmap(String fileName, Bitmap bitmap) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            Log.v("TAG", "Permission is revoked");
            // requestPermissions returns at once, so the write below runs in this same call before
            // the user answers.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        } else {
            Log.v("TAG", "Permission is granted");
        }
        // mkdirs creates the app-specific directory if needed, before the stream is opened on a
        // file inside it.
        File file2 = new File(getApplicationContext().getExternalFilesDir(null).toString());
        File file1 = new File(file2, fileName + ".png");
        file2.mkdirs();

        // If opening fails, the FileNotFoundException, which is an IOException, leaves the method
        // directly, before the try.
        FileOutputStream fileOutputStream = new FileOutputStream(file1);

        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            MediaStore.Images.Media.insertImage(getContentResolver(), file1.getAbsolutePath(), file1.getName(),  file1.getName());


            // Scanning runs asynchronously; the callback only logs the path and the URI it
            // produced.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{file1.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (Exception exception) {
            // Any failure inside the try, including one from insertImage, becomes a plain
            // IOException with no message or cause, so the caller only learns that saving failed.
            throw new IOException();
        }
    }

    /**
     * Decodes the full resource on every call. FLAG_SYSTEM limits the change to the home screen,
     * and setBitmap with flags needs API 24. Returns whether the wallpaper was set.
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    public boolean setHomeWallpaper() {
        // create bitmap from resource id
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), WallpaperCatalog.getWallpapers().get(currentIndex));
        // instantiate wallpaper manager
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        // set wallpaper
        try
        {
            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            return true;
        }
        catch (IOException e)
        {
            // A failure is logged and returned, so the caller shows no success toast.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same steps as setHomeWallpaper, but FLAG_LOCK applies the change to the lock screen only.
     * The null crop hint uses the whole image, and true allows backup.
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    public boolean setLockWallpaper() {
        // create bitmap from resource id
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), WallpaperCatalog.getWallpapers().get(currentIndex));
        // instantiate wallpaper manager
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        // set wallpaper
        try
        {
            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBackPressed()
    {
        // super finishes the activity first; StartApp's back handler and the slide-down exit
        // transition follow.
        super.onBackPressed();
        StartAppAd.onBackPressed(this);
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);

    }

    @Override
    public void onClick(View view)
    {
        Bitmap bitmap;
        // The cases match the six ImageViews registered in onCreate. Any other view returns before
        // tapBarMenu.close() runs.
        switch (view.getId())
        {
            case R.id.action_save_wallpaper:
                // A fresh bitmap is decoded from the resource at currentIndex. The file name is
                // the app name followed by a random 36-character UUID, so repeated saves of the
                // same wallpaper get distinct files.
                bitmap = BitmapFactory.decodeResource ( this.getResources ( ), WallpaperCatalog.getWallpapers().get ( this.currentIndex ) );
                try
                {
                    this.saveBitmap(this.getResources ( ).getString ( R.string.app_name )+ UUID.randomUUID ( ).toString (), bitmap );
                    if (!DashBoardActivity.saveInterstitialAd.isReady())
                        Toasty.success(FullScreenActivity.this, "Wallpaper Save Successfully!", Toast.LENGTH_SHORT, true).show();
                }
                catch ( IOException e )
                {
                    e.printStackTrace ( );
                    // On failure the break still reaches tapBarMenu.close(), but no toast or ad is
                    // shown.
                    break;
                }
                // Only a saved wallpaper reaches this check. A ready ad takes the toast from above,
                // and the ad's listener shows a
                // second toast.
                if (DashBoardActivity.saveInterstitialAd.isReady()) {
                    DashBoardActivity.saveInterstitialAd.showAd();

                    Toasty.success(FullScreenActivity.this, "Wallpaper Save Successfully!", Toast.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.action_set_Wallpaper_Both:

                // The lock result is stored first, so the home call always runs even if the lock
                // call failed. The toast and ad need both to succeed; a failure of either skips
                // them, though the other screen may already have changed.
                boolean lockSet = setLockWallpaper ();
                if (!setHomeWallpaper () || !lockSet) break;
                Toasty.success(FullScreenActivity.this, "Lock and Home Wallpaper Set!", Toast.LENGTH_SHORT, true).show();
                if (DashBoardActivity.bothInterstitialAd.isReady ( )) {
                    DashBoardActivity.bothInterstitialAd.showAd( );
                }
                break;
            case R.id.action_set_Wallpaper_home:
                // A failed set breaks out before the toast and ad, and the menu is still closed.
                if (!setHomeWallpaper ()) break;
                Toasty.success(FullScreenActivity.this, "Home Wallpaper Set Successfully!", Toast.LENGTH_SHORT, true).show();
                if (DashBoardActivity.homeInterstitialAd.isReady ( )) {
                    DashBoardActivity.homeInterstitialAd.showAd( );
                }
                break;
            case R.id.action_set_Wallpaper_lock:
                if (!setLockWallpaper ()) break;
                Toasty.success(FullScreenActivity.this, "Lock Wallpaper Set Successfully!", Toast.LENGTH_SHORT, true).show();
                if (DashBoardActivity.lockInterstitialAd.isReady ( )) {
                    DashBoardActivity.lockInterstitialAd.showAd( );
                }
                break;
            case R.id.action_set_by_default_apps:
                // The resource, an action name and this package are passed to WallpaperCatalog;
                // the toast is shown as soon as the call returns.
                WallpaperCatalog.launchImageIntent(this, "ACTION_ATTACH_DATA", "com.BraroLio.Wallpaper", WallpaperCatalog.getWallpapers().get(this.currentIndex));
                Toasty.success(FullScreenActivity.this, "Wallpaper Set Successfully!", Toast.LENGTH_SHORT, true).show();
                break;
            case R.id.action_share_this_wallpaper:
                // Same helper with ACTION_SEND; no toast or ad follows.
                WallpaperCatalog.launchImageIntent(this, "ACTION_SEND", "com.BraroLio.Wallpaper", WallpaperCatalog.getWallpapers().get(this.currentIndex));
                break;
            default:
                return;
        }
        this.tapBarMenu.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_wallpaper);

        // Audience Network and AppLovin are initialized each time this screen is created. AppLovin
        // is told to use its max mediation provider before initializeSdk, and its callback does
        // nothing.
        AudienceNetworkAds.initialize(this);

        // Initialize the AppLovin SDK
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized ready to serve ads

            }
        });

        // Falls back to page 0 when the extra is missing.
        this.currentIndex = getIntent().getIntExtra("recentWallpaper", 0);
        ViewPager viewPager = findViewById(R.id.view_pager);
        this.tapBarMenu = findViewById(R.id.tapBarMenu);
        this.homeButton = findViewById(R.id.action_set_Wallpaper_home);
        this.lockButton = findViewById(R.id.action_set_Wallpaper_lock);
        this.bothButton = findViewById(R.id.action_set_Wallpaper_Both);
        this.defaultAppsButton = findViewById(R.id.action_set_by_default_apps);
        this.saveButton = findViewById(R.id.action_save_wallpaper);
        this.shareButton = findViewById(R.id.action_share_this_wallpaper);
        this.homeButton.setOnClickListener(this);
        this.lockButton.setOnClickListener(this);
        this.bothButton.setOnClickListener(this);
        this.defaultAppsButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);

        // The tap bar listener receives this activity.
        this.tapBarMenu.setOnClickListener(new TapBarMenuClickListener(this));
        PagerImageAdapter pagerImageAdapter = new PagerImageAdapter();
        viewPager.setAdapter(pagerImageAdapter);
        // The start page is selected before the listener is attached, so the jump to it is not
        // counted in pageChangeCount; currentIndex already holds it from the extra.
        viewPager.setCurrentItem(this.currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position)
            {
                // Keeps currentIndex in step with the visible page so that the actions use the
                // wallpaper on screen, and adds one to the static counter per selected page.
                FullScreenActivity.this.currentIndex = position;
                FullScreenActivity.pageChangeCount = 1 + FullScreenActivity.pageChangeCount;
            }
        });
    }

    /**
     * Builds one ImageView per page on demand. The page object is the view itself, which is why
     * isViewFromObject compares by identity and destroyItem casts the object back to remove it.
     */
    public class PagerImageAdapter extends PagerAdapter
    {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((ImageView)object);
        }

        @Override
        public int getCount()
        {
            return WallpaperCatalog.getWallpapers().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The view is built with the application context rather than the activity.
            FullScreenActivity.this.pagerImageView = new ImageView(FullScreenActivity.this.getApplicationContext());
            int resId = WallpaperCatalog.getWallpapers().get(position);
            // Picasso loads the drawable asynchronously without the fade-in. The view is added at
            // index 0 and returned as the page key.
            Picasso.get().load(resId).noFade().into(FullScreenActivity.this.pagerImageView);
            container.addView(FullScreenActivity.this.pagerImageView, 0);
            return FullScreenActivity.this.pagerImageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }
    }
}
