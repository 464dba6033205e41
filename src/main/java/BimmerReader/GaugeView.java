/*
 * Draws one sensor as a square dial: a gray 270-degree track, a blue arc for where the value sits
 * between minimum and maximum, and the value and name as text. The self view forwards its measure,
 * draw and detach calls here. setSensor must run before the first draw, and setValue then animates
 * the drawn value toward each reading over 200 ms.
 */
package BimmerReader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.*;
import android.view.View;
import mono.android.TypeManager;

public class GaugeView
{
	final ixtetor.GaugeView self;
	final Paint paint = new Paint ();
	final ValueAnimator animator = new ValueAnimator ().setDuration (200);
	String name;
	double min, max, value;

	public GaugeView (ixtetor.GaugeView self, Context context)
	{
		this.self = self;
		animator.addUpdateListener (a -> {
			// Each frame stores the interpolated value and redraws, so onDraw shows the arc
			// sweeping rather than jumping.
			value = (float) a.getAnimatedValue ();
			self.invalidate ();
		});
	}

	public GaugeView (ixtetor.GaugeView self, Context context, android.util.AttributeSet attrs)
	{
		this (self, context);
	}

	public GaugeView (ixtetor.GaugeView self, Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		this (self, context);
	}

	public void setSensor (String name, java.util.DoubleSummaryStatistics range)
	{
		this.name = name;
		// Starting at the minimum makes the first setValue sweep up from an empty arc.
		min = value = range.getMin ();
		max = range.getMax ();
	}

	public void setValue (double newValue)
	{
		// Animates from the currently drawn value, so a call made mid-animation continues from
		// where the arc is now.
		animator.setFloatValues ((float) value, (float) newValue);
		animator.start ();
	}

	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		int side = Math.min (View.MeasureSpec.getSize (widthMeasureSpec), View.MeasureSpec.getSize (heightMeasureSpec));
		TypeManager.callBase (self, "setMeasuredDimension", side, side);
	}

	public void onDraw (Canvas canvas)
	{
		float side = self.getWidth ();
		RectF dial = new RectF (side / 10, side / 10, side * 0.9f, side * 0.9f);
		paint.setStyle (Paint.Style.STROKE);
		paint.setStrokeWidth (side / 20);
		paint.setTextSize (side / 8);
		paint.setTextAlign (Paint.Align.CENTER);
		paint.setColor (Color.GRAY);
		canvas.drawArc (dial, 135, 270, false, paint);
		paint.setColor (Color.BLUE);
		// Sweep is the value's share of the range times 270: min 0, max 8000 and value 4000 give
		// 135 degrees. Equal min and max give 0 instead of dividing by zero.
		canvas.drawArc (dial, 135, max > min ? (float) (270 * (value - min) / (max - min)) : 0, false, paint);
		paint.setStyle (Paint.Style.FILL);
		canvas.drawText (MainActivity.format (value), side / 2, side / 2, paint);
		canvas.drawText (name, side / 2, side * 0.8f, paint);
	}

	public void onDetachedFromWindow ()
	{
		TypeManager.callBase (self, "onDetachedFromWindow");
		animator.cancel ();
	}
}
