/*
 * Grid adapter that reads its cells directly from the static CarActivity.otherApps list rather
 * than from a copy, so a redraw shows whatever that list holds at that moment. Each cell is
 * inflated from layout c3, or taken from a recycled view when one is given. It is then filled with
 * the item's icon and name.
 */
package com.velmevex.cmfb.dalink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevex.cmfb.dalink.CarActivity;
import com.velmevex.cmfb.dalink.R;
import com.velmevex.cmfb.dalink.model.AppItem;

public class AppGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    public AppGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public AppItem getAppItem(int position) {
        return CarActivity.otherApps.get(position);
    }

    @Override
    public int getCount() {
        // A null otherApps counts as empty, so the grid shows no cells.
        return CarActivity.otherApps == null ? 0 : CarActivity.otherApps.size();
    }

    @Override
    public Object getItem(int position) {
        return getAppItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.c3, parent, false);
        }
        // The a0 view is made non-focusable on every bind, for new and recycled views alike.
        convertView.findViewById(R.id.a0).setFocusable(false);
        AppItem app = getAppItem(position);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.n2);
        iconView.setImageBitmap(app.getIcon());
        TextView labelView = (TextView) convertView.findViewById(R.id.n3);
        labelView.setText(app.getName());
        return convertView;
    }
}
