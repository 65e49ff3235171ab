/*
 * Robolectric tests of AccelerateActivity's timing and its ways out, with frames stepped by
 * Frames. Whether the rocket runs to its end or the user backs out early, the page finishes and
 * opens AccelerateResultActivity1, and only once.
 */
package com.tools.libs.main.other.accelerateclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.tools.libs.Frames;
import com.tools.libs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class AccelerateActivityTest {

    @Before
    public void followFrames() {
        Frames.follow();
    }

    @Test
    public void rocketFliesThenResultPageOpens() {
        ActivityController<AccelerateActivity> controller =
                Robolectric.buildActivity(AccelerateActivity.class).setup();
        AccelerateActivity activity = controller.get();
        ViewGroup rocketLayout = (ViewGroup) activity.findViewById(R.id.ral_anim);

        // The rocket layout holds its single ImageView by 1100 ms.
        Frames.pass(1100);
        assertEquals(1, rocketLayout.getChildCount());
        assertTrue(rocketLayout.getChildAt(0) instanceof ImageView);

        Frames.pass(2500);
        // By 3600 ms iv_icons has a view animation set on it.
        assertNotNull(activity.findViewById(R.id.iv_icons).getAnimation());

        // Still open at 4400 ms; finished, with the result page opened, by 5400 ms.
        Frames.pass(800);
        assertFalse(activity.isFinishing());
        Frames.pass(1000);
        Navigation.assertFinishedAndOpened(activity, AccelerateResultActivity1.class);
        controller.destroy();
    }

    @Test
    public void backOpensResultPageAtOnce() {
        ActivityController<AccelerateActivity> controller =
                Robolectric.buildActivity(AccelerateActivity.class).setup();
        // Back right after setup, before any frame, already finishes the page and opens the result
        // page.
        controller.get().onBackPressed();
        Navigation.assertFinishedAndOpened(controller.get(), AccelerateResultActivity1.class);
        controller.destroy();
    }

    @Test
    public void leavingBeforeTheRocketEndsOpensResultPageOnce() {
        // Before the rocket is started (300 ms), and while its start is queued (700 ms).
        for (long leaveAt : new long[] {300, 700}) {
            ActivityController<AccelerateActivity> controller =
                    Robolectric.buildActivity(AccelerateActivity.class).setup();
            // Each round counts leaveAt from its own setup on the clock the @Before call set up.
            Frames.pass(leaveAt);
            controller.get().onBackPressed();
            Navigation.assertFinishedAndOpened(controller.get(), AccelerateResultActivity1.class);
            controller.pause().stop().destroy();
            Frames.pass(6000);
            // assertFinishedAndOpened took the first start from the record, so null here means no
            // second result page opened in the 6000 ms after leaving.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }
}
