/*
 * Robolectric tests of AlphaAnimator, TranslationAnimator and AnimatorUtils with frames stepped by
 * hand: each test starts an animator, moves the clock with Frames.pass, then checks the view or
 * what a listener heard. Frames.follow must run before any animator starts, which the @Before
 * method ensures.
 */
package com.demo.cleanlib.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.tools.libs.Frames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimationLibraryTest {

    @Before
    public void followFrames() {
        Frames.follow();
    }

    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void fadeInGoesFromClearToOpaqueOverTheDuration() {
        // fadeIn ignores this alpha: once it starts, the view is already at 0.
        view.setAlpha(0.7f);
        AlphaAnimator.fadeIn(view, 1000).start();
        assertEquals(0f, view.getAlpha(), 0.01f);
        Frames.pass(500);
        // Halfway through the 1000 ms the alpha is about 0.5; after 1100 ms the animation has
        // ended at exactly 1.
        assertEquals(0.5f, view.getAlpha(), 0.05f);
        Frames.pass(600);
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void translationRaisesTheViewAndBringsItBack() {
        final List<Float> ratios = new ArrayList<>();
        TranslationAnimator.ProgressListener listener = new TranslationAnimator.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                ratios.add(progress);
            }
        };
        // Only reads the default duration, 2000 ms; this animator is never started.
        assertEquals(2000, TranslationAnimator.animateTranslationYDefault(view, 100, listener).getDuration());

        TranslationAnimator.animateTranslationY(view, 100, 1000, listener).start();
        Frames.pass(520);
        // Near the middle of the 1000 ms the view is raised the full 100 px and the last ratio
        // heard is about 1; by 1120 ms it is back at 0 with a ratio of exactly 0, so one duration
        // covers both the rise and the return.
        assertEquals(-100f, view.getTranslationY(), 3f);
        assertEquals(1f, ratios.get(ratios.size() - 1), 0.03f);
        Frames.pass(600);
        assertEquals(0f, view.getTranslationY(), 0f);
        assertEquals(0f, ratios.get(ratios.size() - 1), 0f);
    }

    @Test
    public void fractionListenerHearsTheInterpolatedFraction() {
        final float[] heard = new float[1];
        ValueAnimator animator = ValueAnimator.ofFloat(10f, 20f);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new AnimatorUtils.FractionUpdateListener() {
            @Override
            public void onProgress(float totalProgress) {
                heard[0] = totalProgress;
            }
        });
        animator.start();
        Frames.pass(500);
        assertEquals(animator.getAnimatedFraction(), heard[0], 0f);
        // AccelerateInterpolator squares elapsed time, giving about 0.25 at 500 of 1000 ms; a
        // value below 0.5 shows the listener hears the interpolated fraction, not the elapsed
        // time.
        assertTrue(heard[0] < 0.5f);
    }

    @Test
    public void cancelStopsSilentlyAndPassesOverNull() {
        final List<String> heard = new ArrayList<>();
        Animator animator = AlphaAnimator.fadeIn(view, 1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                heard.add("cancel");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                heard.add("end");
            }
        });
        animator.start();
        Frames.pass(200);
        // cancelAnimator stops the fade without onAnimationCancel or onAnimationEnd reaching the
        // listener, and the alpha stays where 200 ms left it.
        AnimatorUtils.cancelAnimator(animator);
        assertFalse(animator.isRunning());
        assertTrue(heard.isEmpty());
        float alpha = view.getAlpha();
        Frames.pass(1000);
        assertEquals(alpha, view.getAlpha(), 0f);

        // A null animator is passed over; a throw here would fail the test.
        AnimatorUtils.cancelAnimator(null);
    }
}
