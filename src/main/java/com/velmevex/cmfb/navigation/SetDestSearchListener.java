/*
 * Handles taps and deletes in SetDestActivity's suggestion list.
 */
package com.velmevex.cmfb.navigation;

import com.velmevex.cmfb.navigation.adapter.SearchListener;

/**
 * 当有相关建议时，给出点击和删除的响应
 */
class SetDestSearchListener implements SearchListener {

    final SetDestActivity activity;

    SetDestSearchListener(SetDestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuggestionClick(int position, String keyword) {
        // Row 0 runs a nearby search with the activity's own keyword field and ignores the passed
        // keyword; every other row searches the tapped keyword in the city.
        if (0 == position) {
            activity.searchNearby(activity.keyword);
        } else {
            activity.searchInCity(keyword);
        }
    }

    @Override
    public void onHistoryDelete(String keyword) {
        // As in SetDestPoiListener.onItemDelete, this fills the search box and shows progress
        // rather than removing anything.
        activity.searchEdit.setText(keyword);
        activity.searchEdit.setSelection(keyword.length());
        activity.showProgress();
    }
}
