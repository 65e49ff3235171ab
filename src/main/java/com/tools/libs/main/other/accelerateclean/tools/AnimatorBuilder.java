package com.tools.libs.main.other.accelerateclean.tools;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Fluent builder for float ValueAnimators or ObjectAnimators. Each buildAnimator call makes a new
 * animator and attaches every listener collected so far, so reusing a builder repeats them.
 */
@SuppressWarnings("WeakerAccess")
public final class AnimatorBuilder {
	private int animatorType;
	private TimeInterpolator interpolator;
	private List<AnimatorUpdateListener> updateListeners = new LinkedList<>();
	private List<AnimatorListener> listeners = new LinkedList<>();
	private long duration;
	private long startDelay;
	private String propertyName;
	private int repeatCount;
	private int repeatMode;
	private ArrayList<PropertyValuesHolder> valuesHolders;
	private View target;

	/**
	 * These are View property names. ObjectAnimator finds the matching setter, e.g. translationY
	 * uses setTranslationY.
	 */
	public enum Property {
		/**
		 * Name of the alpha property
		 */
		Alpha("alpha"),

		/**
		 * Name of the scaleX property
		 */
		ScaleX("scaleX"),

		/**
		 * Name of the scaleY property
		 */
		ScaleY("scaleY"),

		/**
		 * Name of the rotation property
		 */
		Rotation("rotation"),

		/**
		 * Name of the rotationX property
		 */
		RotationX("rotationX"),

		/**
		 * Name of the rotationY property
		 */
		RotationY("rotationY"),

		/**
		 * Name of the translationX property
		 */
		TranslationX("translationX"),

		/**
		 * Name of the translationY property
		 */
		TranslationY("translationY");

		private String propertyName;

		Property(String propertyName) {
			this.propertyName = propertyName;
		}
	}

	/**
	 * Static constructor for creating a builder of ObjectAnimator.
	 *
	 * @return an object AnimatorBuilder
	 */
	public static AnimatorBuilder ofObject() {
		return new AnimatorBuilder(0);
	}

	/**
	 * Type 0 builds ObjectAnimators, 1 plain ValueAnimators.
	 */
	private AnimatorBuilder(int type) {
		this.animatorType = type;
		valuesHolders = new ArrayList<>();
	}

	/**
	 * A zero field means "not set" and leaves the animator's own default. setDuration(0) therefore
	 * keeps the platform default duration instead of zero, and repeat count or mode 0 is never
	 * applied.
	 */
	private void applyTo(ObjectAnimator animator) {
		if (interpolator != null) {
			animator.setInterpolator(interpolator);
		}
		if (repeatMode != 0) {
			animator.setRepeatMode(repeatMode);
		}
		if (repeatCount != 0) {
			animator.setRepeatCount(repeatCount);
		}
		if (duration != 0) {
			animator.setDuration(duration);
		}
		if (startDelay != 0) {
			animator.setStartDelay(startDelay);
		}
		if (!listeners.isEmpty()) {
			for (AnimatorListener listener : listeners) {
				animator.addListener(listener);
			}
		}
		if (!updateListeners.isEmpty()) {
			for (AnimatorUpdateListener listener : updateListeners) {
				animator.addUpdateListener(listener);
			}
		}
	}

	private void applyTo(ValueAnimator animator) {
		if (interpolator != null) {
			animator.setInterpolator(interpolator);
		}
		if (repeatMode != 0) {
			animator.setRepeatMode(repeatMode);
		}
		if (repeatCount != 0) {
			animator.setRepeatCount(repeatCount);
		}
		if (duration != 0) {
			animator.setDuration(duration);
		}
		if (startDelay != 0) {
			animator.setStartDelay(startDelay);
		}
		if (!listeners.isEmpty()) {
			for (AnimatorListener listener : listeners) {
				animator.addListener(listener);
			}
		}
		if (!updateListeners.isEmpty()) {
			for (AnimatorUpdateListener listener : updateListeners) {
				animator.addUpdateListener(listener);
			}
		}
	}

	/**
	 * Static constructor for creating a builder of ValueAnimator.
	 *
	 * @return an value AnimatorBuilder
	 */
	public static AnimatorBuilder ofValue() {
		return new AnimatorBuilder(1);
	}

	public Animator buildAnimator(float... values) {
		// Target and property are used only for type 0. Given a single value, an ObjectAnimator
		// starts from the property's current value.
		ValueAnimator va = animatorType == 0
				? ObjectAnimator.ofFloat(target, propertyName, values)
				: ValueAnimator.ofFloat(values);
		if (animatorType == 0) {
			applyTo((ObjectAnimator) va);
		} else {
			applyTo(va);
		}
		return va;
	}

	/**
	 * Set the duration of the animator.
	 *
	 * @param duration duration of the animation
	 * @return builder
	 */
	public AnimatorBuilder setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * Add listeners to the animator, be care of memory leak.
	 *
	 * @return builder
	 */
	public AnimatorBuilder addListener(Animator.AnimatorListener listener) {
		listeners.add(listener);
		return this;
	}

	/**
	 * Specify the interpolator.
	 *
	 * @param interpolator the interpolator you want
	 * @return builder
	 */
	public AnimatorBuilder setInterpolator(TimeInterpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	/**
	 * Specify the update listener.
	 *
	 * @return builder
	 */
	public AnimatorBuilder addUpdateListener(AnimatorUpdateListener updateListener) {
		this.updateListeners.add(updateListener);
		return this;
	}

	/**
	 * Specify the target view.
	 *
	 * @return builder
	 */
	public AnimatorBuilder setTarget(View target) {
		this.target = target;
		return this;
	}

	/**
	 * Specify the prop you would like to animate.
	 *
	 * @return builder
	 */
	public AnimatorBuilder setProperty(Property prop) {
		// A null prop throws here.
		this.propertyName = prop.propertyName;
		return this;
	}

}
