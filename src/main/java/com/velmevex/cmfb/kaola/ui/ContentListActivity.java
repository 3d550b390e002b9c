/*
 * Screen listing the Contents of one Category passed in the intent, fetched ten at a time into a
 * pull-to-refresh list. requestContents opens a progress dialog and calls the content-list API. A
 * reply with request code 3 is appended to contents and closes the dialog. A failure with that
 * code redraws the list, ends any pull refresh and shows a toast. initHeader sets up the header
 * views and the list again on every resume.
 */
package com.velmevex.cmfb.kaola.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.Category;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.util.DialogUtils;
import com.velmevex.cmfb.kaola.R;
import com.velmevex.cmfb.kaola.adapter.ContentListAdapter;
import com.velmevex.cmfb.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目列表页面<br/>
 */
public class ContentListActivity extends BaseActivity {

    /** content player list adapter */
    ContentListAdapter adapter;

    /** refresh list control */
    PullToRefreshListView listView;

    /** content item summary info */
    Category category;

    /** album title list */
    private List<Content> contents = new ArrayList<Content>();

    /** album list pages  */
    PageList<Content> pageList;

    /** next page index, default is "1" for init */
    String pageIndex = "1";

    /** asynchronous handler */
    Handler handler = new ContentListHandler(this);

    /**
     * Static tag that this screen's API callbacks use in place of logTag.
     */
    static String TAG = ContentListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedBundleState) {
        super.onCreate(savedBundleState);

        setContentView(R.layout.activity_content_list);

        // The intent must carry a Category under ui.category, because initHeader and
        // requestContents read category with no null check.
        if (getIntent().getSerializableExtra("ui.category") != null) {
            category = (Category) getIntent().getSerializableExtra("ui.category");
        }

        // Empty placeholder page until the first code-3 reply replaces it.
        pageList = new PageList<Content>();

        initHeader();
        requestContents(category.getCid(), pageIndex, "10");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Runs before super.onResume, so BaseActivity's animation resync acts on the drawable just
        // fetched. Each call finds the views again and builds a new adapter and listeners over the
        // same contents list, so loaded items are kept.
        initHeader();
        super.onResume();
    }


    @Override
    public void onSuccess(int requestCode, Object result) {

        if (this == null) return;

        Log.d(TAG, "api access ok!");

        switch (requestCode) {

            case 3:
                pageList = (PageList<Content>) result;
                showContents(pageList.getList());
                DialogUtils.dismissProgress();
                break;
        }

    }


    @Override
    public void onFailure(int requestCode, int errorCode) {

        if (this == null) return;

        Log.d(TAG, "api access error!");

        switch (requestCode) {
            case 3:
                adapter.notifyDataSetChanged();
                if (!"1".equals(pageIndex)) {
                    listView.onRefreshComplete();
                }
                DialogUtils.dismissProgress();
                DialogUtils.showToast(this.getBaseContext(), "出错啦！");
                break;
        }

    }


    void requestContents(String cid, String pageIndex, String pageSize) {

        // Every call, page loads included, opens a progress dialog; the code-3 reply or failure
        // closes it.
        HttpApi.getContentList(this,
                this,
                dataManager.getOpenId(),
                cid,
                pageIndex,
                pageSize,
                "YOUR_APP_ID",
                "YOUR_APP_SECRET"
        );

        DialogUtils.showProgress(this, null);

    }


    /**
     * handle update of playing channel list information
     * @param contentList : list which consists of the channel information
     */
    private void showContents(List<Content> contentList) {

        // Items are appended, so the list grows page by page across replies.
        contents.addAll(contentList);
        adapter.setContents(contents);
        adapter.notifyDataSetChanged();

        // Only pages after the first come from a pull, so only they end the refresh animation.
        if (!"1".equals(pageIndex)) {
            listView.onRefreshComplete();
        }

    }


    /**
     * initialize the header of playing list views
     */
    private void initHeader() {

        titleView = (TextView) findViewById(R.id.common_title_tv);
        titleView.setText(category.getName());

        backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(this);

        playStatusButton = (ImageButton) findViewById(R.id.common_play_status_btn);
        playStatusButton.setOnClickListener(this);
        playStatusButton.setImageResource(R.anim.play_anim);
        playAnimation = (AnimationDrawable) playStatusButton.getDrawable();

        initList();
    }


    /**
     * initialize the views of play list
     */
    private void initList() {

        listView = (PullToRefreshListView) findViewById(R.id.content_pull_refresh_list);

        // Only pulling from the bottom is allowed, which loads the next page.
        listView.setMode(Mode.PULL_FROM_END);

        listView.setOnRefreshListener(new ContentListRefreshListener(this));

        listView.setOnLastItemVisibleListener(new ContentListLoadingListener(this));

        // Each new adapter wraps the same contents list, which is also passed through setContents
        // on each reply.
        adapter = new ContentListAdapter(this, contents);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ContentListItemClickListener(this));

    }


    /**
     * Handles only the back view and the status button; the status button opens PlayActivity
     * through createNetworkDialog.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }

        else if (v.getId() == R.id.common_play_status_btn) {
            createNetworkDialog();
        }

    }

}
