/*
 * No line here names the home screen class. The launcher is whatever ACTION_MAIN with
 * CATEGORY_LAUNCHER resolves to inside this package, loaded through Class.forName. Only the final
 * native ad check assumes that screen contains R.id.native_ad_layout.
 */
package com.BraroLio.Wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on the Robolectric host: resolves the manifest's launcher activity, starts it and
 * prints what the home screen shows. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // With flags 0 this returns the single best match. If nothing resolves, resolveActivity
        // returns null and this line throws.
        ActivityInfo launcher = context.getPackageManager().resolveActivity(main, 0).activityInfo;
        main.setClassName(context, launcher.name);
        // asSubclass throws ClassCastException when the resolved class is not an Activity.
        Activity home = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), main)
                .setup().get();
        System.out.println("Started " + launcher.name);
        print(home.findViewById(android.R.id.content), "");
        FrameLayout ad = home.findViewById(R.id.native_ad_layout);
        System.out.println("Native ad placeholder filled: " + (ad.getChildCount() > 0));
    }

    private static void print(View view, String indent) {
        // isShown is false when this view or any ancestor is not VISIBLE, so hidden labels are
        // skipped. Buttons print too, since Button extends TextView.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            // The walk is depth-first, and each nesting level adds two spaces to the indent.
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                print(((ViewGroup) view).getChildAt(k), indent + "  ");
            }
        }
    }
}
