package ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastMaker {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
