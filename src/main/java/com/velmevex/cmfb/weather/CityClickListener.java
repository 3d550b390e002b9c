/*
 * Routes the text picked in the city selector. If the text equals the first entry of the
 * hot_cities string array, it shows the locating dialog and then starts location, in that order.
 * Any other text is logged and passed to returnResult with false. The array is read again from
 * resources on every input.
 */
package com.velmevex.cmfb.weather;

import com.velmevex.cmfb.weather.util.Logger;
import com.velmevex.cmfb.weather.view.OnInputListener;

class CityClickListener implements OnInputListener {
    final CitySelectActivity activity;

    CityClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {
        // The first hot city entry stands for the current location
        if (activity.getResources().getStringArray(StringIds.hot_cities)[0].equals(text)) {
            activity.showLocatingDialog();
            activity.startLocation();
        } else {
            Logger.log(CitySelectActivity.TAG, "city=" + text);
            activity.returnResult(text, false);
        }
    }
}
