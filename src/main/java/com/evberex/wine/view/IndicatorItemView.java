/*
 * Draws one node of a vertical indicator: a gray line from the top down to a dot, the dot itself,
 * and a gray line from below the dot to the bottom. setFirst and setLast pick the variant and
 * trigger a redraw. The first node has no upper line and a two-tone dot, other nodes get a small
 * gray dot, and the last node has no lower line. All sizes are dp values multiplied by the display
 * density.
 */
package com.evberex.wine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evberex.wine.util.DisplayUtil;

public class IndicatorItemView extends View {

	private Paint grayPaint, lightPaint, darkPaint;
	private float dotSpacing, smallDotRadius, largeDotRadius, density;
	private int dotTop;
	private RectF grayDotRect, lightDotRect, darkDotRect;

	private boolean first, last;

	public IndicatorItemView(Context context) {
		super(context);
		initPaints(context);
	}

	public IndicatorItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public IndicatorItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}

	private void initPaints(Context context) {
		grayPaint = new Paint();
		grayPaint.setAntiAlias(true);
		grayPaint.setColor(Color.parseColor("#d7d7d7"));
		grayPaint.setStyle(Paint.Style.FILL);
		
		lightPaint = new Paint();
		lightPaint.setAntiAlias(true);
		lightPaint.setColor(Color.parseColor("#e3caad"));
		lightPaint.setStyle(Paint.Style.FILL);
		
		darkPaint = new Paint();
		darkPaint.setAntiAlias(true);
		darkPaint.setColor(Color.parseColor("#c7965b"));
		darkPaint.setStyle(Paint.Style.FILL);
		
		density = DisplayUtil.getDensity(context);
		// In dp, the upper line ends at 22 and the lower line starts at 32, leaving a 10 dp band
		// for the dot.
		dotTop = (int) (22 * density);
		
		dotSpacing = 3 * density;
		smallDotRadius = 5 * density;
		largeDotRadius = 4 * density;
		
		grayDotRect = new RectF();
		grayDotRect.left = 3 * density;
		// The gray dot uses dotSpacing as its radius: a 6 dp circle spanning x 3 to 9 and y 24 to
		// 30, centred on the line at x 6.
		grayDotRect.right = grayDotRect.left + dotSpacing * 2;
		grayDotRect.top = dotTop + 2 * density;
		grayDotRect.bottom = grayDotRect.top + dotSpacing * 2;
		
		lightDotRect = new RectF();
		lightDotRect.left = 1 * density;
		// The light dot is 10 dp across, spanning x 1 to 11 and y 20 to 30, centred at (6, 25).
		lightDotRect.right = lightDotRect.left + smallDotRadius * 2;
		lightDotRect.top = 20 * density;
		lightDotRect.bottom = lightDotRect.top + smallDotRadius * 2;
		
		darkDotRect = new RectF();
		darkDotRect.left = 2 * density;
		// The dark dot is 8 dp across, spanning x 2 to 10 and y 21 to 29. It shares the light
		// dot's centre, leaving a 1 dp light ring around it.
		darkDotRect.right = darkDotRect.left + largeDotRadius * 2;
		darkDotRect.top = 21 * density;
		darkDotRect.bottom = darkDotRect.top + largeDotRadius * 2;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (!first) {
			canvas.drawLine(6 * density, 0, 6 * density, dotTop, grayPaint);
		}
		
		if (first) {
			// The dark dot is drawn second so it stays on top of the light one.
			canvas.drawOval(lightDotRect, lightPaint);
			canvas.drawOval(darkDotRect, darkPaint);
		} else {
			canvas.drawOval(grayDotRect, grayPaint);
		}
		
		if (!last) {
			// The lower line runs from 32 dp to the view's current height, so it stretches with
			// the row.
			canvas.drawLine(6 * density, dotTop + 10 * density, 6 * density, getHeight(), grayPaint);
		}
		super.onDraw(canvas);
	}
	
	public void setFirst(boolean first) {
		this.first = first;
		invalidate();
	}
	
	public void setLast(boolean last) {
		this.last = last;
		invalidate();
	}
}
