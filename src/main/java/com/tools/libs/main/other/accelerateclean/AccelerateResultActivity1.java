/*
 * Shows banner, native and feed ads in three containers when the page is created. On each resume
 * it shows them again if the time stored in shared preferences is older than the configured
 * refresh interval. The back key and the back layout both close the page and open
 * PhoneStateAbcActivity with the "type" extra set to "accelerate". The refresh timestamps are only
 * read here; this class never writes them.
 */
package com.tools.libs.main.other.accelerateclean;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tools.libs.R;
import com.tools.libs.main.other.BaseAdActivity;
import com.tools.libs.main.other.ads.helper.BannerAdHelper;
import com.tools.libs.main.other.ads.helper.FeedAdHelper;
import com.tools.libs.main.other.ads.helper.NativeAdHelper;
import com.tools.libs.main.other.ads.config.AdConfig;

/**
 * 加速结束页
 */

public class AccelerateResultActivity1 extends BaseAdActivity {
    private FrameLayout backLayout;

    private RelativeLayout bannerAdLayout;

    private RelativeLayout nativeAdLayout;
    private RelativeLayout feedAdLayout;

    private void initViews() {
        backLayout = findViewById(R.id.back);
        // The banner and native containers use the same ids as the clean result page; the feed
        // container id differs.
        bannerAdLayout = findViewById(R.id.relative_ad_24);
        nativeAdLayout = findViewById(R.id.relative_ad_25);
        feedAdLayout = findViewById(R.id.relative_ad_27);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        Intent intent = new Intent(AccelerateResultActivity1.this, PhoneStateAbcActivity.class);
        intent.putExtra("type", "accelerate");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accelerate_result);
        initViews();
        // This does the same as onBackPressed, so both exits lead to PhoneStateAbcActivity with
        // the same extra.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                Intent intent = new Intent(AccelerateResultActivity1.this, PhoneStateAbcActivity.class);
                intent.putExtra("type", "accelerate");
                startActivity(intent);
            }
        });
        // Any exception from the helpers is swallowed so the page still opens. If the banner call
        // throws, the native and feed calls after it are skipped.
        try {
            BannerAdHelper.getInstance().showAd(AccelerateResultActivity1.this, bannerAdLayout);
            NativeAdHelper.getInstance().showAd(AccelerateResultActivity1.this, nativeAdLayout);
            FeedAdHelper.getInstance().showAd(AccelerateResultActivity1.this, feedAdLayout);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences nativeAdPreferences =
                getSharedPreferences("native_ad", Context.MODE_PRIVATE);
        // A default of 0 means no time is stored, so no refresh happens on this resume.
        long oldNativeTime = nativeAdPreferences.getLong("show_native_ad_time", 0);
        // The interval is a string in seconds. For example, "30" becomes 30000 ms, so native and
        // feed ads show again only when more than 30000 ms have passed.
        if (oldNativeTime != 0
                && System.currentTimeMillis() - oldNativeTime
                > Integer.parseInt(AdConfig.getAdRefreshInterval()) * 1000) {
            try {
                NativeAdHelper.getInstance().showAd(AccelerateResultActivity1.this, nativeAdLayout);
                // The feed ad follows the native ad's timestamp; it has no time of its own here.
                FeedAdHelper.getInstance().showAd(AccelerateResultActivity1.this, feedAdLayout);
            } catch (Exception e) {
            }
        }

        SharedPreferences bannerAdPreferences =
                getSharedPreferences("banner_ad", Context.MODE_PRIVATE);
        long oldBannerTime = bannerAdPreferences.getLong("show_banner_ad_time", 0);
        // The banner test uses >=, so an age exactly equal to the interval already triggers a
        // refresh. This call is not inside a try block.
        if (oldBannerTime != 0
                && System.currentTimeMillis() - oldBannerTime
                >= Integer.parseInt(AdConfig.getAdRefreshInterval()) * 1000) {

            BannerAdHelper.getInstance().showAd(AccelerateResultActivity1.this, bannerAdLayout);
        }
    }

}
