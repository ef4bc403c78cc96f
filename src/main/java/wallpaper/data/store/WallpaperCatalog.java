/*
 * Holds a fixed, ordered list of five drawable ids and builds outgoing intents: a store page for
 * this package, and an image intent whose action is looked up by its field name. Everything is
 * static, so callers need no instance.
 */
package wallpaper.data.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.BraroLio.Wallpaper.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's still wallpapers, and the intents that rate the app or hand a wallpaper to other apps.
 */
public class WallpaperCatalog {

    /**
     * Drawable ids in grid and pager order.
     */
    private static final List<Integer> WALLPAPERS = Collections.unmodifiableList(Arrays.asList(
            R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3,
            R.drawable.wallpaper_4, R.drawable.wallpaper_5));

    /**
     * Returns the same unmodifiable list on every call, so add or remove throws
     * UnsupportedOperationException.
     */
    public static List<Integer> getWallpapers() {
        return WALLPAPERS;
    }

    /**
     * Opens this app's page in the store.
     */
    public static void rateApp(Activity activity) {
        // The link is built from getPackageName, so for this app it ends in
        // ?id=com.BraroLio.Wallpaper, as the tests expect.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Starts the Intent action whose field name is actionName ("ACTION_SEND", "ACTION_ATTACH_DATA")
     * with the drawable resId of packageName as its image.
     */
    public static void launchImageIntent(Activity activity, String actionName, String packageName, int resId) {
        String action;
        try {
            // get(null) reads the static field. An unknown name such as "ACTION_FOO" raises
            // NoSuchFieldException, which is rethrown as IllegalArgumentException.
            action = (String) Intent.class.getField(actionName).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No Intent action " + actionName, e);
        }
        Uri image = Uri.parse("android.resource://" + packageName + "/" + resId);
        Intent intent = new Intent(action);
        intent.setDataAndType(image, "image/*");
        // The same URI goes in both data and EXTRA_STREAM, so ATTACH_DATA receivers, which read
        // data, and SEND receivers, which read the stream extra, both find it.
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
