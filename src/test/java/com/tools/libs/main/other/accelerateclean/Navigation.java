/*
 * Shared check for the page tests: a page is finishing and the next activity it started is the
 * expected class.
 */
package com.tools.libs.main.other.accelerateclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

final class Navigation {

    /**
     * Asserts that the page is finishing and has started the next one; returns the intent it used.
     */
    static Intent assertFinishedAndOpened(Activity page, Class<? extends Activity> next) {
        assertTrue(page.isFinishing());
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // start or null; with no start at all the intent is null and the next line throws, failing
        // the test.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
