/*
 * Draws a bar with rounded corners: a full-width track, and on top of it a filled part whose width
 * is progress divided by maxProgress. Colors come from XML attributes, and the bar color defaults
 * to opaque red. applyProgress either jumps to a new value or animates from the current one
 * through a single reused ValueAnimator. Each animation update writes progress and requests a
 * redraw. targetProgress remembers the last requested value, so asking again for the same value
 * neither restarts nor cancels anything.
 */
package org.dradera.dofeparticipant.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import org.dradera.dofeleader.R;

public class RoundedHorizontalProgressBar extends View implements ValueAnimator.AnimatorUpdateListener {

  private RectF rect;
	private Paint paint;
  private int progress = 0;
  /**
   * Holds the last value passed to applyProgress. While an animation runs, it differs from
   * progress, which holds the value currently drawn.
   */
  private int targetProgress = 0;
	private int maxProgress = 100;
	private int color;
  private int backgroundColor;
	/**
	 * Computed in the field initializer from the view's display metrics; for example, 2dp is 4px
	 * at a density of 2.0.
	 */
	private int roundRadius = dpToPx(2);

  /**
   * A single animator per view is reused, so a new animated request restarts it from whatever
   * value progress holds at that moment.
   */
  private ValueAnimator animator = new ValueAnimator();
  private static final DecelerateInterpolator interpolator = new DecelerateInterpolator();

  public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  private int dpToPx(float dp) {
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
  }

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedHorizontalProgressBar, 0, 0);
		try {
      color = ta.getColor(R.styleable.RoundedHorizontalProgressBar_rhpb_color, 0xFFFF0000);
      // A missing attribute gives 0, which onDraw treats as a request to derive a translucent
      // track from the bar color.
      backgroundColor = ta.getColor(R.styleable.RoundedHorizontalProgressBar_rhpb_background_color, 0);
		} finally {
			ta.recycle();
		}

		rect = new RectF();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);

    animator.addUpdateListener(this);
    // Each run lasts 400 ms, begins after a 100 ms start delay, and slows down toward the end.
    animator.setDuration(400);
    animator.setInterpolator(interpolator);
    animator.setStartDelay(100);
	}

  public void setProgressAnimated(int progress, boolean animated) {
    applyProgress(progress, animated, 100);
  }

  /**
   * For example, an animated request for 60 from 0, followed by another request for 60 mid-run,
   * leaves the run alone. A request for 80 restarts the animation from the value currently drawn,
   * say 35, and runs to 80.
   */
  public void applyProgress(int progress, boolean animated, long delay) {
    if (progress != targetProgress) {
      if (animated) {
        animator.setIntValues(this.progress, progress);
        animator.start();
      } else {
        // a running animation would overwrite the value set here
        animator.cancel();
        this.progress = progress;
        invalidate();
      }
    }

    targetProgress = progress;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The animated value is an Integer because the animator was given setIntValues.
    progress = (Integer) animator.getAnimatedValue();
    invalidate();
  }

	@Override
	protected void onDraw(Canvas canvas) {
    // Uses the canvas size, so both the track and the bar fill whatever area they are drawn into.
    int width = canvas.getWidth(); int height = canvas.getHeight();

    rect.set(0, 0, width, height);
		// Without an explicit background color, a translucent variant of the bar color is used
		paint.setColor(backgroundColor != 0 ? backgroundColor : ColorUtils.setAlphaComponent(color, 50));
		// The track is drawn first over the full width, so the filled part drawn next lies on top
		// of it.
		canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);

    // For example, width 300, progress 25 and maximum 100 give a 75px bar.
    // A zero maximum draws no bar.
    float progressWidth = maxProgress == 0 ? 0 : width * ((float) progress / maxProgress);

		// Reuses the same rect and paint for the filled part, resetting only the width and the
		// color.
		rect.set(0, 0, progressWidth, height);
    paint.setColor(color);
		canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
	}

	/** Set background color */
	@Override
	public void setBackgroundColor(int backgroundColor) {
		// Stores the color without calling super or invalidate. The view's own background is left
		// untouched, and the track changes at the next redraw.
		this.backgroundColor = backgroundColor;
	}

	/** Set progress bar color */
	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	/** Set maximum value of the progress */
	public void setMaxProgress(int maxProgress) {
		// Zero is accepted, and onDraw then draws only the track.
		if (maxProgress < 0) {
			throw new IllegalStateException("Maximum value can not be negative number.");
		}
		this.maxProgress = maxProgress;
		invalidate();
	}

	/** Set current progress value */
	public void setProgress(int progress) {
    // Takes the non-animated path: any running animation is cancelled, and the bar jumps straight
    // to the value.
    applyProgress(progress, false, 0);
	}

	/** Set round-rect radius in pixels */
	public void setRoundRadius(int roundRadius) {
		if (roundRadius < 0) {
			throw new IllegalStateException("Radius value can not be negative number.");
		}
		// A radius of 0 gives square corners.
		this.roundRadius = roundRadius;
		invalidate();
	}

}
