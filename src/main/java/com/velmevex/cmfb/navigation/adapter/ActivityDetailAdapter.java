/*
 * Supplies pages for a pager from a list of PlaceItem objects, reusing a caller-built list of
 * views instead of inflating new ones. The view at each position is bound to the item at the same
 * position, added to the container and returned as the page key. Removal only detaches the view,
 * so it can be bound again later.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velmevex.cmfb.navigation.model.PlaceItem;
import com.velmevex.cmfb.navigation.view.ActivityDetailItemLayout;

import java.util.List;

public class ActivityDetailAdapter extends PagerAdapter {

	private List<PlaceItem> items;

	private List<View> views;

	public ActivityDetailAdapter(Context context, List<PlaceItem> items,
			List<View> views) {
		this.items = items;
		this.views = views;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		// A null item list counts as zero pages.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each supplied view must be an ActivityDetailItemLayout, and the views list must be at
		// least as long as items.
		ActivityDetailItemLayout view = (ActivityDetailItemLayout) views
				.get(position);
		view.bindItem(items.get(position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
