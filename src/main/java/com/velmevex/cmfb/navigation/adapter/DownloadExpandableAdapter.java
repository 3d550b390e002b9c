/*
 * Shows downloadable items in a two-level expandable list, where groups.get(i) owns
 * children.get(i) and all rows come from one layout. Each row shows the item name, a progress bar
 * and status text from NaviLauncher, coloured by status and update flag. A group with children
 * acts as a header with only an expand arrow. A childless group is drawn like an item, with status
 * icon and text. The lists are held by reference and returned by the getters, so callers that
 * change them must call notifyDataSetChanged for the list to redraw.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroren.navigation.model.DownloadItem;
import com.velmevex.cmfb.navigation.ColorResourceIds;
import com.velmevex.cmfb.navigation.Drawable2;
import com.velmevex.cmfb.navigation.LayoutIds;
import com.velmevex.cmfb.navigation.ViewId;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.util.List;

public class DownloadExpandableAdapter extends BaseExpandableListAdapter {

	private List<DownloadItem> groups;

	private List<List<DownloadItem>> children;

	private LayoutInflater inflater;

	/**
	 * 48dp in pixels for this display, used as the left indent of child names; at density 1.5 it
	 * is 72px.
	 */
	private float indentPx;

	/**
	 * Kept to resolve colours and colour state lists at bind time.
	 */
	private Context context;

	public DownloadExpandableAdapter(Context context,
			List<DownloadItem> groups, List<List<DownloadItem>> children) {
		inflater = LayoutInflater.from(context);
		indentPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				48, context.getResources().getDisplayMetrics());
		this.groups = groups;
		this.children = children;
		this.context = context;
	}

	public List<DownloadItem> getGroups() {
		return groups;
	}

	public List<List<DownloadItem>> getChildren() {
		return children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within the group, stable only while items are not inserted, removed or
		// reordered.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View row = convertView;
		if (row == null) {
			row = inflater.inflate(LayoutIds.download_expandable_list_item,
					parent, false);
		}

		DownloadItem item = (DownloadItem) getChild(groupPosition, childPosition);

		TextView text = (TextView) row.findViewById(ViewId.name_text);
		text.setText(item.getName());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text
				.getLayoutParams();
		// Indents the child name by changing the existing layout params in place.
		params.leftMargin = (int) indentPx;

		ImageView indicator = (ImageView) row
				.findViewById(ViewId.download_indicator);
		// NaviLauncher picks the status icon from the whole item.
		NaviLauncher.setStatusIcon(indicator, item);
		
		TextView detailText = (TextView) row
				.findViewById(ViewId.detail_text);
		String s = NaviLauncher.getDownloadStatusText(item);
		// Items with an update and status 4 have characters 4 to 6 of the status text recoloured.
		if(item.hasUpdate() && item.getStatus() == 4){
			SpannableString ss = new SpannableString(s);
			ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(ColorResourceIds.download_undone_color));
			// The span covers indexes 4 up to 7 exclusive. The status text must be at least 7
			// characters long, or setSpan throws IndexOutOfBoundsException.
			ss.setSpan(color, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailText.setText(ss);
		}else{
			detailText.setText(s);
		}
		// Status 3 picks the suspend colour selector and every other status picks the main one.
		// The colour is set on every bind so a recycled row never keeps the previous item's
		// colour.
		if(item.getStatus() == 3){
			detailText.setTextColor(
					context.getResources().getColorStateList(Drawable2.sel_suspend_text_color));
		}else{
			detailText.setTextColor(
					context.getResources().getColorStateList(Drawable2.sel_main_text_color));
		}
		
		ProgressBar bar = (ProgressBar) row
				.findViewById(ViewId.ratio);
		// Only a progress of exactly 100 hides the bar; any other value shows it with that value.
		if (item.getProgress() == 100) {
			bar.setVisibility(View.GONE);
		} else {
			bar.setVisibility(View.VISIBLE);
			bar.setProgress(item.getProgress());
		}

		ImageView imageView = (ImageView) row.findViewById(ViewId.indicator);
		// Child rows never show the expand arrow.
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
			row = inflater.inflate(LayoutIds.download_expandable_list_item,
					parent, false);
		}

		DownloadItem item = (DownloadItem) getGroup(groupPosition);
		TextView text = (TextView) row.findViewById(ViewId.name_text);
		text.setText(item.getName());
		ImageView indicator = (ImageView) row.findViewById(ViewId.indicator);
		ImageView downloadIndicator = (ImageView) row
				.findViewById(ViewId.download_indicator);
		TextView detailText = (TextView) row.findViewById(ViewId.detail_text);
		ProgressBar bar = (ProgressBar) row
				.findViewById(ViewId.ratio);
		if (item.getProgress() == 100) {
			bar.setVisibility(View.GONE);
		} else {
			bar.setVisibility(View.VISIBLE);
			bar.setProgress(item.getProgress());
		}
		// A group with no children is drawn as a downloadable item itself, with status icon,
		// status text and colouring.
		if (getChildrenCount(groupPosition) == 0) {
			indicator.setVisibility(View.GONE);
			downloadIndicator.setVisibility(View.VISIBLE);
			NaviLauncher.setStatusIcon(downloadIndicator, item);
			detailText.setVisibility(View.VISIBLE);
			String s = NaviLauncher.getDownloadStatusText(item);
			// Uses the same recolouring rule as child rows, with the same minimum length of 7
			// characters.
			if(item.hasUpdate() && item.getStatus() == 4){
				SpannableString ss = new SpannableString(s);
				ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(ColorResourceIds.download_undone_color));
				ss.setSpan(color, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				detailText.setText(ss);
			}else{
				detailText.setText(s);
			}
			if(item.getStatus() == 3){
				detailText.setTextColor(
						context.getResources().getColorStateList(Drawable2.sel_suspend_text_color));
			}else{
				detailText.setTextColor(
						context.getResources().getColorStateList(Drawable2.sel_main_text_color));
			}
		} else {
			// A group with children is a header: its status icon and text are hidden, and the
			// arrow shows whether it is expanded.
			indicator.setVisibility(View.VISIBLE);
			downloadIndicator.setVisibility(View.GONE);
			detailText.setVisibility(View.GONE);
			if (isExpanded) {
				indicator.setBackgroundResource(Drawable2.ic_indicator_up);
			} else {
				indicator.setBackgroundResource(Drawable2.ic_indicator_down);
			}
		}
		return row;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they are stable only while the lists are not reordered.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
