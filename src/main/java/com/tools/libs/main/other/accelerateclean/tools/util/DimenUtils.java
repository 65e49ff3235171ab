/*
 * Converts density-independent pixels to pixels for the context's display.
 */
package com.tools.libs.main.other.accelerateclean.tools.util;

import android.content.Context;
import android.util.TypedValue;

public class DimenUtils {

	/**
	 * Pixels for the given dp at the display's density.
	 */
	public static float dpToPx(Context context, float dp) {
		// At density 2.0, 16 dp gives 32 px; the float result is not rounded.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
