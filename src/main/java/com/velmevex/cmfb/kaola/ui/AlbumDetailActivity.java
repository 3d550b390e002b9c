/*
 * Album detail screen for a Content passed in the intent. It loads the album, shows its host,
 * description and cover, then pages the album's audio list into a pull-to-refresh list. Loading
 * uses two chained requests. The album reply (request code 5) fills the header and calls
 * requestPlayList for a first page of 10. That reply (code 6) is appended to playList and closes
 * the progress dialog opened at the start. The header buttons follow or unfollow the content
 * through toggleAttention and play the whole loaded list from its first item.
 */
package com.velmevex.cmfb.kaola.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.Album;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.image.ImageLoader;
import com.velmevex.cmfb.kaola.R;
import com.velmevex.cmfb.kaola.adapter.PlayListAdapter;
import com.velmevex.cmfb.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑详情页面<br/>
 */
public class AlbumDetailActivity extends BaseActivity {

    /** content player list adapter */
    PlayListAdapter adapter;

    /** refresh list control */
    PullToRefreshListView listView;

    /** play list icon view */
    private NetworkImageView iconView;

    /** play list host info view */
    private TextView hostView;

    /** play list content info view */
    private TextView descView;

    /** play list title view */
    private TextView titleListView;

    /** content item summary info */
    Content content;

    /** album info */
    private Album album;

    /** current play list */
    List<PlayInfo> playList = new ArrayList<PlayInfo>();

    /** current play list page */
    PageList<PlayInfo> playPage;

    /** next page index, default is "1" for init */
    String pageIndex = "1";

