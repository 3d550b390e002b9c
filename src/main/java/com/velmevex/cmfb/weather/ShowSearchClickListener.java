/*
 * Click handler for the city selection screen. It hides the system soft keyboard for the search
 * field and, if the activity's keyboard fragment is hidden, shows that fragment and updates
 * visibility.
 */
package com.velmevex.cmfb.weather;

import android.app.FragmentTransaction;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowSearchClickListener implements View.OnClickListener {
	public ShowSearchClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		// When the keyboard fragment is already visible, only the soft input is hidden.
		if (activity.keyboard.isHidden()) {
			FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
			ft.show(activity.keyboard);
			ft.commit();
			activity.updateVisibility();
		}
	}

	final CitySelectActivity activity;
}
