/*
 * Implements the text-result callback: when it receives exactly "ok" (case-sensitive), it hides
 * the activity's keyboard. Any other text is ignored.
 */
package com.velmevex.cmfb.weather;

import com.velmevex.cmfb.weather.view.OnTextResultListener;

class OkResultListener implements OnTextResultListener {
    final CitySelectActivity activity;

    OkResultListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        if (text.equals("ok")) {
            activity.hideKeyboard();
        }
    }
}
