/*
 * Draws a rocket launch in a layout: a rocket image rises to mid-height, bobs twice, then shoots
 * off the top while sparks, falling streaks, bubbles and a white beam are painted behind it.
 * start() queues message 0 on the handler, which starts four background threads; each thread posts
 * a message at a fixed interval to spawn one particle or to redraw. Each particle is taken from a
 * pool, driven by its own animator, and kept in a live list only between that animator's start and
 * end. The three rocket animators are chained by their end listeners. The end of the launch clears
 * the flags that stop the spawn loops and, one second later, calls the end callback.
 */
package com.quick.memory.clean.widget;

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

import com.quick.memory.clean.R;
import com.tools.libs.main.other.accelerateclean.tools.util.ColorUtils;
import com.tools.libs.main.other.accelerateclean.tools.util.DimenUtils;
import com.demo.cleanlib.animation.AnimatorBuilder;
import com.demo.cleanlib.animation.AnimatorBuilder.AnimatedProperty;
import com.demo.cleanlib.animation.AnimatorUtils;
import com.tools.libs.main.other.accelerateclean.tools.BezierMath;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class RocketAnimLayout extends RelativeLayout {

  /**
   * Live sparks that dispatchDraw paints. Each list and its pool are only changed from animator
   * and handler callbacks, so they stay on one thread while the loop threads only post messages.
   */
  private List<Spark> sparks = new LinkedList<>();
  private LinkedList<Spark> sparkPool = new LinkedList<>();

  private List<Streak> streaks = new LinkedList<>();
  private LinkedList<Streak> streakPool = new LinkedList<>();

  private List<Bubble> bubbles = new LinkedList<>();
  private LinkedList<Bubble> bubblePool = new LinkedList<>();

  private Paint bubblePaint;
  private Paint dotPaint;
  private Paint trailPaint;
  private Paint streakPaint;
  private PointF startPoint;
  private PointF trailControl;

  private View rocketView;

  private Animator hoverAnim;

  private Animator riseAnim;
  private Animator launchAnim;

  private int rocketSize;

  private float layoutWidth;
  private float layoutHeight;

  private float dotRadius;
  /**
   * Also the starting spark radius and the per-frame step used by advance().
   */
  private float minRadius; //最近尾焰大小
  private float bubbleRange; //尾部圆的半径
  private float launchSpread;

  private Random random = new Random();

  /**
   * Vertical gap between the two hover positions; a larger y is lower on screen.
   */
  private float travelDistance;
  /**
   * Total downward shift added during the launch; new sparks add it to their end and control y.
   */
  private float scrollOffset;
  private float streakLength;
  private float sideMargin;

  private float swayWidth;
  private float riseSpeed;

  private boolean leftSide;
  /**
   * Read by the loop threads, so these flags are volatile; running stops all four loops, flaming
   * stops the spark and streak loops.
   */
  private volatile boolean running;
  private volatile boolean flaming;
  private Path trailPath;

  private float trailStartWidth;
  private float trailEndWidth;
  /**
   * Controls drawing of the beam and, with running, keeps the bubble loop alive.
   */
  private volatile boolean trailVisible;

  private EndCallback endCallback;

  /**
   * The handler is built without an explicit Looper, so it uses the looper of the thread that
   * creates the view, and every message runs there. Message 0 starts everything, 1 redraws, and 2
   * to 4 spawn a spark, a streak or a bubble.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override public boolean handleMessage(Message msg) {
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

  public RocketAnimLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RocketAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();
  }

  /**
   * Reuses a pooled bubble when one exists, otherwise allocates one; reset replaces the point with
   * the caller's new PointF rather than writing into the old one.
   */
  private Bubble obtainBubble(float alpha, PointF position) {
    Bubble bubble;

    if (bubblePool.isEmpty()) {
      bubble = new Bubble(alpha, position);
    } else {
      bubble = bubblePool.poll();
      bubble.reset(alpha, position);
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

  private void init() {
    dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    dotPaint.setColor(Color.WHITE);

    bubbleRange = DimenUtils.dpToPx(getContext(), 64);
    minRadius = DimenUtils.dpToPx(getContext(), 24);
    launchSpread = DimenUtils.dpToPx(getContext(), 24);
    // The beam origin and scrollOffset move down by this amount, scaled by the launch fraction, on
    // every launch frame.
    riseSpeed = minRadius;

    streakPaint = new Paint();
    float streakWidth = DimenUtils.dpToPx(getContext(), 2);
    streakPaint.setStrokeWidth(streakWidth);
    streakLength = DimenUtils.dpToPx(getContext(), 64);
    sideMargin = DimenUtils.dpToPx(getContext(), 16);

    bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bubblePaint.setColor(Color.WHITE);

    travelDistance = DimenUtils.dpToPx(getContext(), 64);
    rocketSize = (int) DimenUtils.dpToPx(getContext(), 88);

    dotRadius = DimenUtils.dpToPx(getContext(), 3);
    swayWidth = DimenUtils.dpToPx(getContext(), 24);

    trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    trailPaint.setColor(ColorUtils.withAlpha(Color.WHITE, 0.5f));

    trailPath = new Path();
    // The beam is one eighth of the rocket's width where it leaves the rocket and full rocket
    // width at the bottom edge until the launch narrows it.
    trailStartWidth = rocketSize / 8f;
    trailEndWidth = rocketSize;
  }

  /**
   * Called on every launch frame with the cumulative fraction, so the shift grows as the launch
   * speeds up. For example, with riseSpeed at 63 px, a frame at fraction 0.5 adds 31.5 px to both
   * values.
   */
  private void advance(float fraction) {
    startPoint.y += riseSpeed * fraction;
    scrollOffset += riseSpeed * fraction;
  }

  private void drawTrail(Canvas canvas) {
    if (rocketView != null && trailVisible) {
      // Skips the beam while the rocket's top is still lower than one rocket height above the
      // bottom, meaning the rocket is not yet fully inside the layout.
      if (rocketView.getY() > layoutHeight - rocketView.getHeight()) {
        return;
      }

      // Curved beam from the rocket's center down to the bottom edge, narrow at the top.
      trailPath.reset();
      float centerX = layoutWidth / 2f;
      float rocketY = rocketView.getY();
      float rocketHalfHeight = rocketView.getHeight() / 2f;
      trailPath.moveTo(centerX + trailStartWidth / 2f, rocketY + rocketHalfHeight);
      trailPath.quadTo(trailControl.x, trailControl.y, centerX + trailEndWidth / 2f, layoutHeight);
      trailPath.lineTo(centerX - trailEndWidth / 2f, layoutHeight);
      trailPath.quadTo(trailControl.x, trailControl.y, centerX - trailStartWidth / 2f,
          rocketY + rocketHalfHeight);
      trailPath.close();
      canvas.drawPath(trailPath, trailPaint);
    }
  }

  private void recycleBubble(Bubble bubble) {
    bubblePool.offer(bubble);
  }

  private void recycleSpark(Spark spark) {
    sparkPool.offer(spark);
  }

  private void recycleStreak(Streak streak) {
    streakPool.offer(streak);
  }

  private void initPoints() {
    // Sparks start launchSpread below the bottom edge; the beam and spark curves bend through a
    // point half of bubbleRange above it.
    startPoint = new PointF(layoutWidth / 2f, layoutHeight + launchSpread);
    trailControl = new PointF(layoutWidth / 2f, layoutHeight - bubbleRange / 2f);
  }

  /**
   * Moves the bottom width toward the top width by the given fraction of the remaining gap on each
   * frame. For example, with widths 11 and 88, a frame at 0.5 gives 88 - 77 * 0.5 = 49.5, and
   * later frames keep narrowing from there.
   */
  private void shrinkTrail(float fraction) {
    trailEndWidth = trailEndWidth - (trailEndWidth - trailStartWidth) * fraction;
  }

  private void drawBubbles(Canvas canvas) {
    for (Bubble b : bubbles) {
      // Alpha fades with the bubble's animator, so the shared paint's color is set again for each
      // bubble.
      bubblePaint.setColor(ColorUtils.withAlpha(Color.WHITE, b.alpha));
      canvas.drawCircle(b.position.x, b.position.y, dotRadius, bubblePaint); //中间部位
    }
  }

  /**
   * Sets the flags before the loops start, because each loop checks them before its first post.
   * startRocket runs before the bubble loop so that spawnBubble finds rocketView set.
   */
  private void startAnimations() {
    running = true;
    flaming = true;
    trailVisible = true;
    startSparkLoop();
    startRedrawLoop();
    startStreakLoop();
    startRocket();
    startBubbleLoop();
  }

  private void drawStreaks(Canvas canvas) {
    for (Streak s : streaks) {
      streakPaint.setColor(s.color);
      canvas.drawLine(s.position.x, s.position.y, s.position.x,
          s.position.y - streakLength, streakPaint);
    }
  }

  private void spawnBubble() {
    final float endY = layoutHeight - bubbleRange;
    // The rocket's bottom edge on screen, because the rocket is placed at the top of the layout
    // and moved only by translation.
    final float startY = rocketView.getBottom() + rocketView.getTranslationY();

    // No bubble is made once the rocket's bottom is below the line bubbleRange above the bottom
    // edge.
    if (startY > endY) {
      return;
    }

    final Bubble bubble =
        obtainBubble(1f, new PointF(layoutWidth / 2f - swayWidth / 2f + random.nextFloat() * swayWidth,
            startY));

    AnimatorBuilder.valueAnimator().duration(500).listener(new AnimatorListenerAdapter() {
      @Override public void onAnimationStart(Animator animation) {
        bubbles.add(bubble);
      }

      @Override public void onAnimationEnd(Animator animation) {
        bubbles.remove(bubble);
        recycleBubble(bubble);
      }
    }).updateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        bubble.alpha = 1f - fraction;
        // The bubble moves down from the rocket toward endY and fades out over 500 ms.
        bubble.position.y = startY + fraction * (endY - startY);
      }
    }).build(new float[] {0f, 1f}).start();
  }

  private void drawSparks(Canvas canvas) {
    for (Spark spark : sparks) {
      canvas.drawCircle(spark.position.x, spark.position.y, spark.radius, dotPaint);
    }
  }

  private void startRocket() {
    rocketView = createRocketView();
    addView(rocketView);

    // The rocket is centered horizontally and starts just below the bottom edge.
    float startX = layoutWidth / 2f - rocketSize / 2f; //动画初始X
    float startY = layoutHeight; //动画初始Y

    rocketView.setTranslationX(startX);
    rocketView.setTranslationY(startY);
    // Named max because it is the higher point on screen. With a height of 1600 and travelDistance
    // of 168, the rocket rises from 1600 to 800, then hovers 800, 968, 800, 968, then launches
    // from 968 to minus rocketSize.
    final float rocketMaxTravelY = layoutHeight / 2f;
    final float rocketMinTravelY = rocketMaxTravelY + travelDistance;

    launchAnim =
        AnimatorBuilder.objectAnimator().target(rocketView).property(AnimatedProperty.TranslationY).duration(500).listener(
            new AnimatorListenerAdapter() {
              @Override public void onAnimationEnd(Animator animation) {
                // Clearing these flags stops the spark, streak and bubble loops and hides the
                // beam, while the redraw loop keeps painting the remaining particles until they
                // finish.
                flaming = false;
                trailVisible = false;
                handler.postDelayed(new Runnable() {
                  @Override public void run() {
                    if (endCallback != null) {
                      endCallback.onEnd();
                    }
                  }
                }, 1000);
              }
            }).updateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animation) {
            float animatedFraction = animation.getAnimatedFraction();
            shrinkTrail(animatedFraction);
            advance(animatedFraction);
          }
        }).interpolator(new AccelerateInterpolator()).build(new float[] {rocketMinTravelY, -rocketSize});
    hoverAnim =
        AnimatorBuilder.objectAnimator().target(rocketView).interpolator(new LinearInterpolator()).property(AnimatedProperty.TranslationY).duration(1500).listener(
            new AnimatorListenerAdapter() {
              @Override public void onAnimationEnd(Animator animation) {
                launchAnim.start();
              }
            }).build(new float[] {rocketMaxTravelY, rocketMinTravelY, rocketMaxTravelY, rocketMinTravelY});
    riseAnim =
        AnimatorBuilder.objectAnimator().target(rocketView).interpolator(new AccelerateDecelerateInterpolator()).property(
            AnimatedProperty.TranslationY).duration(1000).listener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            hoverAnim.start();
          }
        }).build(new float[] {startY, rocketMaxTravelY});
    riseAnim.start();
  }

  private void spawnStreak() {
    // x is spread evenly between sideMargin from each side; y starts at the top edge.
    PointF position = new PointF(sideMargin + (layoutWidth - sideMargin * 2f) * random.nextFloat(), 0);
    final Streak streak =
        obtainStreak(ColorUtils.withAlpha(Color.WHITE, 0.8f + 0.2f * random.nextFloat()), position);
    // The line is drawn upward from its point by streakLength, so ending at layoutHeight +
    // streakLength moves its top exactly to the bottom edge.
    final float endY = layoutHeight + streakLength;
    AnimatorBuilder.valueAnimator().interpolator(new LinearInterpolator()).listener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        streaks.remove(streak);
        recycleStreak(streak);
      }

      @Override public void onAnimationStart(Animator animation) {
        streaks.add(streak);
      }
    }).updateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        streak.position.set(streak.position.x, fraction * endY);
      }
    }).duration(400).build(new float[] {0f, 1f}).start();
  }

  private void spawnSpark() {
    // A random y up to launchSpread above the bottom edge, moved down by scrollOffset, where the
    // spark's vertical path ends.
    float endY = layoutHeight - random.nextFloat() * launchSpread + scrollOffset;
    // The spark starts at a copy of startPoint, but the curve below reads the live startPoint, so
    // advance() during the launch drags in-flight sparks downward. The radius of 0 is replaced on
    // the first frame.
    final Spark spark = obtainSpark(new PointF(startPoint.x, startPoint.y), 0f, endY);
    final PointF control;
    final float endX;
    // Alternate the side each spark curves toward.
    if (leftSide) {
      leftSide = false;
      endX = layoutWidth + bubbleRange;
      // The curve ends bubbleRange past one side edge and bends through a quarter of the width
      // from that side.
      control = new PointF(layoutWidth * 3 / 4f, layoutHeight - bubbleRange / 2f + scrollOffset);
    } else {
      leftSide = true;
      endX = -bubbleRange;
      control = new PointF(layoutWidth / 4f, layoutHeight - bubbleRange / 2f + scrollOffset);
    }

    AnimatorBuilder.valueAnimator().duration(1000).interpolator(new AccelerateInterpolator()).listener(
        new AnimatorListenerAdapter() {
          @Override public void onAnimationStart(Animator animation) {
            sparks.add(spark);
          }

          @Override public void onAnimationEnd(Animator animation) {
            sparks.remove(spark);
            recycleSpark(spark);
          }
        }).updateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float f = (float) animation.getAnimatedValue();
        // The radius grows from minRadius to bubbleRange over the accelerating value, while the
        // position follows the plain time fraction.
        spark.radius = minRadius + f * (bubbleRange - minRadius);
        float fraction = animation.getAnimatedFraction();
        spark.position.x = BezierMath.quadraticBezier(startPoint.x, control.x, endX, fraction);
        spark.position.y = BezierMath.quadraticBezier(startPoint.y, control.y, spark.endY, fraction);
      }
    }).build(new float[] {0f, 1f}).start();
  }

  private void startBubbleLoop() {
    new Thread(new Runnable() {
      @Override public void run() {
        while (trailVisible && running) {
          // Posts a bubble spawn every 100 ms; the spawn itself runs on the handler's thread.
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

  private void startStreakLoop() {
    new Thread(new Runnable() {
      @Override public void run() {
        while (flaming && running) {
          // A streak spawn every 200 ms while flaming.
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

  private void startSparkLoop() {
    new Thread(new Runnable() {
      @Override public void run() {
        while (flaming && running) {
          // A spark spawn every 100 ms while flaming.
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

  private void startRedrawLoop() {
    new Thread(new Runnable() {
      @Override public void run() {
        while (running) {
          // Asks for a redraw about every 10 ms while running, which moves the particles the
          // animators update.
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

  private View createRocketView() {
    ImageView view = new ImageView(getContext());
    // rocketSize is square; these params have no rules, so the rocket sits at the top-left and is
    // moved only by translation.
    view.setLayoutParams(new FrameLayout.LayoutParams(rocketSize, rocketSize));
    view.setImageResource(R.drawable.ic_memory_clean_rocket);
    return view;
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    // The particles and beam are painted before super.dispatchDraw, so the rocket child is drawn
    // on top of them.
    drawSparks(canvas);
    drawStreaks(canvas);
    drawBubbles(canvas);
    drawTrail(canvas);
    super.dispatchDraw(canvas);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // All four loops see this and stop after their current sleep. A queued start or end callback
    // is dropped.
    running = false;
    handler.removeCallbacksAndMessages(null);

    AnimatorUtils.cancelAnimator(riseAnim);
    AnimatorUtils.cancelAnimator(hoverAnim);
    AnimatorUtils.cancelAnimator(launchAnim);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Sizes must be known before startPoint and trailControl can be placed; spawning a spark
    // before this would find startPoint null.
    layoutWidth = w;
    layoutHeight = h;
    initPoints();
  }

  /**
   * Starts the whole sequence 500 ms later, once onSizeChanged has placed startPoint.
   */
  public void start() {
    // Each call queues its own start, and each start adds another rocket view and another set of
    // loops.
    handler.sendEmptyMessageDelayed(0, 500);
  }

  public void setEndCallback(EndCallback endCallback) {
    this.endCallback = endCallback;
  }

  /**
   * Called once on the handler's thread, one second after the launch animation ends.
   */
  public interface EndCallback {

    void onEnd();
  }

  private static final class Spark {

    private PointF position;
    private float radius;
    /**
     * The y where the spark's curve ends, fixed when the spark is made.
     */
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

    /**
     * The line's bottom point; the streak extends streakLength above it.
     */
    private PointF position;
    private int color;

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

    /**
     * Starts at 1 and falls to 0 as the bubble's animator runs; drawBubbles uses it as the paint
     * alpha.
     */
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