    /** asynchronous handler */
    Handler handler = new AlbumDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_album_detail);

        // The intent must carry a Content under ui.content, because initViews and requestAlbumInfo
        // read content right after with no null check.
        if (getIntent().getSerializableExtra("ui.content") != null) {

            content = (Content) getIntent().getSerializableExtra("ui.content");
        }

        // Empty page until the first code-6 reply replaces it; showPlayList reads its total.
        playPage = new PageList<PlayInfo>();

        Log.v("activityStatus", "status：oncreat");
        initViews();

        // trigger API call
        requestAlbumInfo(content.getCid());

    }

    @Override
    protected void onStart() {
        Log.v("activityStatus", "state:start");
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();

        Log.v("activityStatus", "state:resume");
    }


    @Override
    protected void onRestart() {
        Log.v("activityStatus", "state:restart");
        super.onRestart();
    }


    @Override
    protected void onDestroy() {
        // Detaches the adapter from dataManager's observers before the base teardown.
        dataManager.deleteObserver(adapter);
        super.onDestroy();

    }


    @Override
    protected void onStop() {
        super.onStop();

        Log.v("activityStatus", "state:stop");

    }


    /**
     * Opens the progress dialog, which stays up through the chained play-list request until the
     * code-6 reply or a failure closes it.
     */
    private void requestAlbumInfo(String cid) {

        HttpApi.getAlbumDetail(
                this,
                this,
                dataManager.getOpenId(),
                cid,
                "YOUR_APP_ID",
                "YOUR_APP_SECRET"
        );

        DialogUtils.showProgress(this, null);

    }


    /**
     * bindAlbumInfo calls this with pageIndex and a page size of 10. No dialog is opened here; the
     * one from requestAlbumInfo is still showing.
     */
    void requestPlayList(String cid, String pageIndex, String pageSize) {

        HttpApi.getAudioPlayList(
                this,
                this,
                dataManager.getOpenId(),
                cid,
                pageIndex,
                pageSize,
                "YOUR_APP_ID",
                "YOUR_APP_SECRET"
        );

    }


    /**
     * handle update of playing channel list information
     * @param infoList : list which consists of the channel information
     */
    private void showPlayList(List<PlayInfo> infoList) {

        // The total comes from playPage, which onSuccess sets to this reply just before the call,
        // so it reflects the latest page.
        Log.i(logTag, "handleList:共有" + playPage.getTotal() + "期");
        titleListView.setText("共" + playPage.getTotal() + "期");
        // Pages accumulate: each reply is appended to earlier items, and the adapter gets the
        // whole list.
        playList.addAll(infoList);

        for (PlayInfo playInfo : infoList) {
            Log.i(logTag, "getTitle:" + playInfo.getTitle());
        }

        adapter.setPlayInfos(playList);
        adapter.notifyDataSetChanged();

        // The first page loads without a pull gesture, so only later pages end a refresh;
        // pageIndex is compared as a string.
        if (!"1".equals(pageIndex)) {

            Log.i(logTag, "onRefreshComplete");
            listView.onRefreshComplete();
        }

    }


    private void initViews() {

        iconView = (NetworkImageView) findViewById(R.id.iv_detail_icon);
        hostView = (TextView) findViewById(R.id.tv_detail_host);
        descView = (TextView) findViewById(R.id.tv_detail_desc);
        titleListView = (TextView) findViewById(R.id.tv_contentlist_title);

        titleView = (TextView) findViewById(R.id.common_title_tv);
        // Until the album reply arrives, the title shows any name carried in by the intent.
        if (content.getName() != null) {
            titleView.setText(content.getName());
        }

        backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(this);

        playStatusButton = (ImageButton) findViewById(R.id.common_play_status_btn);
        playStatusButton.setOnClickListener(this);
        playStatusButton.setImageResource(R.anim.play_anim);
        // Keeps the drawable from R.anim.play_anim so BaseActivity can start or stop it with the
        // player state.
        playAnimation = (AnimationDrawable) playStatusButton.getDrawable();

        attentionButton = (Button) findViewById(R.id.btn_attention);
        attentionButton.setOnClickListener(this);
        // Shows the followed-state label at once if this content's id is already in the follow
        // set; otherwise the layout's own text stays.
        if (dataManager.getContentIds().contains(content.getCid())) {
            attentionButton.setText("取消关注");
        }

        recvAllButton = (Button) findViewById(R.id.btn_recv_all);
        recvAllButton.setOnClickListener(this);

        initList();
    }


    private void initList() {

        listView = (PullToRefreshListView) findViewById(R.id.content_pull_refresh_list);

        // Only pulling from the bottom is allowed, which loads further pages.
        listView.setMode(Mode.PULL_FROM_END);

        listView.setOnRefreshListener(new AlbumDetailRefreshListener(this));

        listView.setOnLastItemVisibleListener(new AlbumDetailLoadingListener(this));

        // The adapter shares playList with this activity, and showPlayList also passes it back
        // through setPlayInfos.
        adapter = new PlayListAdapter(this, playList, "0");

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AlbumDetailItemClickListener(this));

    }


    private void bindAlbumInfo() {

        // The host list is shown in its string form; an empty or absent list shows a fixed
        // placeholder.
        if (album.getHostList() != null && album.getHostList().size() > 0) {
            hostView.setText("主持人:" + album.getHostList());
        } else {
            hostView.setText("主持人:[未知]");
        }

        // A null description, or the literal text "null", leaves the view as laid out.
        if (album.getDescription() != null && !"null".equals(album.getDescription())) {
            descView.setText("简介:" + album.getDescription());
        }

        // Album values overwrite the Content's name and cover, so later follows and playback use
        // the album's data.
        content.setName(album.getName());
        content.setImg(album.getCover());

        String pic;
        if (content.getImg() != null && !"null".equals(content.getImg()) && !"".equals(content.getImg())) {
            // Every "default" in the cover URL becomes "100_100", so for example
            // .../cover_default.jpg becomes .../cover_100_100.jpg.
            pic = content.getImg().replace("default", "100_100");
            iconView.setImageUrl(pic, ImageLoader.getInstance().getImageLoader());
        }

        // Sent only after the album is bound, so content already holds the album's name and cover.
        requestPlayList(content.getCid(), pageIndex, "10");

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.common_play_status_btn) {
            createNetworkDialog();
        } else if (v.getId() == R.id.btn_attention) {
            toggleAttention(content);
        } else if (v.getId() == R.id.btn_recv_all) {

            // Plays the loaded pages from item 0; nothing happens while the list is still empty.
            if (playList != null && playList.size() != 0) {
                playWithDownloads(content, playList, 0);
            }
        }
    }


    @Override
    public void onSuccess(int requestCode, Object result) {

        if (this == null) {
            return;
        }

        Log.d(logTag, "api access ok!");

        // Code 5 carries an Album and code 6 a PageList of PlayInfo; other codes are ignored.
        switch (requestCode) {

            case 5:
                album = (Album) result;
                bindAlbumInfo();
                break;
            case 6:
                playPage = (PageList<PlayInfo>) result;
                showPlayList(playPage.getList());

                DialogUtils.dismissProgress();
                break;
        }

    }


    @Override
    public void onFailure(int requestCode, int errorCode) {

        if (this == null) {
            return;
        }

        switch (requestCode) {
            case 6:
                // A failed page still redraws the list and ends any pull refresh, so the list does
                // not stay in its loading state.
                adapter.notifyDataSetChanged();
                if (!"1".equals(pageIndex)) {
                    listView.onRefreshComplete();
                }

                DialogUtils.dismissProgress();
                DialogUtils.showToast(this.getBaseContext(), "出错啦！");
                break;
            // Code 9 gets the same dialog close and toast as an album failure.
            case 5:
            case 9:
                DialogUtils.dismissProgress();

                DialogUtils.showToast(this.getBaseContext(), "出错啦！");
                break;
        }

    }


    /**
     * Redraws the list once playback has started and PlayActivity has been opened.
     */
    @Override
    protected void onPlayerStarted() {
        adapter.notifyDataSetChanged();
    }

}
