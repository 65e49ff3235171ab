/*
 * Checks that PhoneStateAbcActivity shows the accelerate string for type "accelerate" and the
 * clean string for "clean", comparing against the resources rather than fixed text.
 */
package com.tools.libs.main.other.accelerateclean;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tools.libs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateAbcActivityTest {

    /**
     * Starts the page with the given "type" extra and reads tv_phone_state after setup has run
     * onCreate.
     */
    private static String stateShownFor(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneStateAbcActivity.class)
                .putExtra("type", type);
        Activity activity = Robolectric.buildActivity(PhoneStateAbcActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.tv_phone_state)).getText().toString();
    }

    @Test
    public void showsTheLineOfEachType() {
        // Each type gets its own page; the resource text is looked up the same way the page sets
        // it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_state_accelerate),
                stateShownFor("accelerate"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_state_clean),
                stateShownFor("clean"));
    }
}
