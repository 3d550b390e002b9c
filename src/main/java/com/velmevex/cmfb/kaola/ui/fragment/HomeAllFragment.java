/*
 * Shows the home category grid. On view creation it asks the HTTP API for category sublists, if
 * the session has a non-empty open id, and shows a progress dialog. A success callback with
 * request tag 2 stores the list, builds the adapter and click listener, and dismisses the dialog.
 * A failure with tag 2 dismisses it and shows an error toast. Callbacks that arrive after the
 * fragment has lost its activity are ignored.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.draroren.kaola.SessionManager;
import com.draroren.kaola.http.ApiCallback;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.Category;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;
import com.velmevex.cmfb.kaola.adapter.CategoryListAdapter;

import java.util.List;

public class HomeAllFragment extends Fragment implements ApiCallback {

	private final String logTag = getClass().getSimpleName();

	private GridView categoryGrid;
	CategoryListAdapter categoryAdapter;
	private List<Category> categories;

	private SessionManager session;

	private View rootView;

	/**
	 * Binds the grid before the request so the success callback can set its adapter; with no open
	 * id nothing is requested and the grid stays empty.
	 */
	private void loadCategories() {
		categoryGrid = (GridView) rootView
				.findViewById(ViewIds.list_category);
		if (session.getOpenId() != null && !"".equals(session.getOpenId())) {
			HttpApi.getCategorySublist(getActivity(), this,
					session.getOpenId(), null, "YOUR_APP_ID", "YOUR_APP_SECRET");
			DialogUtils.showProgress(getActivity(), null);
		}
	}

	/**
	 * Builds a fresh adapter each time a category list arrives, replacing any earlier one.
	 */
	private void setupCategoryGrid() {
		categoryAdapter = new CategoryListAdapter(getActivity(), categories);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	@Override
	public void onFailure(int requestTag, int statusCode) {

		if (getActivity() != null) {
			switch (requestTag) {

			case 2:
				DialogUtils.dismissProgress();
				DialogUtils.showToast(getActivity(), "出错啦！");
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onSuccess(int requestTag, Object response) {

		if (getActivity() != null) {

			switch (requestTag) {
			case 2:
				// Unchecked cast: the response for tag 2 is treated as a list of categories.
				categories = (List<Category>) response;

				setupCategoryGrid();

				DialogUtils.dismissProgress();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = SessionManager.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		FileUtils.log(logTag, "HomeAllFragment-----onCreateView");
		rootView = inflater.inflate(LayoutIds.fragment_home_all,
				container, false);

		loadCategories();

		FileUtils.log(logTag,
				"mSession:" + session.getAutoPlay() + ":" + session.getPlayEnabled());

		return rootView;
	}
}
