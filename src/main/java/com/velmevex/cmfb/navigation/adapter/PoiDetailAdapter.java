/*
 * Supplies pager pages for PlaceItem entries by binding each one to the MapDetailItemLayout at the
 * same index in a caller-built view list. The view is attached to the container when shown and
 * detached when removed.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velmevex.cmfb.navigation.model.PlaceItem;
import com.velmevex.cmfb.navigation.view.MapDetailItemLayout;

import java.util.List;

public class PoiDetailAdapter extends PagerAdapter {

	private List<PlaceItem> items;
	
	private List<View> views;
	
	public PoiDetailAdapter(Context context, List<PlaceItem> items, List<View> views){
		this.items = items;
		this.views = views;
	}
	
	
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		// Unlike ActivityDetailAdapter, this has no null check, so items must be set.
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The views list must be at least as long as items, and each entry must be a
		// MapDetailItemLayout.
		MapDetailItemLayout view = (MapDetailItemLayout)views.get(position);
		view.bindItem(items.get(position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

}
