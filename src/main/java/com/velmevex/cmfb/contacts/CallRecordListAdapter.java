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
 * Rows of the voice call-log screen, copied from the list that setData gets.
 */
class CallRecordListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<CallRecordItem> rows = new ArrayList<>();

    CallRecordListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    void setData(List<CallRecordItem> records) {
        rows.clear();
        rows.addAll(records);
        notifyDataSetChanged();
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
        CallRecordItem item = rows.get(position);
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
