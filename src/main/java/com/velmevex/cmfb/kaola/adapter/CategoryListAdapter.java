/*
 * Shows each Category's name in a single-text row, inflating list_category_item only when no
 * recycled row is passed in and otherwise reusing the CategoryViewHolder kept in the row's tag.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.kaola.http.bean.Category;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
    /**
     * Set only by the constructor with no setter, so the list must be non-null from the start or
     * getCount throws.
     */
    private List<Category> categories;
    private Context context;

    public CategoryListAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        //get view
        CategoryViewHolder holder;
        // ListView only hands back rows this adapter built, so the tag of a recycled row is always
        // a CategoryViewHolder.
        if (convertView != null) {
            holder = (CategoryViewHolder) convertView.getTag();
        } else {
            holder = new CategoryViewHolder(this) ;
            convertView = View.inflate(context, LayoutIds.list_category_item, null);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.btn_category);
            convertView.setTag(holder);
        }

        holder.nameView.setText(categories.get(i).getName());
        return convertView;
    }
}
