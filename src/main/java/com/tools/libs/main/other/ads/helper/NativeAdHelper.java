/*
 * One shared helper for native ads; it records each showing under show_native_ad_time in the
 * native_ad prefs file.
 */
package com.tools.libs.main.other.ads.helper;

public class NativeAdHelper extends AdHelper {
    private static final NativeAdHelper INSTANCE = new NativeAdHelper();

    private NativeAdHelper() {
        super("native", "native_ad", "show_native_ad_time");
    }

    public static NativeAdHelper getInstance() {
        return INSTANCE;
    }
}
