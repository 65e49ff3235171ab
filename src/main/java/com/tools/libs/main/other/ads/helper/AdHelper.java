/*
 * Base of the singleton ad helpers: each subclass fixes an ad kind and, optionally, the prefs file
 * and key where showAd stores the time an ad was last shown. The result page tests backdate those
 * times to make a resume show a fresh ad.
 */
package com.tools.libs.main.other.ads.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import adnetwork.AdNetwork;

/**
 * What the ad helpers share: shows the ad network's ad of one kind in a container, in place of
 * what it held, and records when it was shown where a prefs file is given.
 */
public abstract class AdHelper {
    private final String kind;
    private final String timeFile;
    private final String timeKey;

    AdHelper(String kind, String timeFile, String timeKey) {
        this.kind = kind;
        this.timeFile = timeFile;
        this.timeKey = timeKey;
    }

    public void showAd(Activity activity, RelativeLayout container) {
        // Clearing first keeps exactly one ad in the container, so a repeat call replaces the old
        // view instead of adding a second.
        container.removeAllViews();
        container.addView(AdNetwork.loadAd(activity, kind));
        // A null file skips the write, and timeKey is then unused; the time is in epoch
        // milliseconds and apply writes it to disk in the background.
        if (timeFile != null) {
            activity.getSharedPreferences(timeFile, Context.MODE_PRIVATE).edit()
                    .putLong(timeKey, System.currentTimeMillis()).apply();
        }
    }
}
