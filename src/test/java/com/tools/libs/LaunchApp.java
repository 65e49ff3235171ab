/*
 * launch follows one chain per launcher activity: show starts a screen, waits for the intent it
 * starts, and hands that back, and the chain ends when a screen starts nothing within WAIT_MILLIS.
 * texts walks the view tree for the printout. Output goes only to standard out, and nothing is
 * asserted.
 */
package com.tools.libs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Start example, not a test: starts the app in Robolectric as a launcher and Android would. It
 * starts each MAIN/LAUNCHER activity of the manifest, lets the main looper run, starts each
 * activity that a screen asks for with the recorded intent, and prints each screen with its texts.
 * Run it with {@code mvn -q test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * Spent in 100 ms looper steps, so a screen gets at most 80 steps before its chain ends.
     */
    private static final long WAIT_MILLIS = 8000;

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own launcher activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            System.out.println("== launcher starts " + info.activityInfo.name);
            // The copy keeps the MAIN action and LAUNCHER category and adds the class name that
            // show loads.
            Intent intent = new Intent(launcher).setClassName(context, info.activityInfo.name);
            while (intent != null) {
                intent = show(intent);
            }
        }
    }

    /** Starts the screen of the intent and returns the intent that it starts next, or null. */
    private static Intent show(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the screen is showing
        // before its texts are read.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        Activity activity = controller.get();
        System.out.println("screen " + screen.getSimpleName() + " shows " + texts(activity.getWindow().getDecorView()));
        Intent next = null;
        for (long waited = 0; next == null && waited < WAIT_MILLIS; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, and the loop stops at the
            // first one, so only the first screen started is followed.
            next = shadowOf(activity).getNextStartedActivity();
        }
        // A screen that finished is taken through pause, stop and destroy; others stay resumed.
        if (activity.isFinishing()) {
            controller.pause().stop().destroy();
        }
        return next;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first: a TextView's non-empty text, then the texts of a group's children in child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
