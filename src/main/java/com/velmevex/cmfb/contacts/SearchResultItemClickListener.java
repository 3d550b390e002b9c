/*
 * Row-click handler for the result list. It marks the clicked position selected in resultAdapter
 * and invalidates the adapter so rows are redrawn. Then it reads the row's number and shows the
 * call popup for it.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener{
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){
        this.activity.resultAdapter.setSelected(position);
        this.activity.resultAdapter.notifyDataSetInvalidated();
        // The row must contain a TextView with id item_phone_number. A missing view gives a
        // NullPointerException and another view type a ClassCastException. The number goes into a
        // static field, so it stays after the click returns.
        SearchResultActivity.phoneNumber = ((TextView)view.findViewById(ViewIds.item_phone_number)).getText().toString();
        this.activity.showCallPopup(SearchResultActivity.phoneNumber);
    }
}
