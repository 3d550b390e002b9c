/*
 * Screen listing offline downloads through StartOfflineAdapter, with the shared back view and
 * play-status button. onCreate registers the activity as an Observer of dataManager. onDestroy
 * removes both the activity and the adapter from its observers. The update and item-click
 * callbacks take no action.
 */
package com.velmevex.cmfb.kaola.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevex.cmfb.kaola.R;
import com.velmevex.cmfb.kaola.adapter.StartOfflineAdapter;
import com.velmevex.cmfb.kaola.common.BaseActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * 离线下载界面列表<br/>
 */
public class OfflineDownloadListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, Observer {

    /** offline list view */
    private ListView listView;

    /* adapter of offline list */
    private StartOfflineAdapter adapter;

    @Override
    public void onCreate(Bundle savedBundleState) {

        super.onCreate(savedBundleState);

        setContentView(R.layout.activity_offline_download_list);

        // Registered before the views exist; onDestroy removes this registration along with the
        // adapter's.
        dataManager.addObserver(this);

        backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(this);

        // 播放状态
        playStatusButton = (ImageButton) findViewById(R.id.common_play_status_btn);
        playStatusButton.setOnClickListener(this);
        playStatusButton.setImageResource(R.anim.play_anim);
        playAnimation = (AnimationDrawable) playStatusButton.getDrawable();

        listView = (ListView) findViewById(R.id.list_offline);
        listView.setOnItemClickListener(this);

        // The adapter is built from the activity alone; no list is passed in here.
        adapter = new StartOfflineAdapter(this);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        dataManager.deleteObserver(adapter);
        dataManager.deleteObserver(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_back) {
            goBack();
        }

        else if (v.getId() == R.id.common_play_status_btn) {
            createNetworkDialog();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
    }

    /**
     * Called by dataManager for this Observer registration; it takes no action.
     */
    @Override
    public void update(Observable observable, Object data) {
    }

}
