/*
 * Replaces the alpha of a packed ARGB color and keeps its red, green and blue.
 */
package com.tools.libs.main.other.accelerateclean.tools.util;

import android.graphics.Color;

public class ColorUtils {

	/**
	 * The color with its alpha replaced, alpha from 0 (clear) to 1 (opaque).
	 */
	public static int withAlpha(int color, float alpha) {
		// Rounds to the nearest step: alpha 0.5 gives 128, since 127.5 rounds up.
		return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
	}
}
