package com.velmevex.cmfb.weather.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.velmevex.cmfb.weather.StyleableIds;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that turns its pages with a transition while they scroll: the cube effects rotate
 * each page about its edge, the others slide as usual. Pages are recorded by position through
 * attachItem as the adapter builds them.
 */
public class AnimViewPager extends ViewPager {
	private ViewPagerTransition effect = ViewPagerTransition.Standard;
	private boolean fadeEnabled;
	private final Map<Integer, View> items = new HashMap<Integer, View>();

	public AnimViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AnimViewPager);
		effect = ViewPagerTransition.values()[a.getInt(StyleableIds.AnimViewPager_style, 0)];
		fadeEnabled = a.getBoolean(StyleableIds.AnimViewPager_fadeEnabled, false);
		a.recycle();
		setPageTransformer(false, new CubeTransformer());
	}

	public void setTransitionEffect(ViewPagerTransition effect) {
		this.effect = effect;
	}

	public void attachItem(View page, int position) {
		items.put(position, page);
	}

	private class CubeTransformer implements PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			boolean cube = effect == ViewPagerTransition.CubeOut || effect == ViewPagerTransition.CubeIn;
			if (!cube || position < -1 || position > 1) {
				page.setRotationY(0);
				page.setAlpha(1);
				return;
			}
			// CubeOut turns the pages outward about their shared edge, CubeIn inward.
			page.setPivotX(position < 0 ? page.getWidth() : 0);
			page.setPivotY(page.getHeight() * 0.5f);
			page.setRotationY((effect == ViewPagerTransition.CubeOut ? 90f : -90f) * position);
			page.setAlpha(fadeEnabled ? 1 - Math.abs(position) : 1);
		}
	}
}
