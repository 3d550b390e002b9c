/*
 * When a child row of the expandable province/city list is tapped, returns that city's name as
 * curr_city_name with RESULT_OK and finishes SelCityActivity.
 */
package com.velmevex.cmfb.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.draroren.navigation.NavigationManager;

/**
 * 城市列表子项点击监听器;
 */
class SelCityChildClickListener implements ExpandableListView.OnChildClickListener {

    final SelCityActivity activity;

    SelCityChildClickListener(SelCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //选择省份内城市时，回传数据给上级Activity,finish掉自己即可;
        Intent intent = new Intent();
        // The name is looked up by group index and then child index in NavigationManager's nested
        // city list, so that list must be laid out like the one the expandable list displays.
        intent.putExtra("curr_city_name",
                NavigationManager.getInstance().getCityNames().get(groupPosition).get(childPosition));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // Returning true tells the list the click was handled.
        return true;
    }
}
