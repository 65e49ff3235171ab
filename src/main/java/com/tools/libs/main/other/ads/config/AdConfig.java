/*
 * Supplies the ad refresh interval as a string of whole seconds that readers parse themselves.
 */
package com.tools.libs.main.other.ads.config;

public class AdConfig {

    /**
     * Seconds after which a result page shows its ads again on resume.
     */
    private static final String AD_REFRESH_INTERVAL = "30";

    public static String getAdRefreshInterval() {
        return AD_REFRESH_INTERVAL;
    }
}
