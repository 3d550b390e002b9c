/*
 * Feeds a list view with city rows, each showing a flag image and a name. getView inflates a new
 * row or reuses a recycled one, and keeps the row's two views in a CityViewHolder stored as its
 * tag. It fills them by position, then has CityItemStyler scale the name's margin and text size.
 */
package com.velmevex.cmfb.aqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevex.cmfb.aqi.DrawableRes;
import com.velmevex.cmfb.aqi.IdRes;
import com.velmevex.cmfb.aqi.LayoutRes;
import com.velmevex.cmfb.aqi.ui.CityItemStyler;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private Context context;
    private List<String> cities;

    public CityListAdapter(Context context, List<String> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // A null list still reports three rows, each shown with an offset flag and the text "N/A".
        return cities == null ? 3 : cities.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder = null;
        // Only a freshly inflated row does the view lookups; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutRes.airquality_sort_city, null);

            holder = new CityViewHolder(this);
            holder.flagView = (ImageView) convertView.findViewById(IdRes.flag);
            holder.nameView = (TextView) convertView.findViewById(IdRes.name);

            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        // The flag drawable id is ic_1 plus the position, so row 2 shows the id two above ic_1.
        holder.flagView.setImageResource(DrawableRes.ic_1 + position);
        if (cities != null) {
            holder.nameView.setText(cities.get(position).toString());
        } else {
            holder.nameView.setText("N/A");
        }

        CityItemStyler.layoutFlagName(context, convertView);
        CityItemStyler.clearViews();
        return convertView;
    }

}
