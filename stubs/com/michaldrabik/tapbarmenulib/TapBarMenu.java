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
    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    /** 1 while open. */
    public int state;
    /** The bar's left, right, top and bottom edges and its corner radius. */
    public final float[] bounds = new float[5];
    /** One animator for each value in bounds, run together by animatorSet. */
    public final ValueAnimator[] boundsAnimators = new ValueAnimator[5];
    public final AnimatorSet animatorSet = new AnimatorSet();
    /** The open width and the height. */
    public float width, height;
    /** The icon shown while closed. */
    public Drawable icon = new ShapeDrawable(new OvalShape());
    /** The anchor: 3 keeps the bar at the bottom of its parent. */
    public int menuAnchor = 3;
    public long animationDuration = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reads none of the XML attributes: colour, icon, anchor and duration are fixed here, whereas
     * the library takes them from its tbm_ attributes.
     */
    public TapBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFF263238);
        ((ShapeDrawable) icon).getPaint().setColor(Color.WHITE);
        for (int k = 0; k < boundsAnimators.length; k++) {
            final int index = k;
            boundsAnimators[k] = new ValueAnimator();
            boundsAnimators[k].addUpdateListener(animation -> {
                bounds[index] = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        animatorSet.playTogether(boundsAnimators);
        animatorSet.setDuration(animationDuration);
        animatorSet.setInterpolator(DECELERATE_INTERPOLATOR);
    }

    /** Closes the menu: hides the buttons and shrinks the bar back to a round button. */
    public void close() {
        state = 0;
        showIcons(false);
        float[] closed = closedBounds();
        for (int k = 0; k < boundsAnimators.length; k++) {
            boundsAnimators[k].setFloatValues(bounds[k], closed[k]);
        }
        animatorSet.cancel();
        animatorSet.start();
    }

    /** Shows or hides the menu buttons. */
    public void showIcons(boolean show) {
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private float[] closedBounds() {
        return new float[]{(width - height) / 2, (width + height) / 2, 0, height, height / 2};
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showIcons(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        if (state != 1) {
            System.arraycopy(closedBounds(), 0, bounds, 0, bounds.length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(bounds[0], bounds[2], bounds[1], bounds[3], bounds[4], bounds[4], paint);
        if (state != 1) {
            int cx = (int) ((bounds[0] + bounds[1]) / 2), cy = (int) ((bounds[2] + bounds[3]) / 2);
            int r = (int) (height / 6);
            icon.setBounds(cx - r, cy - r, cx + r, cy + r);
            icon.draw(canvas);
        }
    }
}
