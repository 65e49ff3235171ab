package com.tools.libs.main.other;

import android.app.Activity;

/**
 * Base of the pages that show ads.
 */
public class BaseAdActivity extends Activity {
}
