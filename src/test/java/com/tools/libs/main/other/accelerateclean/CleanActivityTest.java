/*
 * Robolectric tests of CleanActivity: the "time" extra it stores, when it opens
 * CleanResultActivity, and its back button.
 */
package com.tools.libs.main.other.accelerateclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tools.libs.Frames;
import com.tools.libs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    @Before
    public void followFrames() {
        Frames.follow();
    }

    /**
     * Puts the string in as the "time" extra as given, null and empty included.
     */
    private static Activity start(String time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanActivity.class)
                .putExtra("time", time);
        return Robolectric.buildActivity(CleanActivity.class, intent).setup().get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xq_sp", Context.MODE_PRIVATE);
    }

    @Test
    public void savesTimeThenScalesAndOpensResultPage() {
        Activity activity = start("1700000000");
        // A non-empty time is saved as it came, under key "time" in prefs file xq_sp, by the time
        // setup returns.
        assertEquals("1700000000", prefs().getString("time", null));

        Frames.pass(3800);
        // Not finished at 3800 ms; finished, with CleanResultActivity opened, by 4200 ms.
        assertFalse(activity.isFinishing());
        Frames.pass(400);
        Navigation.assertFinishedAndOpened(activity, CleanResultActivity.class);
    }

    @Test
    public void emptyTimeKeepsStoredValue() {
        // commit writes at once, so the stored value is in place before the page starts; an empty
        // extra must leave it untouched.
        prefs().edit().putString("time", "stored").commit();
        start("");
        assertEquals("stored", prefs().getString("time", null));
    }

    @Test
    public void backButtonOpensResultPageAtOnce() {
        // A null time is enough here; clicking R.id.back leaves the page at once.
        Activity activity = start(null);
        activity.findViewById(R.id.back).performClick();
        Navigation.assertFinishedAndOpened(activity, CleanResultActivity.class);
    }
}
