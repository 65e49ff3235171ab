/*
 * Checks that a started RocketAnimLayout adds its rocket view and later calls its end callback
 * exactly once.
 */
package com.quick.memory.clean.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tools.libs.Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RocketAnimLayoutTest {

    @Test
    public void startFliesTheRocketThenCallsBack() {
        // follow runs before start, so the rocket's animators keep to the stepped clock.
        Frames.follow();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RocketAnimLayout rocketLayout = new RocketAnimLayout(activity, null);
        // Setting the layout as content attaches it to the activity's window before start is
        // called.
        activity.setContentView(rocketLayout);
        final int[] ends = {0};
        rocketLayout.setEndCallback(new RocketAnimLayout.EndCallback() {
            @Override
            public void onEnd() {
                ends[0]++;
            }
        });
        rocketLayout.start();

        // By 600 ms the layout holds one child; by 4600 ms the callback has fired, and only once.
        Frames.pass(600);
        assertEquals(1, rocketLayout.getChildCount());
        Frames.pass(4000);
        assertEquals(1, ends[0]);
    }
}
