/*
 * Starts a search when the keyboard's search action or an Enter key press arrives. It logs the
 * input, hides the keyboard, calls search with the text and true, and reports the event as
 * handled.
 */
package com.velmevex.cmfb.kaola.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// event can be null for IME actions, hence the check; only key-down counts, so one Enter
		// press searches once.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {
			handled = true;
			Log.i(activity.logTag, "SearchActivity: search title:"
					+ activity.searchInput.getText().toString());
			activity.hideKeyboard();
			activity.search(activity.searchInput.getText().toString(), true);
		}
		return handled;
	}
}
