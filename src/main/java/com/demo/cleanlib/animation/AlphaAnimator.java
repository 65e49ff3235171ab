/*
 * Builds an animator that fades a view from fully transparent to fully opaque over the given
 * duration, using AnimatorBuilder.
 */
package com.demo.cleanlib.animation;

import android.animation.Animator;
import android.view.View;

public final class AlphaAnimator {

    public static Animator fadeIn(View target, long duration) {
        return AnimatorBuilder.create()
                .property(AnimatorBuilder.AnimatedProperty.Alpha)
                .target(target)
                .duration(duration)
                .build(new float[]{0.0f, 1.0f});
    }

}
