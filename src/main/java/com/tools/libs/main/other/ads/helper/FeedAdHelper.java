/*
 * One shared helper for feed ads; its null file and key make showAd skip the prefs write entirely.
 */
package com.tools.libs.main.other.ads.helper;

/**
 * Nothing reads a feed ad's time, so none is recorded.
 */
public class FeedAdHelper extends AdHelper {
    private static final FeedAdHelper INSTANCE = new FeedAdHelper();

    private FeedAdHelper() {
        super("feed", null, null);
    }

    public static FeedAdHelper getInstance() {
        return INSTANCE;
    }
}
