package com.draroren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.velmevex.cmfb.weather.StyleableIds;

/**
 * A row of page dots, centred: the current page drawn with the "actived" drawable, the others with
 * "unactived", "space" pixels apart. "total" is the count until setCount changes it.
 */
public class IndicatorView extends View {
	private Drawable actived;
	private Drawable unactived;
	private int space;
	private int count;
	private int curr;

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.Indicator);
		actived = a.getDrawable(StyleableIds.Indicator_actived);
		unactived = a.getDrawable(StyleableIds.Indicator_unactived);
		space = a.getDimensionPixelSize(StyleableIds.Indicator_space, 0);
		count = a.getInt(StyleableIds.Indicator_total, 0);
		a.recycle();
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public void setCurr(int curr) {
		this.curr = curr;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count <= 0 || actived == null || unactived == null) {
			return;
		}
		int w = actived.getIntrinsicWidth();
		int h = actived.getIntrinsicHeight();
		int x = (getWidth() - (count * w + (count - 1) * space)) / 2;
		int y = (getHeight() - h) / 2;
		for (int i = 0; i < count; i++) {
			Drawable dot = i == curr ? actived : unactived;
			dot.setBounds(x, y, x + w, y + h);
			dot.draw(canvas);
			x += w + space;
		}
	}
}
