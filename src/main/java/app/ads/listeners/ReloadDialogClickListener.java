package app.ads.listeners;

import android.content.DialogInterface;

import com.BraroLio.Wallpaper.DashBoardActivity;

import wallpaper.data.store.WallpaperCatalog;

/**
 * Dialog button handler that rates the app through WallpaperCatalog. The pressed button index is
 * ignored.
 */
public final class ReloadDialogClickListener implements DialogInterface.OnClickListener {
    public final DashBoardActivity activity;

    public ReloadDialogClickListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WallpaperCatalog.rateApp(activity);
    }
}
