/*
 * Runs the same checks on both result pages through two helpers that take the page class and its
 * feed container. One covers which ads a page shows and where back goes; the other covers which
 * ads a resume replaces. Ads are read from relative_ad_24 (banner), relative_ad_25 (native) and
 * the page's feed container, and ad times from the banner_ad and native_ad prefs files that the
 * helpers write.
 */
package com.tools.libs.main.other.accelerateclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.libs.R;
import com.tools.libs.main.other.ads.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Both result pages: AccelerateResultActivity1 with its feed ad in relative_ad_27, CleanResultActivity
 * with it in relative_ad_28.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultActivitiesTest {

    /**
     * "30" gives 30000 ms; the long literal keeps the product in long arithmetic.
     */
    private static final long INTERVAL_MILLIS = Integer.valueOf(AdConfig.getAdRefreshInterval()) * 1000L;

    private static View adIn(Activity activity, int containerId) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        // Each container must hold exactly one view, so a second ad stacked on the first fails
        // here.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    private static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static void assertOpenedPhoneState(Activity activity, String type) {
        Intent next = Navigation.assertFinishedAndOpened(activity, PhoneStateAbcActivity.class);
        assertEquals(type, next.getStringExtra("type"));
    }

    private static void assertShowsAdsAndGoesBack(Class<? extends Activity> page, int feedId, String type) {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        // The ad views are TextViews reading the kind plus " ad", as AdNetwork.loadAd builds them.
        assertEquals("banner ad", ((TextView) adIn(activity, R.id.relative_ad_24)).getText().toString());
        assertEquals("native ad", ((TextView) adIn(activity, R.id.relative_ad_25)).getText().toString());
        assertEquals("feed ad", ((TextView) adIn(activity, feedId)).getText().toString());

        // The back button and system back both finish the page and open PhoneStateAbcActivity with
        // the page's type extra.
        activity.findViewById(R.id.back).performClick();
        assertOpenedPhoneState(activity, type);

        // A fresh page is needed for system back, since the first one has already finished.
        Activity another = Robolectric.buildActivity(page).setup().get();
        another.onBackPressed();
        assertOpenedPhoneState(another, type);
    }

    @Test
    public void eachPageShowsItsAdsAndBackOpensPhoneState() {
        assertShowsAdsAndGoesBack(AccelerateResultActivity1.class, R.id.relative_ad_27, "accelerate");
        assertShowsAdsAndGoesBack(CleanResultActivity.class, R.id.relative_ad_28, "clean");
    }

    /**
     * Ads shown on open are recent, so a resume shows none again; a native time older than the
     * interval brings new native and feed ads, a banner time older than it a new banner.
     */
    private static void assertResumeRefreshesOldAds(Class<? extends Activity> page, int feedId) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(page).setup();
        Activity activity = controller.get();
        View banner = adIn(activity, R.id.relative_ad_24);
        View nativeAd = adIn(activity, R.id.relative_ad_25);
        View feed = adIn(activity, feedId);

        // A pause and resume right after opening finds every time recent, so the same view
        // instances stay.
        controller.pause().resume();
        assertSame(banner, adIn(activity, R.id.relative_ad_24));
        assertSame(nativeAd, adIn(activity, R.id.relative_ad_25));
        assertSame(feed, adIn(activity, feedId));

        // Backdating the native time by the interval plus one second makes it old enough to
        // refresh.
        long old = prefs("native_ad").getLong("show_native_ad_time", 0) - INTERVAL_MILLIS - 1000;
        prefs("native_ad").edit().putLong("show_native_ad_time", old).commit();
        // That resume replaces both the native and the feed ad, so the feed follows the native
        // time, and it writes a newer native time; the banner stays.
        controller.pause().resume();
        assertSame(banner, adIn(activity, R.id.relative_ad_24));
        assertNotSame(nativeAd, adIn(activity, R.id.relative_ad_25));
        assertNotSame(feed, adIn(activity, feedId));
        assertTrue(prefs("native_ad").getLong("show_native_ad_time", 0) > old);

        // Takes the new native view so the next check can see that a banner refresh leaves it
        // alone.
        nativeAd = adIn(activity, R.id.relative_ad_25);
        prefs("banner_ad").edit().putLong("show_banner_ad_time", old).commit();
        // An old banner time alone replaces only the banner; the native ad, shown moments ago,
        // stays.
        controller.pause().resume();
        assertNotSame(banner, adIn(activity, R.id.relative_ad_24));
        assertSame(nativeAd, adIn(activity, R.id.relative_ad_25));
        assertTrue(prefs("banner_ad").getLong("show_banner_ad_time", 0) > old);
    }

    @Test
    public void resumeShowsAgainOnlyAdsOlderThanTheInterval() {
        assertResumeRefreshesOldAds(AccelerateResultActivity1.class, R.id.relative_ad_27);
        assertResumeRefreshesOldAds(CleanResultActivity.class, R.id.relative_ad_28);
    }
}
