/*
 * Plays a rocket-launch animation over a hand-drawn background. After start(), a delayed message
 * launches a rocket ImageView through an enter, hover and exit animator chain, while background
 * threads post messages at fixed intervals that spawn sparks, streaks and bubbles and request
 * redraws. Each particle is a pooled object driven by its own ValueAnimator, which puts it in a
 * live list on start and returns it to the pool on end; dispatchDraw paints the live lists and the
 * tail beneath the child views. The volatile flags stop the timer loops, and the exit animator
 * clears two of them and then calls the end callback one second later.
 */
package com.tools.libs.main.other.accelerateclean.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.demo.cleanlib.animation.AnimatorUtils;
import com.tools.libs.R;
import com.tools.libs.main.other.accelerateclean.tools.AnimatorBuilder.Property;
import com.tools.libs.main.other.accelerateclean.tools.util.ColorUtils;
import com.tools.libs.main.other.accelerateclean.tools.util.DimenUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class RocketAnimLayout extends RelativeLayout {

	/**
	 * Each live list holds the particles dispatchDraw paints, and the matching pool holds finished
	 * ones for the obtain methods to reuse.
	 */
	private final List<Spark> sparks = new LinkedList<>();
	private final LinkedList<Spark> sparkPool = new LinkedList<>();

	private final List<Streak> streaks = new LinkedList<>();
	private final LinkedList<Streak> streakPool = new LinkedList<>();

	private final List<Bubble> bubbles = new LinkedList<>();
	private final LinkedList<Bubble> bubblePool = new LinkedList<>();

	private Random random = new Random();

	/**
	 * Built without a looper argument, so it runs on the looper of the thread that constructs the
	 * view; the timer threads only post message codes, so spawning and invalidation happen on this
	 * thread. Code 0 begins the animations, 1 redraws, and 2, 3 and 4 spawn a spark, a streak and
	 * a bubble.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					startAnimations();
					break;
				case 1:
					invalidate();
					break;
				case 2:
					spawnSpark();
					break;
				case 3:
					spawnStreak();
					break;
				case 4:
					spawnBubble();
					break;
			}
			return true;
		}
	});
	private EndCallback endCallback;
	private View rocketView;
	private Paint whitePaint;
	private PointF launchPoint;
	private PointF tailControl;
	/**
	 * running gates all four timer loops and is cleared only on detach; launching gates the spark
	 * and streak timers, and tailVisible gates the bubble timer and the tail drawing. The exit
	 * animator clears those last two.
	 */
	private volatile boolean running;
	private volatile boolean launching;
	private volatile boolean tailVisible;

	private float maxRadius;
	private float minRadius;
	private float launchOffset;
	/**
	 * During the exit, advanceScroll pushes launchPoint down by scrollSpeed per update and adds
	 * the same amount to scrollOffset, which new sparks add to their end and control y.
	 */
	private float scrollSpeed;
	private float scrollOffset;
	/**
	 * Flipped on every spawned spark, so sparks alternate between the two sides.
	 */
	private boolean leftSide;
	private Paint streakPaint;
	private float streakLength;
	private float streakMargin;
	private Paint bubblePaint;
	private Animator enterAnimator;
	private Animator hoverAnimator;
	private Animator exitAnimator;
	private float hoverRange;
	private float viewWidth;
	private float viewHeight;
	private int rocketSize;
	private float bubbleRadius;
	private float bubbleSpread;
	private Paint tailPaint;
	/**
	 * tailWidth starts at rocketSize and shrinks toward tailMinWidth during the exit.
	 */
	private Path tailPath;
	private float tailWidth;
	private float tailMinWidth;

	public RocketAnimLayout(Context context) {
		this(context, null);
	}

	public RocketAnimLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RocketAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	/**
	 * A pooled bubble is reset in place; the given PointF is stored by reference, and the animator
	 * later moves it.
	 */
	private Bubble obtainBubble(float alphaStart, PointF position) {
		Bubble bubble;
		if (bubblePool.isEmpty()) {
			bubble = new Bubble(alphaStart, position);
		} else {
			bubble = bubblePool.poll();
			bubble.reset(alphaStart, position);
		}
		return bubble;
	}

	private Spark obtainSpark(PointF position, float radius, float endY) {
		Spark spark;
		if (sparkPool.isEmpty()) {
			spark = new Spark(position, radius, endY);
		} else {
			spark = sparkPool.poll();
			spark.reset(position, radius, endY);
		}
		return spark;
	}

	private Streak obtainStreak(int color, PointF position) {
		Streak streak;
		if (streakPool.isEmpty()) {
			streak = new Streak(color, position);
		} else {
			streak = streakPool.poll();
			streak.reset(color, position);
		}
		return streak;
	}

	/**
	 * delta is the fraction passed in, not a step, so each call adds scrollSpeed times it; updates
	 * at fractions 0.5 and 1.0 add 1.5 × scrollSpeed in total.
	 */
	private void advanceScroll(float delta) {
		launchPoint.y += scrollSpeed * delta;
		scrollOffset += scrollSpeed * delta;
	}

	/**
	 * Nothing is drawn until the rocket's top has risen above viewHeight minus its height, that
	 * is, until it is wholly on screen.
	 */
	private void drawTail(Canvas canvas) {
		if (rocketView == null || !tailVisible
				|| rocketView.getY() > viewHeight - rocketView.getHeight()) {
			return;
		}
		// Traces a closed funnel: from the rocket's vertical center at half tailMinWidth right of
		// center, curving through tailControl to half tailWidth at the bottom edge, straight
		// across, and curving back. With rocketSize 176 px the top is 22 px wide and the bottom
		// starts 176 px wide.
		tailPath.reset();
		float center = viewWidth / 2.0f;
		float x = center + (tailMinWidth / 2.0f);
		float y = rocketView.getY() + rocketView.getHeight() / 2.0f;
		tailPath.moveTo(x, y);

		x = center + (tailWidth / 2.0f);
		y = viewHeight;
		tailPath.quadTo(tailControl.x, tailControl.y, x, y);

		x = center - (tailWidth / 2.0f);
		tailPath.lineTo(x, y);

		x = center - (tailMinWidth / 2.0f);
		y = rocketView.getY() + rocketView.getHeight() / 2.0f;
		tailPath.quadTo(tailControl.x, tailControl.y, x, y);

		tailPath.close();

		canvas.drawPath(tailPath, tailPaint);
	}

	/**
	 * Only returns the bubble to the pool; the animator's end listener removes it from the live
	 * list first, so it is never drawn while pooled.
	 */
	private void recycleBubble(Bubble bubble) {
		bubblePool.offer(bubble);
	}

	private void recycleSpark(Spark spark) {
		sparkPool.offer(spark);
	}

	private void recycleStreak(Streak streak) {
		streakPool.offer(streak);
	}

	/**
	 * All sizes are converted from dp once at construction; scrollSpeed reuses minRadius, and the
	 * tail's narrow end is one eighth of the rocket's width.
	 */
	private void initPaints() {
		whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		whitePaint.setColor(Color.WHITE);
		maxRadius = DimenUtils.dpToPx(getContext(), 64);
		minRadius = DimenUtils.dpToPx(getContext(), 24);
		launchOffset = DimenUtils.dpToPx(getContext(), 24);
		scrollSpeed = minRadius;

		streakPaint = new Paint();
		float streakWidth = DimenUtils.dpToPx(getContext(), 2);
		streakPaint.setStrokeWidth(streakWidth);
		streakLength = DimenUtils.dpToPx(getContext(), 64);
		streakMargin = DimenUtils.dpToPx(getContext(), 16);

		bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bubblePaint.setColor(Color.WHITE);
		hoverRange = DimenUtils.dpToPx(getContext(), 64);
		rocketSize = (int) DimenUtils.dpToPx(getContext(), 88);
		bubbleRadius = DimenUtils.dpToPx(getContext(), 3);
		bubbleSpread = DimenUtils.dpToPx(getContext(), 24);

		tailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tailPaint.setColor(ColorUtils.withAlpha(Color.WHITE, 0.5f));
		tailPath = new Path();
		tailMinWidth = rocketSize / 8.0f;
		tailWidth = rocketSize;
	}

	/**
	 * Moves tailWidth toward tailMinWidth by the fraction delta of the remaining gap, so for delta
	 * in 0..1 it never drops below the minimum. Example: width 88, minimum 11, delta 0.5 gives 88
	 * − 77 × 0.5 = 49.5.
	 */
	private void shrinkTail(float delta) {
		tailWidth -= (tailWidth - tailMinWidth) * delta;
	}

	private void drawBubbles(Canvas canvas) {
		for (Bubble bubble : bubbles) {
			// The paint's color is set per bubble because each bubble fades on its own alpha.
			bubblePaint.setColor(ColorUtils.withAlpha(Color.WHITE, bubble.alpha));
			canvas.drawCircle(bubble.position.x, bubble.position.y,
					bubbleRadius, bubblePaint);
		}
	}

	/**
	 * launchPoint sits launchOffset below the bottom edge and tailControl half of maxRadius above
	 * it; new objects are made on each size change, so sparks in flight read the new launchPoint.
	 */
	private void updateAnchors() {
		launchPoint = new PointF(viewWidth / 2.0f, viewHeight + launchOffset);
		tailControl = new PointF(viewWidth / 2.0f, viewHeight - maxRadius / 2.0f);
	}

	private void drawStreaks(Canvas canvas) {
		for (Streak streak : streaks) {
			streakPaint.setColor(streak.color);
			// Each streak is a vertical line from its position up by streakLength.
			canvas.drawLine(streak.position.x, streak.position.y, streak.position.x,
					streak.position.y - streakLength, streakPaint);
		}
	}

	/**
	 * 启动所有动画
	 */
	private void startAnimations() {
		// Flags are set before the threads start because each loop checks them first. The spark
		// and bubble messages those threads post are handled only after this method returns on the
		// handler's thread, so launchRocket has already set rocketView and launchPoint is in
		// place.
		running = true;
		launching = true;
		tailVisible = true;
		startSparkTimer();
		startRedrawLoop();
		startStreakTimer();
		launchRocket();
		startBubbleTimer();
	}

	private void drawSparks(Canvas canvas) {
		for (Spark spark : sparks) {
			canvas.drawCircle(spark.position.x, spark.position.y,
					spark.radius, whitePaint);
		}
	}

	private void spawnBubble() {
		// Bubbles start at the rocket's bottom edge and are skipped once that edge is below
		// viewHeight − maxRadius. Over 500 ms each falls toward that limit and fades: with startY
		// 400, bottom 600 and value 0.5, it sits at y 500 with alpha 0.5.
		float bottom = viewHeight - maxRadius;
		final float startY = rocketView.getBottom() + rocketView.getTranslationY();
		if (startY > bottom) {
			return;
		}
		final PointF p = new PointF(viewWidth / 2.0f - bubbleSpread / 2.0f
				+ random.nextFloat() * bubbleSpread, startY);
		final Bubble bubble = obtainBubble(1.0f, p);
		AnimatorBuilder.ofValue()
				.setDuration(500)
				.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						bubbles.remove(bubble);
						recycleBubble(bubble);
					}

					@Override
					public void onAnimationStart(Animator animation) {
						// Added on start rather than when obtained, so a bubble is drawn only
						// while its animator runs.
						bubbles.add(bubble);
					}
				})
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float delta = (float) animation.getAnimatedValue();
						bubble.alpha = 1.0f - delta;
						bubble.position.y = startY + delta * (bottom - startY);
					}
				})
				.buildAnimator(0.0f, 1.0f)
				.start();
	}

	/**
	 * 动画效果为：从屏幕底部向上以减速的形式
	 * 飞到屏幕中间，停留一段时间后，迅速加速
	 * 飞出屏幕.
	 */
	private void launchRocket() {
		rocketView = createRocketView();
		addView(rocketView);

		// The rocket is placed only by translation, starting just below the bottom edge and
		// centered horizontally.
		float startX = viewWidth / 2.0f - rocketSize / 2.0f;
		float startY = viewHeight;
		rocketView.setTranslationX(startX);
		rocketView.setTranslationY(startY);

		// Example with viewHeight 1600: the rocket rises to 800, bobs between 800 and 800 +
		// hoverRange, then exits from the lower point to −rocketSize, fully above the top.
		float hoverStart = viewHeight / 2.0f;
		float hoverEnd = hoverStart + hoverRange;
		float exitEnd = -rocketSize;

		// The three animators are built before any starts because each end listener starts the
		// next through its field: enter for 1000 ms, hover for 1500 ms, exit for 500 ms with
		// acceleration.
		exitAnimator = AnimatorBuilder.ofObject()
				.setTarget(rocketView)
				.setProperty(Property.TranslationY)
				.setDuration(500)
				.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Clearing these flags ends the spark, streak and bubble timers and hides
						// the tail; the end callback goes through the handler, so
						// removeCallbacksAndMessages on detach can drop it.
						launching = false;
						tailVisible = false;
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (endCallback != null) {
									endCallback.onEnd();
								}
							}
						}, 1000);
					}
				})
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// The interpolated fraction is used, so tail shrinking and scrolling speed
						// up along with the accelerating exit.
						float delta = animation.getAnimatedFraction();
						shrinkTail(delta);
						advanceScroll(delta);
					}
				})
				.setInterpolator(new AccelerateInterpolator())
				.buildAnimator(hoverEnd, exitEnd);

		hoverAnimator = AnimatorBuilder.ofObject()
				.setTarget(rocketView)
				.setInterpolator(new LinearInterpolator())
				.setProperty(Property.TranslationY)
				.setDuration(1500)
				.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						exitAnimator.start();
					}
				})
				.buildAnimator(hoverStart, hoverEnd, hoverStart, hoverEnd);

		enterAnimator = AnimatorBuilder.ofObject()
				.setTarget(rocketView)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.setProperty(Property.TranslationY)
				.setDuration(1000)
				.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						hoverAnimator.start();
					}
				})
				.buildAnimator(startY, hoverStart);

		enterAnimator.start();
	}

	/**
	 * 产生条纹，逐渐消失在底部
	 */
	private void spawnStreak() {
		// x falls between the two margins and alpha between 0.8 and 1.0.
		float x = streakMargin + random.nextFloat() * (viewWidth - streakMargin * 2.0f);
		final PointF start = new PointF(x, 0);
		float alpha = 0.8f + random.nextFloat() * 0.2f;
		final Streak streak = obtainStreak(ColorUtils.withAlpha(Color.WHITE, alpha), start);
		// Ending at viewHeight + streakLength moves the whole line, which is drawn upward from its
		// position, below the bottom edge.
		final float end = viewHeight + streakLength;
		AnimatorBuilder.ofValue()
				.setInterpolator(new LinearInterpolator())
				.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						streaks.remove(streak);
						recycleStreak(streak);
					}

					@Override
					public void onAnimationStart(Animator animation) {
						streaks.add(streak);
					}
				})
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (float) animation.getAnimatedValue();
						// set mutates the stored PointF in place, so drawStreaks sees the new y
						// without reassigning.
						streak.position.set(streak.position.x, value * end);
					}
				})
				.setDuration(400)
				.buildAnimator(0.0f, 1.0f)
				.start();
	}

	/**
	 * Sparks start at radius 0, and endY lies between viewHeight − launchOffset and viewHeight,
	 * shifted by scrollOffset. When leftSide is true the control point is at three quarters of the
	 * width and the end is past the right edge; otherwise at one quarter and past the left edge.
	 */
	private void spawnSpark() {
		// Starts at a copy of launchPoint, but each update reads launchPoint itself, so the exit
		// scroll also moves sparks already in flight.
		final Spark spark = obtainSpark(new PointF(launchPoint.x, launchPoint.y),
				0, viewHeight - random.nextFloat() * launchOffset + scrollOffset);
		final PointF control;
		final float endX;
		if (leftSide) {
			control = new PointF(3 * viewWidth / 4, viewHeight - maxRadius / 2.0f + scrollOffset);
			endX = viewWidth + maxRadius;
			leftSide = false;
		} else {
			control = new PointF(viewWidth / 4, viewHeight - maxRadius / 2.0f + scrollOffset);
			endX = -maxRadius;
			leftSide = true;
		}

		AnimatorBuilder.ofValue()
				.setDuration(1000)
				.setInterpolator(new AccelerateInterpolator())
				.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						sparks.remove(spark);
						recycleSpark(spark);
					}

					@Override
					public void onAnimationStart(Animator animation) {
						sparks.add(spark);
					}
				})
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float delta = (float) animation.getAnimatedValue();
						// Radius grows from minRadius to maxRadius. Example for x with viewWidth
						// 1000 and maxRadius 160 in the right case: control 750, end 1160,
						// fraction 0.5 gives 0.25 × 500 + 0.5 × 750 + 0.25 × 1160 = 790.
						spark.radius = minRadius + delta * (maxRadius - minRadius);
						delta = animation.getAnimatedFraction();
						spark.position.x = BezierMath.quadraticBezier(
								launchPoint.x, control.x, endX, delta);
						spark.position.y = BezierMath.quadraticBezier(
								launchPoint.y, control.y, spark.endY, delta);
					}
				})
				.buildAnimator(0.0f, 1.0f)
				.start();
	}

	/**
	 * Posts a bubble spawn every 100 ms; the flags are read only before each post, so one more
	 * message can follow their clearing.
	 */
	private void startBubbleTimer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (tailVisible && running) {
					handler.sendEmptyMessage(4);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
		}).start();
	}

	/**
	 * Streaks come every 200 ms until the launch ends or the view is detached.
	 */
	private void startStreakTimer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (launching && running) {
					handler.sendEmptyMessage(3);
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
		}).start();
	}

	/**
	 * Sparks come every 100 ms under the same conditions as streaks.
	 */
	private void startSparkTimer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (launching && running) {
					handler.sendEmptyMessage(2);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
		}).start();
	}

	/**
	 * Requests a redraw about every 10 ms until detach, which drives all the particle drawing.
	 */
	private void startRedrawLoop() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (running) {
					handler.sendEmptyMessage(1);
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
		}).start();
	}

	/**
	 * The rocket is a square of rocketSize pixels.
	 */
	private View createRocketView() {
		ImageView rocket = new ImageView(getContext());
		rocket.setLayoutParams(new FrameLayout.LayoutParams(rocketSize, rocketSize));
		rocket.setImageResource(R.drawable.ic_memory_clean_rocket);
		return rocket;
	}

	/**
	 * Waits 500 ms before the animations begin; onSizeChanged must have run by then, as spawning
	 * and launching read the size and anchors it sets.
	 */
	public void start() {
		handler.sendEmptyMessageDelayed(0, 500);
	}

	@SuppressWarnings("WeakerAccess")
	public interface EndCallback {
		void onEnd();
	}

	/**
	 * Particles and tail are painted before super.dispatchDraw, so the rocket child is drawn on
	 * top of them.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		drawSparks(canvas);
		drawStreaks(canvas);
		drawBubbles(canvas);
		drawTail(canvas);
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops every timer thread and drops a queued start or end callback. Spark, streak and
		// bubble animators are not held, so they run to their end.
		running = false;
		handler.removeCallbacksAndMessages(null);
		AnimatorUtils.cancelAnimator(enterAnimator);
		AnimatorUtils.cancelAnimator(hoverAnimator);
		AnimatorUtils.cancelAnimator(exitAnimator);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// launchRocket reads these sizes once, so a later size change does not move the rocket's
		// planned path.
		viewWidth = w;
		viewHeight = h;
		updateAnchors();
	}

	public void setEndCallback(EndCallback callback) {
		this.endCallback = callback;
	}

	/**
	 * endY is the Bézier end y fixed at spawn; position and radius change on every animator
	 * update.
	 */
	private static final class Spark {
		private PointF position;
		private float radius;
		private float endY;

		public Spark(PointF position, float radius, float endY) {
			this.position = position;
			this.radius = radius;
			this.endY = endY;
		}

		public void reset(PointF position, float radius, float endY) {
			this.position = position;
			this.radius = radius;
			this.endY = endY;
		}
	}

	private static final class Streak {
		private int color;
		private PointF position;

		public Streak(int color, PointF position) {
			this.color = color;
			this.position = position;
		}

		public void reset(int color, PointF position) {
			this.color = color;
			this.position = position;
		}
	}

	private final class Bubble {

		private float alpha;
		private PointF position;

		public Bubble(float alpha, PointF position) {
			this.alpha = alpha;
			this.position = position;
		}

		public void reset(float alpha, PointF position) {
			this.alpha = alpha;
			this.position = position;
		}
	}

}
