/*
 * Writes one string into a private prefs file; apply updates memory at once and saves to disk in
 * the background.
 */
package com.tools.libs.main.other.keepaliveabc.othermethodbcd;

import android.content.Context;

public class PrefsUtil {

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
