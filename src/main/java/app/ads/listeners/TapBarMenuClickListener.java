package app.ads.listeners;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.BraroLio.Wallpaper.FullScreenActivity;
import com.michaldrabik.tapbarmenulib.TapBarMenu;

/**
 * Toggles the activity's bar menu on click.
 */
public class TapBarMenuClickListener implements View.OnClickListener {

    public final FullScreenActivity activity;

    public TapBarMenuClickListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // State 1 means the menu is opened
        if (activity.tapBarMenu.f == 1) {
            activity.tapBarMenu.a();
        } else {
            activity.tapBarMenu.f = 1;
            activity.tapBarMenu.b(true);
            // Each c_3[k] starts from d[k]. Indices 1 and 3 end at i and j, and the rest end at 0.
            activity.tapBarMenu.c_3[0].setFloatValues(activity.tapBarMenu.d[0], 0);
            activity.tapBarMenu.c_3[1].setFloatValues(activity.tapBarMenu.d[1], activity.tapBarMenu.i);
            activity.tapBarMenu.c_3[4].setFloatValues(activity.tapBarMenu.d[4], 0);
            activity.tapBarMenu.c_3[2].setFloatValues(activity.tapBarMenu.d[2], 0);
            activity.tapBarMenu.c_3[3].setFloatValues(activity.tapBarMenu.d[3], activity.tapBarMenu.j);
            // Cancel before start so a running animation restarts from the new values.
            activity.tapBarMenu.b.cancel();
            activity.tapBarMenu.b.start();
            // n is started only when it is Animatable.
            if (activity.tapBarMenu.n instanceof Animatable) {
                ((Animatable) activity.tapBarMenu.n).start();
            }
            // The parent is dereferenced only when v is 3, so a null parent matters only then.
            ViewGroup parent = (ViewGroup) activity.tapBarMenu.getParent();
            // Gravity 3 anchors the menu to the bottom of its parent
            activity.tapBarMenu.animate()
                    .y(activity.tapBarMenu.v == 3
                            ? parent.getBottom() - activity.tapBarMenu.j : 0)
                    .setDuration(activity.tapBarMenu.h_2)
                    .setInterpolator(TapBarMenu.a)
                    .start();
        }
    }
}
