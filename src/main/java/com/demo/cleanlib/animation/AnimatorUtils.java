/*
 * Helpers for animators: stopping one without firing its listeners, and an update listener that
 * passes on only the animation's fraction.
 */
package com.demo.cleanlib.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;

public class AnimatorUtils {

    public static void cancelAnimator(Animator animator) {

        // isPaused() is only available from KitKat on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (animator != null) {
                // Listeners are removed before cancel so none of them receives the cancel or end
                // callback; a null animator is ignored.
                animator.removeAllListeners();
                if (animator.isRunning() || animator.isPaused()) {
                    animator.cancel();
                }
            }
        } else {
            if (animator != null) {
                animator.removeAllListeners();
                if (animator.isRunning()) {
                    animator.cancel();
                }
            }
        }
    }

    public static abstract class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public abstract void onProgress(float totalProgress);

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // getAnimatedFraction gives the current interpolated fraction, so a subclass sees
            // progress without reading the animated values.
            onProgress(animation.getAnimatedFraction());
        }
    }
}
