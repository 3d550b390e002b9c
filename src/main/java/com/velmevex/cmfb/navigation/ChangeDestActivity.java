/*
 * Lets the user pick a destination from place history, current location, search, favorites or a
 * map. onCreate shows the stored city name, prepares the history list and starts
 * ChangeDestLoadTask. Search and city selection come back through onActivityResult. A history
 * click finishes with RESULT_OK and the place's name, address and coordinates.
 */
package com.velmevex.cmfb.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.draroren.activity.NetBaseActivity;
import com.draroren.navigation.LocationCallback;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryPlace;
import com.velmevex.cmfb.navigation.adapter.HistoryPlaceAdapter;

public class ChangeDestActivity extends NetBaseActivity implements
        AdapterView.OnItemClickListener, LocationCallback {

    private TextView currCityText;

    HistoryPlaceAdapter cityAdapter;
    ListView historyList;
    View footerView;
    ProgressDialog locateDialog;

    @Override
    public void onLocation(BDLocation bdLocation) {
        // The address and coordinates are read here and handed to a runnable through
        // runOnUiThread, since views may only be touched on the UI thread.
        String str = bdLocation.getAddrStr();
        double currLati = bdLocation.getLatitude();
        double currLongi = bdLocation.getLongitude();
        runOnUiThread(new ChangeDestLocationRunnable(this, bdLocation, str, currLati, currLongi));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked: onSearch and onTextClick both use 0, so an OK result from
        // either sets the city label from curr_city_name.
        if (resultCode == RESULT_OK) {
            currCityText.setText(data.getStringExtra("curr_city_name"));
        }
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.change_dest_layout);
        currCityText = (TextView) findViewById(ViewId.bar_right_text);
        // Falls back to a string resource when no city name is stored.
        currCityText.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("curr_city_name", getString(StringIds.bar_navi_loc_city_name_default)));

        // The adapter is created here but not attached to the list in this method, and footerView
        // is not assigned here.
        cityAdapter = new HistoryPlaceAdapter(ChangeDestActivity.this, true);
        historyList = (ListView) findViewById(ViewId.history_dest_view);
        historyList.setEmptyView(findViewById(ViewId.place_empty_view));
        historyList.setOnItemClickListener(this);

        new ChangeDestLoadTask(this).execute(new Void[0]);
    }

    public void onFavorite(View v) {
        Intent intent = new Intent(this, FavoriteActivity.class);
        // A missing route-plan index becomes 0 here, so FavoriteActivity takes its
        // RoutePlanActivity path rather than its -1 direct-navigation path.
        intent.putExtra("key_route_plan_item_index",
                getIntent().getIntExtra("key_route_plan_item_index", 0));
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An item id of -1 marks the footer row. Clicking it drops the footer and the history
        // items, then asks NavigationManager to clear the place history.
        if (((Adapter) parent.getAdapter()).getItemId(position) == -1L) {
            historyList.removeFooterView(footerView);
            cityAdapter.setItems(null);
            NavigationManager.getInstance().clearPlaceHistory();
        } else {
            HistoryPlace place = cityAdapter.getItemAt(position);
            Intent intent = new Intent();
            intent.putExtra("curr_city_name", place.getName());
            intent.putExtra("curr_city_addr", place.getAddress());
            intent.putExtra("curr_city_latitude", place.getLatitude());
            intent.putExtra("curr_city_longitude", place.getLongitude());
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void onLocate(View v) {
        // The dialog is cancellable, and this activity is registered as the location callback
        // before locating starts so the result reaches onLocation.
        locateDialog = ProgressDialog.show(ChangeDestActivity.this, null, "\u6b63\u5728\u5b9a\u4f4d...");
        locateDialog.setCancelable(true);
        NavigationManager.getInstance().setLocationCallback(ChangeDestActivity.this);
        NavigationManager.getInstance().startLocate(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the callback keeps location results from reaching this activity after it
        // pauses; a new onLocate registers it again.
        NavigationManager.getInstance().setLocationCallback(null);
    }

    public void onSearch(View v) {
        Intent intent = new Intent(this, SetDestActivity.class);
        intent.putExtra("curr_city_name", currCityText.getText().toString());
        intent.putExtra("key_route_plan_item_index",
                getIntent().getIntExtra("key_route_plan_item_index", -1));
        startActivityForResult(intent, 0);
    }

    public void onSel(View v) {
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("key_map_mode", 2);
        intent.putExtra("key_route_plan_item_index",
                getIntent().getIntExtra("key_route_plan_item_index", 0));
        String destNameFromStart = getIntent().getStringExtra("locName");
        // locName is forwarded only when the launching intent carries one.
        if (destNameFromStart != null) {
            intent.putExtra("locName", destNameFromStart);
        }
        startActivity(intent);
    }

    public void onTextClick(View v) {
        startActivityForResult(new Intent(this, SelCityActivity.class), 0);
    }

}
