/*
 * Evaluates one coordinate of a quadratic Bézier curve from start through control to end at
 * fraction percent.
 */
package com.tools.libs.main.other.accelerateclean.tools;

public class BezierMath {

	/**
	 * 求二次贝塞尔曲线比例位置的点。
	 */
	public static float quadraticBezier(float start, float control, float end, float percent) {
		return ((1 - percent) * (1 - percent)) * start
				+ (2 * percent * (1 - percent)) * control
				+ (percent * percent) * end;
	}

}
