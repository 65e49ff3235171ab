/*
 * Shows native, feed and banner ads in three containers when the page is created. On each resume
 * it shows them again if the shared-preference timestamps are older than the configured refresh
 * interval. The back key and the back layout both close the page and open PhoneStateAbcActivity
 * with "type" set to "clean". The stored times are only read here, never written.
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
 * 清理结束页
 */

public class CleanResultActivity extends BaseAdActivity {
    private FrameLayout backLayout;

    private RelativeLayout bannerAdLayout;
    private RelativeLayout nativeAdLayout;
    private RelativeLayout feedAdLayout;

    private void initViews() {
        backLayout = findViewById(R.id.back);
        bannerAdLayout = findViewById(R.id.relative_ad_24);
        nativeAdLayout = findViewById(R.id.relative_ad_25);
        // The feed container id differs from the accelerate result page, which uses
        // relative_ad_27.
        feedAdLayout = findViewById(R.id.relative_ad_28);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        Intent intent = new Intent(CleanResultActivity.this, PhoneStateAbcActivity.class);
        intent.putExtra("type", "clean");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_result);
        initViews();
        // This mirrors onBackPressed, so both exits carry the "clean" type extra.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                Intent intent = new Intent(CleanResultActivity.this, PhoneStateAbcActivity.class);
                intent.putExtra("type", "clean");
                startActivity(intent);
            }
        });
        // Calls run in the order native, feed, banner. An exception from an earlier call skips the
        // later ones, including the banner, and is swallowed so the page still shows.
        try {
            NativeAdHelper.getInstance().showAd(CleanResultActivity.this, nativeAdLayout);
            FeedAdHelper.getInstance().showAd(CleanResultActivity.this,feedAdLayout);
            BannerAdHelper.getInstance().showAd(CleanResultActivity.this,bannerAdLayout);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences nativeAdPreferences =
                getSharedPreferences("native_ad", Context.MODE_PRIVATE);
        // A stored value of 0, or no value, skips the native and feed refresh on this resume.
        long oldNativeTime = nativeAdPreferences.getLong("show_native_ad_time", 0);
        // The interval string is seconds times 1000. With "60", a native ad shown 61000 ms ago
        // triggers a refresh, but one shown exactly 60000 ms ago does not, because the test is
        // strict.
        if (oldNativeTime != 0
                && System.currentTimeMillis() - oldNativeTime
                > Integer.parseInt(AdConfig.getAdRefreshInterval()) * 1000) {
            try {


                NativeAdHelper.getInstance().showAd(CleanResultActivity.this, nativeAdLayout);
                // The feed ad is refreshed on the native ad's timestamp.
                FeedAdHelper.getInstance().showAd(CleanResultActivity.this,feedAdLayout);

            } catch (Exception e) {
            }
        }

        SharedPreferences bannerAdPreferences =
                getSharedPreferences("banner_ad", Context.MODE_PRIVATE);
        long oldBannerTime = bannerAdPreferences.getLong("show_banner_ad_time", 0);
        // The banner uses >=, so an age equal to the interval already counts. Unlike the native
        // refresh, this call is not wrapped in a try block.
        if (oldBannerTime != 0
                && System.currentTimeMillis() - oldBannerTime
                >= Integer.parseInt(AdConfig.getAdRefreshInterval()) * 1000) {


            BannerAdHelper.getInstance().showAd(CleanResultActivity.this, bannerAdLayout);
        }
    }
}
