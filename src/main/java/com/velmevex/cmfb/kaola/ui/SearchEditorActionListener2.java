/*
 * Turns the keyboard's search action, or a hardware Enter key press, into a search on the result
 * screen, then hides the keyboard.
 */
package com.velmevex.cmfb.kaola.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

	final SearchResultActivity activity;

	SearchEditorActionListener2(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Only the DOWN half of an Enter press matches, so one press searches once; event may be
		// null, hence the null check.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {

			activity.submitSearch();
			activity.hideKeyboard();
			return true;
		}

		return false;
	}
}
