/*
 * Shrinks an icon to nothing over four seconds, then closes the page and opens
 * CleanResultActivity. The back key and the back layout open the same result page without waiting
 * for the animation. A non-empty "time" extra from the starting Intent is saved under key "time"
 * in the "xq_sp" preferences.
 */
package com.tools.libs.main.other.accelerateclean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tools.libs.R;
import com.tools.libs.main.other.keepaliveabc.othermethodbcd.PrefsUtil;

/**
 * 清理 中转页
 */

public class CleanActivity extends Activity {

    private FrameLayout backLayout;
    private ImageView rotateIcon;

    //垃圾桶
    private ImageView junkBoxIcon;


    private void startScaleAnimation() {

        // Both axes scale from 1 to 0. The pivot sits at half the view's width and at twice its
        // height, so for a view 100 px tall the icon collapses toward a point 200 px below its
        // top.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0.0f, 1, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 2.0f);

        //动画时间
        scaleAnimation.setDuration(4000);
        // Fill-after keeps the icon at zero size, so it does not reappear between the end of the
        // animation and the page change.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);

        //开始动画
        rotateIcon.startAnimation(scaleAnimation);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                Intent intent = new Intent(CleanActivity.this, CleanResultActivity.class);
                startActivity(intent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initViews() {
        backLayout = findViewById(R.id.back);
        rotateIcon = findViewById(R.id.iv_rotate);

        junkBoxIcon = findViewById(R.id.iv_junk_box);
    }

    /**
     * super.onBackPressed() already finishes the page; back then leads forward to the result page.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent intent = new Intent(CleanActivity.this, CleanResultActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_main_1);

        initViews();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                Intent intent = new Intent(CleanActivity.this, CleanResultActivity.class);
                startActivity(intent);
            }
        });

        startScaleAnimation();
        // Only a non-empty extra is written. A missing or empty "time" leaves any value stored
        // earlier unchanged.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("time"))) {
            PrefsUtil.putString(CleanActivity.this, "xq_sp", "time", getIntent().getStringExtra("time"));
        }
    }
}
