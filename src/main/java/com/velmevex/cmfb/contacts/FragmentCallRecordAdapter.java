package com.velmevex.cmfb.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the call-log tab. setData takes the list to show and refreshData copies it into the
 * rows, so a reload that rebuilds the fragment's lists does not change rows the list is showing.
 */
class FragmentCallRecordAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<FragmentCallRecordItem> data;
    private final List<FragmentCallRecordItem> rows = new ArrayList<>();

    FragmentCallRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    void clearData() {
        data = null;
        rows.clear();
        notifyDataSetChanged();
    }

    void setData(List<FragmentCallRecordItem> records) {
        data = records;
    }

    void refreshData() {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(LayoutIds.fragment_call_record_list_item, parent, false);
        }
        FragmentCallRecordItem item = rows.get(position);
        ((ImageView) view.findViewById(ViewIds.type_icon)).setImageBitmap(item.getIcon());
        String name = item.getName();
        // A number without a contact shows the number in the name's place.
        ((TextView) view.findViewById(ViewIds.call_name)).setText(name == null || name.isEmpty() ? item.getNumber() : name);
        ((TextView) view.findViewById(ViewIds.call_number)).setText(item.getNumber());
        ((TextView) view.findViewById(ViewIds.call_frequency)).setText(item.getCount() > 1 ? "(" + item.getCount() + ")" : "");
        ((TextView) view.findViewById(ViewIds.call_date)).setText(item.getDate());
        return view;
    }
}
