/*
 * Lists the items the user follows, loaded from the local database through FinalDb each time the
 * view is created. An empty list gets a transparent background and shows the empty-state view, and
 * tapping a row opens its detail through AttentionItemClickListener. While it exists, the fragment
 * is registered as an observer of the session.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draroren.kaola.SessionManager;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.ApiCallback;
import com.velmevex.cmfb.kaola.ColorRes;
import com.velmevex.cmfb.kaola.DrawableRes;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;
import com.velmevex.cmfb.kaola.adapter.AttentionListAdapter;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.tsz.afinal.FinalDb;

public class HomeAttentionFragment extends Fragment implements Observer,
		ApiCallback {

	List<UserAttentionContent> attentionList;

	private ListView attentionListView;

	private AttentionListAdapter adapter;
	private SessionManager session;

	/**
	 * Reads attentionList's size, so it must run after onCreateView has loaded the list.
	 */
	private void updateEmptyView() {
		if (attentionList.size() == 0) {
			attentionListView.setBackgroundResource(ColorRes.transparent);
		} else {
			attentionListView.setBackgroundResource(DrawableRes.bg_content_transparent);
		}
	}

	private void setupList() {

		// One adapter is kept across view recreations and only receives the newly loaded list.
		if (adapter == null) {
			adapter = new AttentionListAdapter(getActivity());
		}
		adapter.setAttentionList(attentionList);

		attentionListView
				.setAdapter(adapter);

		attentionListView
				.setOnItemClickListener(new AttentionItemClickListener(this));

	}

	@Override
	public void onFailure(int requestTag, int statusCode) {

	}

	@Override
	public void onSuccess(int requestTag, Object response) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();

		session = SessionManager.getInstance(getActivity());
		// Paired with deleteObserver in onDestroy, so the session drops its reference when the
		// fragment is destroyed.
		session.addObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("HomeAttentionFragment", "HomeAttentionFragment-----onCreateView");
		View rootView = inflater.inflate(
				LayoutIds.fragment_home_attention, container, false);

		attentionListView = (ListView) rootView
				.findViewById(ViewIds.list_attention);

		// Reloaded on every view creation, so a recreated view reflects the database at that
		// moment.
		attentionList = FinalDb.create(getActivity()).findAll(
				UserAttentionContent.class);

		// The list view hides itself and shows this view while its adapter is empty.
		attentionListView.setEmptyView(rootView.findViewById(ViewIds.tv_noDate));
		updateEmptyView();
		setupList();

		return rootView;
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	public void onDestroy() {
		session.deleteObserver(this);
		super.onDestroy();
	}

}
