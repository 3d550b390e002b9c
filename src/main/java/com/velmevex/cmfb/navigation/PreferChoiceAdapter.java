/*
 * Shows the preference choices as text rows, with a check mark on the row the activity's list view
 * has checked.
 */
package com.velmevex.cmfb.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class PreferChoiceAdapter extends ArrayAdapter<String> {
    final PreferActivity activity;
    
    PreferChoiceAdapter(PreferActivity act, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        activity = act;
    }
    
    /*
     * (non-Javadoc)
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // super.getView creates or reuses the row from the given layout, and the cast needs that
        // layout's root to be a TextView.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        if (activity.listView.getCheckedItemPosition() == position) {
            // The check icon is drawn at the right end of the text.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ok, 0);
        } else {
            // Drawables are cleared here because a reused row may still carry the check mark from
            // the row it showed before.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return textView;
    }
}
