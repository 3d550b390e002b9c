/*
 * Scales an item up or down through adapter.scaleView as it gains or loses focus. Positions 0 and
 * 5 first move the pivot to the left or right edge at mid-height, so those items grow away from
 * that edge instead of from their centre. Other positions keep the view's default pivot.
 */
package com.velmevex.cmfb.dalink.adapter;

import android.view.View;

class ItemFocusListener implements View.OnFocusChangeListener {
    final AppListAdapter adapter;
    private final PagerViewHolder holder;

    ItemFocusListener(final AppListAdapter adapter, final PagerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(final View view, final boolean focused) {
        switch (this.holder.getAdapterPosition()) {
            case 0:
                view.setPivotX(0.0f);
                view.setPivotY(view.getHeight() / 2);
                adapter.scaleView(view, focused);
                break;
            case 5:
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2);
                adapter.scaleView(view, focused);
                break;
            default:
                adapter.scaleView(view, focused);
                break;
        }
    }
}
