/*
 * Sets its layout, then fills tv_phone_state with one of two string resources, picked by the
 * launching intent.
 */
package com.tools.libs.main.other.accelerateclean;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tools.libs.R;

/**
 * 手机状态页: the phone's state after the job that the "type" extra names, accelerate or clean.
 */
public class PhoneStateAbcActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_state);

        TextView stateText = findViewById(R.id.tv_phone_state);
        // Comparing from the literal means a missing extra does not throw: null, "accelerate" or
        // any other value shows the accelerate line.
        stateText.setText("clean".equals(getIntent().getStringExtra("type"))
                ? R.string.phone_state_clean : R.string.phone_state_accelerate);
    }
}
