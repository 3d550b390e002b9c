package com.velmevex.cmfb.kaola.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * store references to subviews for later updating
 */
class PlayViewHolder {
    /**
     * Kept as the row view's tag. offlineButton is hidden when listType is not "0".
     */
    TextView titleView;
    final PlayListAdapter adapter;
    Button offlineButton;
    PlayViewHolder(PlayListAdapter adapter) {
       this.adapter = adapter;
    }
}
