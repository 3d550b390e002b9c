/*
 * Shows a two-level list of city names, where the group string at index i owns the child strings
 * in children.get(i), so the two lists must stay parallel. Group and child rows are inflated from
 * the same layout. Children are set apart by an indented name and a hidden indicator. Rows handed
 * back as convertView are refilled rather than inflated again.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.navigation.Drawable2;
import com.velmevex.cmfb.navigation.LayoutIds;
import com.velmevex.cmfb.navigation.ViewId;

import java.util.ArrayList;

public class CityExpandableAdapter extends BaseExpandableListAdapter {

	private ArrayList<String> groups;

	private ArrayList<ArrayList<String>> children;

	private LayoutInflater inflater;

	/**
	 * 48dp converted once to pixels for the current screen density; at density 2.0 this gives
	 * 96px.
	 */
	private float indentPx;

	public CityExpandableAdapter(Context context, ArrayList<String> groups,
			ArrayList<ArrayList<String>> children) {
		inflater = LayoutInflater.from(context);
		indentPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				48, context.getResources().getDisplayMetrics());
		this.groups = groups;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so with hasStableIds returning true they stay stable only while
		// the lists are not reordered.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View row = convertView;
		if (row == null) {
			row = inflater.inflate(LayoutIds.sel_city_expandable_list_item,
					parent, false);
		}

		String str = (String) getChild(groupPosition, childPosition);

		TextView text = (TextView) row.findViewById(ViewId.name_text);
		text.setText(str);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text
				.getLayoutParams();
		// Changes the text view's existing layout params in place to indent the child name by
		// indentPx.
		params.leftMargin = (int) indentPx;

		ImageView imageView = (ImageView) row.findViewById(ViewId.indicator);
		// Child rows never show the expand indicator.
		imageView.setVisibility(View.GONE);
		return row;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// children must hold a list at every group index, or this throws.
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = inflater.inflate(LayoutIds.sel_city_expandable_list_item,
					parent, false);
		}

		TextView text = (TextView) row.findViewById(ViewId.name_text);
		text.setText((String) getGroup(groupPosition));
		ImageView imageView = (ImageView) row.findViewById(ViewId.indicator);
		// A group with no children shows no arrow at all. Otherwise the arrow points up when
		// expanded and down when collapsed.
		if (getChildrenCount(groupPosition) == 0) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			if (isExpanded)
				imageView.setBackgroundResource(Drawable2.ic_indicator_up);
			else imageView.setBackgroundResource(Drawable2.ic_indicator_down);
		}
		return row;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
