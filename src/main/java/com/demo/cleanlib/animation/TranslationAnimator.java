/*
 * Builds a translation-Y animator that raises a view by a given distance and lowers it back,
 * forwarding each frame to a caller's listener as a progress ratio. animateTranslationYDefault
 * delegates with a 2000 ms duration, and animateTranslationY sets up AnimatorBuilder with a linear
 * interpolator and an update listener that turns the current translation into that ratio.
 */
package com.demo.cleanlib.animation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class TranslationAnimator {

    /**
     * Passes 2000L, so the full up-and-back cycle lasts two seconds.
     */
    public static Animator animateTranslationYDefault(View target, final float positionY, final ProgressListener listener) {
        return animateTranslationY(target, positionY, 2000L, listener);
    }

    // Moves the view up by positionY and back, reporting the current offset relative to positionY
    public static Animator animateTranslationY(View target, final float positionY, long duration, final ProgressListener listener) {

        // The keyframes 0, -positionY, 0 make the view go up and return; with a positionY of 0 the
        // ratio below is 0/0, which is NaN in float.
        return AnimatorBuilder.create().target(target).property(AnimatorBuilder.AnimatedProperty.TranslationY)
                .interpolator(Interpolators.linearInterpolator)
                .updateListener(new AnimatorBuilder.FloatUpdateListener() {
                    @Override
                    public void onUpdate(float translationY) {
                        // translationY is negative while the view is raised. The ratio runs from
                        // 0 to 1 and back, e.g. positionY 100 at -50 gives 0.5. listener must not
                        // be null.
                        listener.onProgress(Math.abs(translationY / positionY));
                    }
                })
                .duration(duration).prepare().build(new float[]{0, -positionY, 0});
    }

    /**
     * Receives the ratio of the current raise to positionY, which peaks at 1 at the top.
     */
    public interface ProgressListener {
        void onProgress(float progress);
    }

    /**
     * The interpolators are static instances, so each animator reuses them instead of allocating
     * new ones.
     */
    private static final class Interpolators {

        private static final Interpolator linearInterpolator = new LinearInterpolator();
        private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
        private static final Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    }
}
