/*
 * Keeps an ordered list of route places in a RecyclerView: a start row, up to three pass points,
 * and an end row. From the places with coordinates it starts navigation. Places are filled in
 * through updateItem, reached either from onActivityResult, where the request code is the row
 * index, or from onNewIntent, which carries key_route_plan_item_index. onAdd and onReset grow and
 * shrink the middle rows and keep the add button's visibility matching the row count. onPrefer
 * opens PreferActivity under request code 11, which onActivityResult leaves out of row updates.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.draroren.activity.NetBaseActivity;
import com.draroren.navigation.model.HistoryPlace;
import com.velmevex.cmfb.navigation.adapter.RouteplanAdapter;
import com.velmevex.cmfb.navigation.launch.ListDividerDecoration;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.util.ArrayList;

public class RoutePlanActivity extends NetBaseActivity {
    RouteplanAdapter adapter;
    ImageButton addButton;

    /**
     * Installs the row click listener; it must run after the adapter is created in onCreate.
     */
    private void createNetworkDialog() {
        this.adapter.setListener(new RoutePlanItemListener(this));
    }

    /**
     * Overwrites the row's name, address and coordinates from the intent extras; index must be a
     * valid row, and notifyItemChanged redraws only that row.
     */
    private void updateItem(int index, Intent data) {
        HistoryPlace place = (HistoryPlace) this.adapter.getItems().get(index);
        place.setName(data.getStringExtra("curr_city_name"));
        place.setAddress(data.getStringExtra("curr_city_addr"));
        place.setLatitude(data.getStringExtra("curr_city_latitude"));
        place.setLongitude(data.getStringExtra("curr_city_longitude"));
        this.adapter.notifyItemChanged(index);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11 is the preference screen, and every other request code
        // is the index of the row whose place was picked.
        if (resultCode == RESULT_OK && requestCode != 11) {
            updateItem(requestCode, data);
        }
    }

    public void onAdd(View view) {
        // The new pass point goes just before the end row. From 2 rows, pos runs 1, 2, 3. At pos 3
        // the button is hidden, so the list tops out at 5 rows.
        int pos = this.adapter.getItemCount() - 1;
        if (pos == 3) {
            this.addButton.setVisibility(View.INVISIBLE);
        }
        // The label is the pass-point string with pos appended, so the first pass point gets
        // suffix 1.
        this.adapter.getItems().add(pos, new HistoryPlace(getResources().getString(R.string.routeplan_pass_pos) + pos));
        this.adapter.notifyItemInserted(pos);
    }

    public void onBack(View view) {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routeplan_layout);
        this.adapter = new RouteplanAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(this, getResources().getDrawable(R.drawable.navi_horizontal_divider), 1));
        // The value 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.addButton = (ImageButton) findViewById(R.id.add_btn);
        // View.post queues the runnable on the UI thread, so it runs after onCreate returns and
        // the layout is attached.
        this.addButton.post(new RoutePlanMarginRunnable(this));
        createNetworkDialog();
    }

    public void onGo(View view) {
        // each complete place adds longitude, latitude, name and address
        ArrayList<String> paramList = new ArrayList<>();
        for (HistoryPlace place : this.adapter.getItems()) {
            String lat = place.getLatitude();
            String longi = place.getLongitude();
            // Only places with both coordinates are sent, so unset pass points are skipped rather
            // than blocking navigation.
            if (!(lat.equals("") || longi.equals(""))) {
                paramList.add(longi);
                paramList.add(lat);
                paramList.add(place.getName());
                paramList.add(place.getAddress());
            }
        }
        // Each complete place adds 4 strings, so more than 4 needs at least two places. A start
        // and an end give 8 and navigate, while a lone place gives 4 and shows the toast.
        if (paramList.size() > 4) {
            NaviLauncher.startNavigation(this, paramList, getResources().getString(R.string.navi_gps), true);
        } else {
            Toast.makeText(this, R.string.routeplan_set_whole_address, Toast.LENGTH_LONG).show();
        }
    }

    public void onHistory(View view) {
        startActivity(new Intent(this, HistoryPlaceActivity.class));
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent; a missing index extra defaults to
        // 0, the start row.
        setIntent(intent);
        updateItem(intent.getIntExtra("key_route_plan_item_index", 0), intent);
    }

    public void onPrefer(View view) {
        startActivityForResult(new Intent(this, PreferActivity.class), 11);
    }

    public void onReset(View view) {
        // Resets the start and end names and coordinates in place, then removes the pass points.
        // Addresses are left as they were.
        int count = this.adapter.getItemCount();
        HistoryPlace start = (HistoryPlace) this.adapter.getItems().get(0);
        start.setName(getResources().getString(R.string.routeplan_set_start_pos));
        start.setLatitude("");
        start.setLongitude("");
        this.adapter.notifyItemChanged(0);
        HistoryPlace end = (HistoryPlace) this.adapter.getItems().get(count - 1);
        end.setName(getResources().getString(R.string.routeplan_end_pos));
        end.setLatitude("");
        end.setLongitude("");
        this.adapter.notifyItemChanged(count - 1);
        // Removing from the highest index down keeps the lower indices valid; with 5 rows it
        // removes 3, then 2, then 1, leaving 2 rows.
        for (int i = count - 2; i > 0; i--) {
            this.adapter.getItems().remove(i);
            this.adapter.notifyItemRemoved(i);
        }
        // Back at 2 rows, onAdd may again insert, so the button is shown.
        this.addButton.setVisibility(View.VISIBLE);
    }
}
