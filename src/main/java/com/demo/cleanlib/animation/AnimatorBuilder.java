/*
 * Collects settings through chained setters and turns them into one Android animator in prepare.
 * build runs prepare on first use, then sets the float values and returns that animator. prepare
 * reads every field as it runs, so settings changed afterwards reach no animator until prepare is
 * called again, which makes a new one. The animator field is what prepare and build share:
 * repeated builds return the same instance with only its values replaced.
 */
package com.demo.cleanlib.animation;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent builder of float animators: an ObjectAnimator on a view's property, or a plain
 * ValueAnimator.
 */
public final class AnimatorBuilder {
    /**
     * Fixed by the factory: true makes prepare build an ObjectAnimator that drives a property of
     * target, false a ValueAnimator that only reports values to its listeners.
     */
    private final boolean onTarget;
    private View target;
    private AnimatedProperty property;
    /**
     * -1 means unset, and prepare then keeps the animator's own default duration; 0 counts as set
     * and is applied.
     */
    private long duration = -1;
    private TimeInterpolator interpolator;
    private final List<AnimatorListener> listeners = new ArrayList<>();
    private final List<AnimatorUpdateListener> updateListeners = new ArrayList<>();
    private ValueAnimator animator;

    /**
     * View properties, each naming the setter that ObjectAnimator calls.
     */
    public enum AnimatedProperty {
        Alpha("alpha"),
        TranslationY("translationY");

        private final String propertyName;

        AnimatedProperty(String propertyName) {
            this.propertyName = propertyName;
        }
    }

    /**
     * Hands the animated float value to onUpdate.
     */
    public static abstract class FloatUpdateListener implements AnimatorUpdateListener {

        public abstract void onUpdate(float value);

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Needs an animator with float values, as build sets them; an animator with int values
            // would make this cast throw ClassCastException.
            onUpdate((float) animation.getAnimatedValue());
        }
    }

    private AnimatorBuilder(boolean onTarget) {
        this.onTarget = onTarget;
    }

    public static AnimatorBuilder create() {
        return objectAnimator();
    }

    public static AnimatorBuilder objectAnimator() {
        return new AnimatorBuilder(true);
    }

    public static AnimatorBuilder valueAnimator() {
        return new AnimatorBuilder(false);
    }

    public AnimatorBuilder target(View target) {
        this.target = target;
        return this;
    }

    public AnimatorBuilder property(AnimatedProperty property) {
        this.property = property;
        return this;
    }

    public AnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorBuilder interpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimatorBuilder listener(AnimatorListener listener) {
        listeners.add(listener);
        return this;
    }

    public AnimatorBuilder updateListener(AnimatorUpdateListener updateListener) {
        updateListeners.add(updateListener);
        return this;
    }

    /**
     * Makes the animator from what has been set so far; values come with build.
     */
    public AnimatorBuilder prepare() {
        if (onTarget) {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator.setTarget(target);
            // property must be set before prepare on an object animator, since its name is read
            // here; ObjectAnimator then calls the matching setter, so Alpha drives View.setAlpha.
            objectAnimator.setPropertyName(property.propertyName);
            animator = objectAnimator;
        } else {
            animator = new ValueAnimator();
        }
        if (duration >= 0) {
            animator.setDuration(duration);
        }
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        // Listeners attach in the order they were added, so they are called in that order.
        for (AnimatorListener listener : listeners) {
            animator.addListener(listener);
        }
        for (AnimatorUpdateListener updateListener : updateListeners) {
            animator.addUpdateListener(updateListener);
        }
        return this;
    }

    public Animator build(float[] values) {
        // Only the first build prepares; a builder that is already prepared keeps that animator,
        // so settings changed since then are ignored.
        if (animator == null) {
            prepare();
        }
        // With a single value an object animator starts from the property's current value; new
        // float[]{0f, 1f} on Alpha fades the view from clear to opaque.
        animator.setFloatValues(values);
        return animator;
    }
}
