/*
 * Handles taps and deletes on RoutePlanActivity's route list. A tap opens ChangeDestActivity for a
 * result and uses the row position both as an extra and as the request code. A delete removes the
 * row and brings the add button back when the list held 5 rows. It then renames middle rows that
 * have no coordinates by their new index.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.view.View;

import com.draroren.navigation.model.HistoryPlace;
import com.velmevex.cmfb.navigation.adapter.OnItemActionListener;

/**
 * 行程规划列表项操作监听器
 */
class RoutePlanItemListener implements OnItemActionListener {

    final RoutePlanActivity activity;

    RoutePlanItemListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, ChangeDestActivity.class);
        intent.putExtra("key_route_plan_item_index", position);

        // Row 0 and the middle rows get different fixed locName labels; the last row,
        // getItemCount() - 1, gets none. E.g. with 4 items, row 0 gets the first label, rows 1 and
        // 2 get the second, and row 3 gets no label.
        if (position == 0) {
            intent.putExtra("locName", "\u8bbe\u4e3a\u8d77\u70b9");
        } else if (position < activity.adapter.getItemCount() - 1) {
            intent.putExtra("locName", "\u8bbe\u9014\u7ecf\u70b9");
        }
        activity.startActivityForResult(intent, position);
    }

    @Override
    public void onDelete(int position) {
        int itemCount = activity.adapter.getItemCount();
        // itemCount is read before the removal, so a count of 5 here means 4 rows remain.
        if (itemCount == 5) {
            activity.addButton.setVisibility(View.VISIBLE);
        }
        activity.adapter.getItems().remove(position);
        activity.adapter.notifyItemRemoved(position);

        // 重新编号未设置坐标的途经点
        for (int i = 1; i < itemCount - 2; ++i) {
            HistoryPlace historyPlace = activity.adapter.getItems().get(i);
            if (historyPlace.getLatitude().equals("") && historyPlace.getLongitude().equals("")) {
                historyPlace.setName(activity.getResources().getString(StringIds.routeplan_pass_pos) + i);
                activity.adapter.notifyItemChanged(i);
            }
        }
    }
}
