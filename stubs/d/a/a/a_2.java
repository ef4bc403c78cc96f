package d.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the styled toast library: a plain Toast, without its icon.
 */
public class a_2 {
    public static Toast b(Context context, String text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
