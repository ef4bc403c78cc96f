/*
 * Dialog button handler that ignores which button was pressed and calls finishAffinity, which ends
 * the dashboard and the activities below it in its task that share its affinity.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.BraroLio.Wallpaper.DashBoardActivity;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final DashBoardActivity activity;

    public FinishDialogClickListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finishAffinity();
    }
}
