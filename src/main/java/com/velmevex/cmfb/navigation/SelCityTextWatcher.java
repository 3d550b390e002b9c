/*
 * On every edit, switches SelCityActivity from the city tree to the filter list and refills the
 * filter adapter with NavigationManager's districts for the current text.
 */
package com.velmevex.cmfb.navigation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draroren.navigation.NavigationManager;

/**
 * 搜索栏文本变更监听器
 */
class SelCityTextWatcher implements TextWatcher {

    final SelCityActivity activity;

    SelCityTextWatcher(SelCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.cityList.setVisibility(View.GONE);
        activity.filterList.setVisibility(View.VISIBLE);
        activity.filterAdapter.clear();
        // Apostrophes are stripped before the query, so "xi'an" is searched as "xian". The filter
        // list stays shown even when the text becomes empty, because nothing here switches back.
        activity.filterAdapter.addAll(NavigationManager.getInstance().getDistricts(s.toString().replace("'", "")));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
