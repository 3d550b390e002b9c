/*
 * Draws page dots and one selection marker for a ViewPager. The last child is always the marker
 * and every child before it is a dot. onLayout spaces the dots pageStep apart, and the marker
 * moves by setTranslationX to page position times pageStep, both while the pager scrolls and in
 * tasks posted after a dot is added or removed. setPagerListener must come before adding or
 * removing dots, since those tasks read viewPager.
 */
package com.draroren.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velmevex.cmfb.resources.DimensionResources;
import com.velmevex.cmfb.resources.DrawableResources;

public class PagerIndicator extends RelativeLayout {
	ViewPager viewPager;
	float pageStep;
	PagerIndicatorListener listener;
	boolean awaitingWrap = false;
	/**
	 * Set when a dot is added or removed, so the next layout places the dots again.
	 */
	private boolean dotsChanged = false;
	
	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void addIndicator() {
		// Taken before addView, so it still points at the marker that bringToFront moves back to
		// the end.
		int last = getChildCount() - 1;
		ImageView iv = new ImageView(getContext());
		iv.setBackgroundResource(DrawableResources.ic_page_indicator_noselected);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp.rightMargin = getResources().getDimensionPixelSize(DimensionResources.pager_indicator_margin);
		rlp.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		// The new dot sits right of the last dot, whose id onLayout assigns if it had none.
		int prev = getChildAt(getChildCount() - 2).getId();
		iv.setId(prev + 1);
		rlp.addRule(RIGHT_OF, prev);
		addView(iv, rlp);
		// keep the selection marker above the new indicator
		getChildAt(last).bringToFront();
		dotsChanged = true;
		requestLayout();
		invalidate();
		post(new PagerIndicatorAddTask(this));
	}
	
	public void removeIndicator() {
		// Removes the rightmost dot, the child just before the marker.
		removeViewAt(getChildCount() - 2);
		dotsChanged = true;
		requestLayout();
		invalidate();
		post(new PagerIndicatorRemoveTask(this));
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (changed || dotsChanged) {
			dotsChanged = false;
			int childWidth = getChildAt(getChildCount() - 1).getMeasuredWidth();
			int childHeight = getChildAt(getChildCount() - 1).getMeasuredHeight();
			int indicatorWidth = getChildAt(0).getMeasuredWidth();
			int indicatorHeight = getChildAt(0).getMeasuredHeight();
			int childLeft = (int)((childWidth - indicatorWidth) / 2.0f);
			// Example: width 300, marker 60 wide, dots 20 wide, 4 dots: the first dot starts at
			// 20, pageStep is 240 / 3 = 80, and the dots sit at 20, 100, 180 and 260, each centred
			// under the marker at its page.
			if (getChildCount() > 2) {
				pageStep = (int)((getMeasuredWidth() - childWidth) * 1.0f / (getChildCount() - 2));
			} else {
				pageStep = 0.0f;
			}
			int childTop = Math.round((childHeight - indicatorHeight) / 2.0f);
			
			for (int i = 0; i < getChildCount() - 1; i++) {
				if (getChildAt(i).getId() == View.NO_ID) {
					getChildAt(i).setId(i + 111);
				}
				getChildAt(i).layout(childLeft, childTop, childLeft + indicatorWidth, childTop + indicatorHeight);
				childLeft += pageStep;
			}
			getChildAt(getChildCount() - 1).layout(0, 0, childWidth, childHeight);
		}
	}

	public void setCallback(PagerIndicatorListener l) {
		listener = l;
	}

	public void setPagerListener(ViewPager pager) {
		viewPager = pager;
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
	}
}
