/*
 * Manages city download items in two tabs, toggled by onUndone and onDone: an expandable list of
 * cities and a list of updating ones. onCreate builds both adapters from NavigationManager,
 * installs click listeners and binds DownloadService. updateTask turns an item's status into
 * remove, pause or start calls on the bound service. onDestroy detaches the service callback,
 * clears the reference and unbinds.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draroren.activity.NetBaseActivity;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.DownloadItem;
import com.velmevex.cmfb.navigation.adapter.DownloadExpandableAdapter;
import com.velmevex.cmfb.navigation.adapter.DownloadedListAdapter;
import com.velmevex.cmfb.navigation.services.DownloadService;

public class DownloadActivity extends NetBaseActivity {

    private TextView undoneText;
    private TextView doneText;
    TextView emptyView;

    private ExpandableListView cityList;
    DownloadExpandableAdapter cityAdapter;
    RecyclerView doneList;
    DownloadedListAdapter doneAdapter;
    DownloadService downloadService;

    /**
     * Status 4 does nothing and 1 or 2 pause the task; any other status starts it, and 5 removes
     * it first, so status 5 gives removeTask then startTask.
     */
    final void updateTask(DownloadItem downloadItem) {
        int status = downloadItem.getStatus();
        if (status != 4) {
            if (status == 5) {
                downloadService.removeTask(
                        downloadItem.getCityId(), downloadItem.getGroupIndex(), downloadItem.getChildIndex());
            }
            if (status == 1 || status == 2) {
                downloadService.pauseTask(
                        downloadItem.getCityId(), downloadItem.getGroupIndex(), downloadItem.getChildIndex());
            } else {
                // Starting the service as well as binding it lets it keep running after this
                // activity unbinds; downloadService must be non-null here.
                startService(new Intent(this, DownloadService.class));
                downloadService.startTask(
                        downloadItem.getCityId(), downloadItem.getGroupIndex(), downloadItem.getChildIndex());
            }
        }
    }

    /**
     * Bound in onCreate and unbound in onDestroy.
     */
    private ServiceConnection serviceConnection = new DownloadServiceConnection(this);

    public void setupListeners() {
        cityList.setOnGroupClickListener(new DownloadGroupClickListener(this));
        cityList.setOnChildClickListener(new DownloadChildClickListener(this));
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.sel_city_layout);

        undoneText = (TextView) findViewById(ViewId.undone_text);
        doneText = (TextView) findViewById(ViewId.done_text);

        // The expandable adapter receives group and child cities; the done list receives the
        // updating cities.
        cityAdapter = new DownloadExpandableAdapter(this,
                NavigationManager.getInstance().getCities(),
                NavigationManager.getInstance().getChildCities());
        cityList = (ExpandableListView) findViewById(ViewId.expandable_city_list);
        cityList.setAdapter(cityAdapter);
        cityList.setDivider(null);
        cityList.setChildDivider(null);

        doneList = (RecyclerView) findViewById(ViewId.download_ok_list);
        doneList.setHasFixedSize(true);
        doneList.setItemAnimator(new DefaultItemAnimator());
        doneAdapter = new DownloadedListAdapter(DownloadActivity.this,
                NavigationManager.getInstance().getUpdatingCities());
        doneAdapter.setListener(new DownloadDeleteHandler(this));
        doneList.setAdapter(doneAdapter);
        doneList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        emptyView = (TextView) findViewById(ViewId.list_empty_view);
        emptyView.setText(StringIds.download_empty_text);

        setupListeners();
        // BIND_AUTO_CREATE creates the service if it is not running; the listeners are installed
        // before binding.
        bindService(new Intent(this, DownloadService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared before unbinding, so the service, which may still be running, no
        // longer calls into this activity.
        if (downloadService != null) {
            downloadService.setCallback(null);
            downloadService = null;
        }
        unbindService(serviceConnection);
        super.onDestroy();
    }

    public void onDone(View v) {
        undoneText.setTextColor(getResources().getColor(ColorResourceIds.bar_text_white));
        doneText.setTextColor(getResources().getColor(ColorResourceIds.download_undone_color));
        cityList.setVisibility(View.GONE);
        // The empty view appears only on this tab, and only when the adapter has no items.
        if (doneAdapter.getItemCount() > 0) {
            doneList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            doneList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void onUndone(View v) {
        undoneText.setTextColor(getResources().getColor(ColorResourceIds.download_undone_color));
        doneText.setTextColor(getResources().getColor(ColorResourceIds.bar_text_white));
        // The undone tab always hides the empty view and shows the city list, whatever its size.
        doneList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        cityList.setVisibility(View.VISIBLE);
    }

}
