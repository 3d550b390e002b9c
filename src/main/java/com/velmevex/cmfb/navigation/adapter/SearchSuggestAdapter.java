/*
 * Shows search suggestions in a RecyclerView and draws each row by its item type. The search term
 * is taken from the first item's text and highlighted in green wherever it appears in a row. Taps
 * on a row or its delete button go through SuggestItemClickListener and HistoryDeleteClickListener
 * to the SearchListener set by setListener. The item list starts empty and callers change it
 * through getItems, so they must notify the adapter afterwards.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmevex.cmfb.navigation.Drawable2;
import com.velmevex.cmfb.navigation.LayoutIds;
import com.velmevex.cmfb.navigation.StringIds;
import com.velmevex.cmfb.navigation.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;

	private List<SearchSuggestion> items = new ArrayList<SearchSuggestion>();

	private String nearbyLabel;

	SearchListener listener;

	public SearchSuggestAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.nearbyLabel = context.getString(StringIds.set_dest_search_nearby);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SearchHistoryViewHolder(inflater.inflate(
				LayoutIds.history_search_item_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		SearchHistoryViewHolder s = (SearchHistoryViewHolder) holder;
		
		SearchSuggestion item = items.get(position);

		// The first item's text must contain nearbyLabel followed by more text. split treats the
		// label as a regular expression, and the part after its first match is the term; for
		// example, label "X" and text "X cafe" give " cafe".
		String searchStr = items.get(0).getText().split(nearbyLabel)[1];
		String name = item.getText();
		// Only the first occurrence is coloured; a name without the term is shown uncoloured.
		int ed = name.indexOf(searchStr);
		Spannable sp = new SpannableString(name);
		if (ed >= 0) {
			sp.setSpan(
					new ForegroundColorSpan(Color.GREEN), ed,
					ed + searchStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// Type 0 uses the single text line with no delete button, type 1 adds the delete button,
		// and type 2 uses the suggestion block, hiding the district text when it is empty.
		switch (item.getType()) {
		case 0:
			s.icon.setImageResource(Drawable2.ic_location_nearby);
			s.text.setText(sp);
			s.text.setVisibility(View.VISIBLE);
			s.suggestLayout.setVisibility(View.GONE);
			s.deleteButton.setVisibility(View.GONE);
			break;
		case 1:
			s.icon.setImageResource(Drawable2.ic_history);
			s.text.setText(sp);
			s.text.setVisibility(View.VISIBLE);
			s.suggestLayout.setVisibility(View.GONE);
			s.deleteButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			s.icon.setImageResource(Drawable2.res_ic_search);
			s.suggestText.setText(sp);
			String district = item.getDistrict();
			if (district.equals("")) {
				s.districtText.setVisibility(View.GONE);
			} else {
				s.districtText.setVisibility(View.VISIBLE);
				s.districtText.setText(district);
			}
			s.text.setVisibility(View.GONE);
			s.suggestLayout.setVisibility(View.VISIBLE);
			s.deleteButton.setVisibility(View.VISIBLE);
		}
		// New listeners are made on every bind so they carry this row's text. The delete listener
		// also gets the search term so it can skip a row equal to it.
		s.layout.setOnClickListener(new SuggestItemClickListener(this, holder, name));
		s.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this, name, searchStr));

	}

	public void setListener(SearchListener listener) {
		this.listener = listener;
	}

	public List<SearchSuggestion> getItems() {
		return items;
	}

}
