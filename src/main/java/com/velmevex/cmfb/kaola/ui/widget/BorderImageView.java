/*
 * An ImageView that strokes a rounded-rectangle border on top of its image after the normal
 * drawing, using the color, width and corner radius given through the setters. The setters only
 * store values and do not request a redraw, so changes appear on the next draw.
 */
package com.velmevex.cmfb.kaola.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BorderImageView extends ImageView {

	/**边框的颜色*/
	private int mBorderColor;
	
	/**边框的宽度*/
	private int mBorderWidth;
	
	/**边框的圆角半径*/
	private float mBorderRadius;

	public BorderImageView(Context context, AttributeSet set) {
		super(context, set);
	}
	
	public BorderImageView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
	}
	
	public int getBorderColor() {
		return mBorderColor;
	}
	
	public float getBorderRadius() {
		return mBorderRadius;
	}
	
	public int getBorderwidth() {
		return mBorderWidth;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		ViewGroup.LayoutParams params = getLayoutParams();
		// The rectangle comes from the layout params, so the border fits the view only when the
		// width and height there are given as explicit pixel sizes.
		RectF rectF = new RectF(0, 0, params.width, params.height);
		Paint paint = new Paint();
		// mBorderColor starts at 0, which is a fully transparent color, so no border shows until
		// setBorderColor is called.
		paint.setColor(mBorderColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(mBorderWidth);
		canvas.drawRoundRect(rectF, mBorderRadius, mBorderRadius, paint);
	}
	
	public void setBorderColor(int borderColor) {
		mBorderColor = borderColor;
	}
	
	public void setBorderRadius(float borderRadius) {
		mBorderRadius = borderRadius;
	}
	
	public void setBorderwidth(int borderwidth) {
		mBorderWidth = borderwidth;
	}
	
}
