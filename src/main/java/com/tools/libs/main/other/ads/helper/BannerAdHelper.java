/*
 * One shared helper for banner ads; it records each showing under show_banner_ad_time in the
 * banner_ad prefs file.
 */
package com.tools.libs.main.other.ads.helper;

public class BannerAdHelper extends AdHelper {
    private static final BannerAdHelper INSTANCE = new BannerAdHelper();

    private BannerAdHelper() {
        super("banner", "banner_ad", "show_banner_ad_time");
    }

    public static BannerAdHelper getInstance() {
        return INSTANCE;
    }
}
