package c.i.a;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the image loading library's request: puts a drawable resource into an ImageView,
 * fading it in unless d (no fade) is set. The app passes no callback.
 */
public class s0 {
    private final int resId;
    public boolean d;

    public s0(l0 loader, Uri uri, int resId) {
        this.resId = resId;
    }

    public void a(ImageView imageView, Runnable callback) {
        imageView.setImageResource(resId);
        if (!d) {
            imageView.setAlpha(0f);
            imageView.animate().alpha(1f).start();
        }
    }
}
