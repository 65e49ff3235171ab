/*
 * Plays a rocket animation half a second after the page opens and, when the rocket layout reports
 * its end, replaces this page with AccelerateResultActivity1. Three seconds after the rocket
 * starts, the icon fades out and stays invisible. The back key and the back layout skip the
 * animation and open the same result page at once. The start runnable is kept in a field so that
 * onDestroy can cancel it if it has not run yet.
 */
package com.tools.libs.main.other.accelerateclean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tools.libs.R;
import com.tools.libs.main.other.accelerateclean.tools.RocketAnimLayout;

public class AccelerateActivity extends Activity {
    private FrameLayout backLayout;

    private RocketAnimLayout rocketLayout;

    private ImageView iconView;

    /**
     * Holds only the delayed start task. The inner fade task is never stored, so it cannot be
     * removed later.
     */
    private Runnable startRunnable;

    //设置开始
    private void startRocketAnimation() {
        // The assignment inside the call stores the runnable while it is being posted, 500 ms
        // ahead.
        getWindow().getDecorView().postDelayed(startRunnable = new Runnable() {
            @Override
            public void run() {

                // The callback is set before start() so the end of the animation is never missed.
                rocketLayout.setEndCallback(new RocketAnimLayout.EndCallback() {
                    @Override
                    public void onEnd() {
                        Intent intent = new Intent(AccelerateActivity.this,
                                AccelerateResultActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                rocketLayout.start();

                // The fade runs 3000 ms after start(), which is about 3500 ms after onCreate.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        alphaAnimation.setFillBefore(false);
                        // Fill-after keeps the icon at alpha 0 once the 500 ms fade ends; without
                        // it the icon would pop back to full opacity.
                        alphaAnimation.setFillAfter(true);
                        alphaAnimation.setDuration(500);
                        iconView.startAnimation(alphaAnimation);
                    }
                }, 3000);
            }
        }, 500);
    }

    private void initViews() {
        backLayout = findViewById(R.id.back);
        rocketLayout = findViewById(R.id.ral_anim);

        iconView = findViewById(R.id.iv_icons);
    }

    /**
     * super.onBackPressed() already finishes the page; the added Intent makes back lead forward to
     * the result page instead of leaving the flow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent intent = new Intent(AccelerateActivity.this, AccelerateResultActivity1.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A page left within the first 500 ms must not start the rocket, whose end would open
        // the result page again.
        getWindow().getDecorView().removeCallbacks(startRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accelerate_main);

        initViews();

        // The back layout does the same as the back key, skipping straight to the result page.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                Intent intent = new Intent(AccelerateActivity.this, AccelerateResultActivity1.class);
                startActivity(intent);
            }
        });

        //开始动画
        startRocketAnimation();
    }
}
