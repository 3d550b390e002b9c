/*
 * Holds the views of one pager cell, looked up once by id so binding does not search the view tree
 * again. The container's width is forced to the adapter's itemWidth, and requestLayout makes the
 * changed layout params take effect.
 */
package com.velmevex.cmfb.dalink.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.dalink.R;

final class PagerViewHolder extends RecyclerView.ViewHolder {
    final AppListAdapter adapter;
    RelativeLayout container;
    ImageView icon;
    ImageView actionIcon;
    TextView title;

    public PagerViewHolder(final AppListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.container = (RelativeLayout) view.findViewById(R.id.a0);
        this.container.getLayoutParams().width = adapter.itemWidth;
        container.requestLayout();
        this.icon = (ImageView) view.findViewById(R.id.n2);
        this.title = (TextView) view.findViewById(R.id.n3);
        this.actionIcon = (ImageView) view.findViewById(R.id.n4);
    }
}
