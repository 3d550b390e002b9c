/*
 * Caches the name view of a category row so rebinding a recycled row needs no lookup.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.widget.TextView;

class CategoryViewHolder {
    TextView nameView;
    final CategoryListAdapter adapter;
    CategoryViewHolder(CategoryListAdapter adapter) {
        this.adapter = adapter;
    }
}
