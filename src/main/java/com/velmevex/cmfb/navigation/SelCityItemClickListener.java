/*
 * Returns the tapped filtered entry as curr_city_name with RESULT_OK and finishes SelCityActivity.
 */
package com.velmevex.cmfb.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 过滤列表项点击监听器
 */
class SelCityItemClickListener implements AdapterView.OnItemClickListener {

    final SelCityActivity activity;

    SelCityItemClickListener(SelCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The name is read from the list's own adapter, so the cast assumes that adapter holds
        // strings; any other item type throws ClassCastException.
        intent.putExtra("curr_city_name", (String) parent.getAdapter().getItem(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
