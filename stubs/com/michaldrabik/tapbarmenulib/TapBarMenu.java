package com.michaldrabik.tapbarmenulib;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * Stand-in for the TapBarMenu library: a bar that holds the menu buttons. Closed, it is a round
 * dark button with a white dot as its icon and the buttons hidden; open, it spreads to its full
 * width and shows them. Only the members the app uses are here.
 */
public class TapBarMenu extends LinearLayout {
    public static final Interpolator a = new DecelerateInterpolator();
    /** 1 while open. */
    public int f;
    /** The bar's left, right, top and bottom edges and its corner radius. */
    public final float[] d = new float[5];
    /** One animator for each value in d, run together by b. */
    public final ValueAnimator[] c_3 = new ValueAnimator[5];
    public final AnimatorSet b = new AnimatorSet();
    /** The open width and the height. */
    public float i, j;
    /** The icon shown while closed. */
    public Drawable n = new ShapeDrawable(new OvalShape());
    /** Gravity: 3 keeps the bar at the bottom of its parent. */
    public int v = 3;
    public long h_2 = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TapBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFF263238);
        ((ShapeDrawable) n).getPaint().setColor(Color.WHITE);
        for (int k = 0; k < c_3.length; k++) {
            final int index = k;
            c_3[k] = new ValueAnimator();
            c_3[k].addUpdateListener(animation -> {
                d[index] = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        b.playTogether(c_3);
        b.setDuration(h_2);
        b.setInterpolator(a);
    }

    /** Closes the menu: hides the buttons and shrinks the bar back to a round button. */
    public void a() {
        f = 0;
        b(false);
        float[] closed = closedBounds();
        for (int k = 0; k < c_3.length; k++) {
            c_3[k].setFloatValues(d[k], closed[k]);
        }
        b.cancel();
        b.start();
    }

    /** Shows or hides the menu buttons. */
    public void b(boolean show) {
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private float[] closedBounds() {
        return new float[]{(i - j) / 2, (i + j) / 2, 0, j, j / 2};
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        b(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        i = w;
        j = h;
        if (f != 1) {
            System.arraycopy(closedBounds(), 0, d, 0, d.length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(d[0], d[2], d[1], d[3], d[4], d[4], paint);
        if (f != 1) {
            int cx = (int) ((d[0] + d[1]) / 2), cy = (int) ((d[2] + d[3]) / 2), r = (int) (j / 6);
            n.setBounds(cx - r, cy - r, cx + r, cy + r);
            n.draw(canvas);
        }
    }
}
