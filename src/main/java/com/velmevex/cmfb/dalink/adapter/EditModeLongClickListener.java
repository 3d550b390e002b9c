package com.velmevex.cmfb.dalink.adapter;

import android.view.View;
import android.widget.Toast;

import com.velmevex.cmfb.dalink.R;

/**
 * Every long click flips the static edit-mode flag, so the mode changes for all adapters at once.
 */
class EditModeLongClickListener implements View.OnLongClickListener {
    final AppListAdapter adapter;

    EditModeLongClickListener(final AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(final View view) {
        AppListAdapter.badgeVisible = !AppListAdapter.badgeVisible;
        if (AppListAdapter.badgeVisible) {
            Toast.makeText(adapter.context, R.string.dy, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, R.string.dz, Toast.LENGTH_SHORT).show();
        }
        // The listener is called after the flag has flipped, so the badges are redrawn in the new mode.
        adapter.listener.notifyDataChanged();
        // Returning true consumes the event, so no click follows the long press.
        return true;
    }
}
