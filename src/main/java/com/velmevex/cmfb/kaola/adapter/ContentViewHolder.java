/*
 * Keeps a content row's icon, name, description and follow button, looked up once at inflation and
 * stored as the row's tag.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * store references to subviews for later updating
  */
class ContentViewHolder {
    NetworkImageView icon;
    TextView nameView;
    TextView descView;
    Button actionButton;
    final ContentListAdapter adapter;

    ContentViewHolder(ContentListAdapter adapter) {
        this.adapter = adapter;
    }
}
