// Stand-in for MPAndroidChart (not served here): easing functions for chart animations.
package com.github.mikephil.charting.animation;

public final class Easing {
    private Easing() {}

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = t ->
            t < 0.5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;
}
