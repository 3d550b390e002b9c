/*
 * Shows the settings page. Two image toggles reflect the session's auto-play and offline-play
 * flags, each wired to its own toggle listener. A row starts clearing offline data through
 * ClearOfflineClickListener. The session and buttons are package fields so these listeners, which
 * receive this fragment, can reach them.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.draroren.kaola.SessionManager;
import com.draroren.kaola.util.ConfigStore;
import com.velmevex.cmfb.kaola.DrawableRes;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

public class HomeSettingFragment extends Fragment {

	private static final String TAG = HomeSettingFragment.class.getSimpleName();

	SessionManager session;
	private ConfigStore util;

	ImageButton autoPlayButton;
	ImageButton offlineButton;
	private RelativeLayout offlineDeleteLayout;

	/**
	 * The images reflect the session only at view creation; any later change of image is left to
	 * the toggle listeners.
	 */
	private void bindButtons(View rootView) {

		autoPlayButton = (ImageButton) rootView
				.findViewById(ViewIds.cb_auto_play_status);
		offlineButton = (ImageButton) rootView
				.findViewById(ViewIds.cb_offline_status);

		if (session.getAutoPlay()) {
			autoPlayButton.setImageResource(DrawableRes.setting_btn_on);
		} else {
			autoPlayButton.setImageResource(DrawableRes.setting_btn_off);
		}

		if (session.getOfflinePlay()) {
			offlineButton.setImageResource(DrawableRes.setting_btn_on);
		} else {
			offlineButton.setImageResource(DrawableRes.setting_btn_off);
		}

		autoPlayButton
				.setOnClickListener(new FirstSettingToggleListener(this));
		offlineButton
				.setOnClickListener(new SecondSettingToggleListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set here, before onCreateView, because bindButtons reads its flags.
		session = SessionManager.getInstance(getActivity());
		util = new ConfigStore(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "HomeOfflineFragment-----onCreateView");
		View rootView = inflater.inflate(LayoutIds.fragment_home_setting, container,
				false);

		bindButtons(rootView);

		offlineDeleteLayout = (RelativeLayout) rootView
				.findViewById(ViewIds.rl_offline_delete);
		offlineDeleteLayout.setOnClickListener(new ClearOfflineClickListener(this));

		return rootView;
	}
}
