/*
 * Opens the content list screen for a tapped category on the home grid. The category is read from
 * the fragment's adapter at the tapped position and passed under the "ui.category" extra.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Category;
import com.velmevex.cmfb.kaola.ui.ContentListActivity;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final HomeAllFragment fragment;

	CategoryItemClickListener(HomeAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(fragment.getActivity(),
				ContentListActivity.class);
		Category c = (Category) fragment.categoryAdapter.getItem(position);
		intent.putExtra("ui.category", c);
		fragment.startActivity(intent);
	}

}
