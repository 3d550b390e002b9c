/*
 * Shows saved search keywords, one TextView per row, reusing rows through a
 * SearchHistoryViewHolder stored as the view tag. The list is fixed at construction and the class
 * has no setter, so changes must be made to that same list and followed by notifyDataSetChanged.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.kaola.db.bean.SearchHistory;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<SearchHistory> histories;

	public SearchHistoryAdapter(Context context, List<SearchHistory> histories) {
		this.context = context;
		this.histories = histories;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SearchHistoryViewHolder holder = null;

		SearchHistory history = histories.get(position);

		// Recycled rows supply their cached holder; new rows are inflated once and their keyword
		// view is looked up then.
		if (view != null) {
			holder = (SearchHistoryViewHolder) view.getTag();
		} else {
			holder = new SearchHistoryViewHolder(this);
			view = View.inflate(context, LayoutIds.list_search_history_item,
					null);
			holder.keywordView = (TextView) view
					.findViewById(ViewIds.tv_keyword);
			view.setTag(holder);
		}

		// The keyword is set on every bind so a recycled row shows the current entry's keyword.
		holder.keywordView.setText(history.getKeyword());

		return view;
	}

}
