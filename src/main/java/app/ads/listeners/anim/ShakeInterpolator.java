/*
 * Maps progress t to 1 − e^(−t/amplitude)·cos(frequency·t), which is 0 at t = 0 and then swings
 * around 1 with a shrinking cosine.
 */
package app.ads.listeners.anim;

import android.view.animation.Interpolator;

/**
 * A damped bounce: overshoots 1 and settles on it. A smaller amplitude damps faster, a higher
 * frequency swings more often.
 */
public class ShakeInterpolator implements Interpolator {
    public final double amplitude;
    public final double frequency;

    public ShakeInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // With amplitude 0.2 and frequency 15, t = 0.2 gives 1 − e^−1·cos 3 ≈ 1 + 0.368·0.990 ≈
        // 1.36.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
