/*
 * Handles taps on a province group. A group that has cities falls through to the list's normal
 * expand and collapse. A group with no cities returns its province name as curr_city_name with
 * RESULT_OK and finishes the activity.
 */
package com.velmevex.cmfb.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.navigation.NavigationManager;

import java.util.ArrayList;

/**
 * 城市列表组点击监听器;
 */
class SelCityGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final SelCityActivity activity;

    SelCityGroupClickListener(SelCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        boolean ret = false;

        ArrayList<String> cityList = NavigationManager.getInstance().getCityNames().get(groupPosition);
        int childCount = cityList.size();
        // E.g. when a group's city list has size 0, there is no child to tap, so the province
        // itself is chosen.
        if (childCount == 0) {
            Intent intent = new Intent();
            intent.putExtra("curr_city_name",
                    NavigationManager.getInstance().getProvinceNames().get(groupPosition));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            ret = true;
        }

        // false lets ExpandableListView expand or collapse the group; true is set only in the
        // empty case and stops that.
        return ret;
    }
}
