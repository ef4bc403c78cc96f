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
        if (activity.tapBarMenu.state == 1) {
            activity.tapBarMenu.close();
        } else {
            activity.tapBarMenu.state = 1;
            activity.tapBarMenu.showIcons(true);
            // Each boundsAnimators[k] starts from bounds[k]. Indices 1 and 3 end at width and height,
            // and the rest end at 0.
            activity.tapBarMenu.boundsAnimators[0].setFloatValues(activity.tapBarMenu.bounds[0], 0);
            activity.tapBarMenu.boundsAnimators[1].setFloatValues(activity.tapBarMenu.bounds[1], activity.tapBarMenu.width);
            activity.tapBarMenu.boundsAnimators[4].setFloatValues(activity.tapBarMenu.bounds[4], 0);
            activity.tapBarMenu.boundsAnimators[2].setFloatValues(activity.tapBarMenu.bounds[2], 0);
            activity.tapBarMenu.boundsAnimators[3].setFloatValues(activity.tapBarMenu.bounds[3], activity.tapBarMenu.height);
            // Cancel before start so a running animation restarts from the new values.
            activity.tapBarMenu.animatorSet.cancel();
            activity.tapBarMenu.animatorSet.start();
            // The icon is started only when it is Animatable.
            if (activity.tapBarMenu.icon instanceof Animatable) {
                ((Animatable) activity.tapBarMenu.icon).start();
            }
            // The parent is dereferenced only when menuAnchor is 3, so a null parent matters only
            // then.
            ViewGroup parent = (ViewGroup) activity.tapBarMenu.getParent();
            // Gravity 3 anchors the menu to the bottom of its parent
            activity.tapBarMenu.animate()
                    .y(activity.tapBarMenu.menuAnchor == 3
                            ? parent.getBottom() - activity.tapBarMenu.height : 0)
                    .setDuration(activity.tapBarMenu.animationDuration)
                    .setInterpolator(TapBarMenu.DECELERATE_INTERPOLATOR)
                    .start();
        }
    }
}
