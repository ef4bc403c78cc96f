package app.ads.listeners;

import android.content.DialogInterface;

import com.BraroLio.Wallpaper.DashBoardActivity;

import core.wallpaper.store.WallpaperHelper;

/**
 * Dialog button handler that hands the reload to WallpaperHelper. The pressed button index is
 * ignored.
 */
public final class ReloadDialogClickListener implements DialogInterface.OnClickListener {
    public final DashBoardActivity activity;

    public ReloadDialogClickListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WallpaperHelper.onReloadDialogClick(activity);
    }
}
