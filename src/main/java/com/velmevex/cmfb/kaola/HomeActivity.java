/*
 * Home screen of the car-side audio client: it binds a top bar and five bottom controls, swaps a
 * new fragment into home_fl_middle for each of four text tabs, and launches the player, search,
 * history or a car activity from the other controls. onCreate shows the home fragment at once when
 * SessionManager already holds an openId; otherwise it requests activation and waits for onSuccess
 * with status 0 or 1 to store the openid and show the fragment. With auto-play on and nothing
 * playing, restorePlayHistory sends album or radio list requests, and onSuccess hands a PageList
 * (status 6) or a PlayInfo list (status 8) to a background play thread. A receiver registered in
 * onCreate and removed in onDestroy keeps the play icon animation in step with playback, and the
 * alive flag makes replies after onDestroy do nothing.
 */
package com.velmevex.cmfb.kaola;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draroren.activity.NetBaseFragmentActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.kaola.SessionManager;
import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.ApiCallback;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.InitActiveInfo;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.tsz.afinal.FinalDb;

/**
 * 汽车端首页
 *
 */
public class HomeActivity extends NetBaseFragmentActivity implements View.OnClickListener,
        ApiCallback, Observer {
    /**
     * 选项卡
     */
    private ImageButton homeButton;
    /**
     * Four text tabs: resetBottomTabs returns all of them to 17sp, the unfocused color and no
     * drawable, then onClick enlarges the clicked one to 20sp with the selector color and marker.
     */
    private Button allButton;
    private Button attentionButton;
    private Button offlineButton;
    private Button settingButton;

    /**
     * Reloaded from DrawableRes.bg_btn_selector on every tab click and given bounds before use,
     * because setCompoundDrawables draws a drawable at its existing bounds.
     */
    private Drawable selectedDrawable;

    /**
     * 顶部工具栏
     */
    private ImageButton playStatusButton;
    private ImageButton historyButton;
    private LinearLayout searchLayout;
    private LinearLayout historyLayout;
    private TextView titleText;
    /**
     * Set to this in onCreate; the play threads pass it to PlayManager.playList, so it must be set
     * before any list reply can start one.
     */
    Context context;

    private TextView backText;

    /**
     * fragment实体
     */
    private FragmentManager fragmentManager;
    /**
     * Each tab click creates a new fragment instance and replaces the container's content; the
     * previous instance is not reused.
     */
    private Fragment currentFragment;

    /**
     * 应用配置
     */
    SessionManager appConfig;
    /**
     * Taken from the play status button in bindTopViews; updatePlayAnimation null-checks it
     * because it is only set once bindTopViews has run.
     */
    private AnimationDrawable playAnimation;

    /**
     * 激活信息
     */
    private InitActiveInfo activeInfo;
    /**
     * Shared by every instance: set in onCreate, cleared in onDestroy.
     */
    public static boolean isActive = false;
    /**
     * This instance's own flag, set and cleared with isActive. onSuccess and onFailure ignore all
     * replies while it is false, so replies that arrive after this instance's destruction are
     * dropped, while another instance's destruction drops none.
     */
    private boolean alive;
    /**
     * getSimpleName gives the runtime class's name, so this logs as HomeActivity here;
     * PlaybackStateReceiver logs under the same tag.
     */
    final String LOG_TAG = getClass().getSimpleName();

    /**
     * 进入首页
     */
    public static String homeAction = "KaolaFM";

    /**
     * 播放状态广播接收器
     */
    private BroadcastReceiver playbackReceiver = new PlaybackStateReceiver(this);

    /**
     * 加载专辑下的节目列表
     */
    private void loadAlbum(String cid, String start, String count) {
        // This activity is passed twice and is the ApiCallback, so the reply comes back through
        // onSuccess or onFailure; restorePlayHistory passes null start and count.
        HttpApi.getAudioPlayList(this, this, appConfig.getOpenId(), cid, start, count,
                "APP_ID_PLACEHOLDER", "APP_SECRET_PLACEHOLDER");
    }

    private void playList(List<PlayInfo> list) {
        // A null or empty list starts nothing; otherwise PlayListThread does the offline-path
        // rewrite and the PlayManager calls off the UI thread, with play type "0".
        if (list != null && list.size() > 0) {
            Thread playListThread = new PlayListThread(this, list);
            playListThread.start();
        }
    }

    private void loadCollection(String cid) {
        // Same as loadAlbum but for a radio list, with no start or count arguments.
        HttpApi.getRadioPlayList(this, this, appConfig.getOpenId(), cid, "APP_ID_PLACEHOLDER",
                "APP_SECRET_PLACEHOLDER");
    }

    private void playAttentionList(List<PlayInfo> list) {
        // Like playList, but PlayTypedListThread hands PlayManager play type "3"; null or empty
        // lists start nothing.
        if (list != null && list.size() > 0) {
            Thread playListThread = new PlayTypedListThread(this, list);
            playListThread.start();
        }
    }

    /**
     * 更新顶部标题栏
     * 
     * @param title
     */
    private void updateTitleBar(String title) {
        // Null or "" shows the search entry and hides the title and history; any other title hides
        // search and shows the text. The history entry appears only for exactly "我的关注", the string
        // the attention tab passes, so the offline tab's "离线" shows a title with no history entry.
        if (title != null && !"".equals(title)) {
            searchLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);

            if (title.equals("我的关注")) {
                historyLayout.setVisibility(View.VISIBLE);
            }

            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);

            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 恢复播放历史，播放最近一次的播放内容
     */
    private void restorePlayHistory() {
        // Each query takes the first row findAll returns, with no ordering asked for; type "0"
        // loads an album, "3" a radio list, and any other type or an empty table sends nothing.
        // History and attention are checked independently, so up to two list requests can go out,
        // each reply going through onSuccess separately.
        List<PlayHistory> histories = FinalDb.create(this).findAll(PlayHistory.class);
        List<UserAttentionContent> concerns = FinalDb.create(this).findAll(
                UserAttentionContent.class);

        if (histories != null && histories.size() > 0) {
            PlayHistory history = histories.get(0);
            if ("0".equals(history.getType())) {
                loadAlbum(history.getCid(), null, null);
            } else if ("3".equals(history.getType())) {
                loadCollection(history.getCid());
            }
        }

        if (concerns != null && concerns.size() > 0) {
            UserAttentionContent concern = concerns.get(0);
            if ("0".equals(concern.getType())) {
                loadAlbum(concern.getCid(), null, null);
            } else if ("3".equals(concern.getType())) {
                loadCollection(concern.getCid());
            }
        }

    }

    /**
     * 绑定顶部工具栏控件
     */
    private void bindTopViews() {
        // Must run after setContentView, as onCreate orders it; an ID missing from activity_home
        // gives null, and the setOnClickListener calls then throw NullPointerException.
        backText = (TextView) findViewById(ViewIds.tv_back);
        titleText = (TextView) findViewById(ViewIds.common_title_tv);
        playStatusButton = (ImageButton) findViewById(ViewIds.common_play_status_btn);
        historyButton = (ImageButton) findViewById(ViewIds.common_history_btn);
        searchLayout = (LinearLayout) findViewById(ViewIds.enter_Search);
        historyLayout = (LinearLayout) findViewById(ViewIds.ll_history);

        // 播放状态按钮
        playStatusButton.setImageResource(AnimRes.play_anim);
        // The cast needs play_anim to inflate to an AnimationDrawable, or it throws
        // ClassCastException; this same drawable object is later started and stopped by
        // updatePlayAnimation.
        playAnimation = (AnimationDrawable) playStatusButton.getDrawable();

        // 注册点击事件
        playStatusButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        backText.setOnClickListener(this);

        historyButton.setOnClickListener(this);
        // The history text and button share one onClick branch, both opening PlayHistoryActivity.
        findViewById(ViewIds.common_history_txt).setOnClickListener(this);
    }

    /**
     * 绑定底部工具栏控件
     */
    private void bindBottomViews() {
        allButton = (Button) findViewById(ViewIds.bottom_all);
        attentionButton = (Button) findViewById(ViewIds.bottom_attention);
        offlineButton = (Button) findViewById(ViewIds.bottom_offline);

        settingButton = (Button) findViewById(ViewIds.bottom_setting);
        homeButton = (ImageButton) findViewById(ViewIds.kaola_bottom_home);

        allButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        offlineButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        // The home ImageButton is not styled by resetBottomTabs; onClick only starts the car
        // activity for it.
        homeButton.setOnClickListener(this);
    }

    /**
     * 激活设备
     */
    private void activateDevice() {
        // Only onSuccess with status 0 or 1 and onFailure with status 1 call dismissProgress; a
        // status 0 failure re-sends loadHomeData without dismissing it.
        HttpApi.activeApp(this, this, appConfig.getDeviceId(), "APP_ID_PLACEHOLDER", "APP_SECRET_PLACEHOLDER");
        DialogUtils.showProgress(this, "初始化中...！");
    }

    /**
     * 显示首页的碎片
     */
    private void showHomeFragment() {
        // Shows the all-content fragment without restyling the tabs or the title bar, unlike the
        // bottom_all branch of onClick.
        currentFragment = new com.velmevex.cmfb.kaola.ui.fragment.HomeAllFragment();
        fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commit();
    }

    /**
     * 加载网络数据
     */
    private void loadHomeData() {
        // onFailure calls this again for status 0 each time while alive is true, so it retries
        // for as long as that failure repeats.
        HttpApi.initApp(this, this, appConfig.getDeviceId(), "0",
                String.valueOf(appConfig.getSdkVersion()), "-1", "APP_ID_PLACEHOLDER", "APP_SECRET_PLACEHOLDER");
    }

    /**
     * 重置底部点击图标
     */
    private void resetBottomTabs() {
        // 17sp is the unselected size; onClick calls this first and then sets only the clicked tab
        // to 20sp, so at most one tab looks selected.
        allButton.setTextSize(17.0F);
        allButton.setTextColor(getResources().getColor(ColorRes.bottom_text_unfocused_color));
        allButton.setCompoundDrawables(null, null, null, null);

        attentionButton.setTextSize(17.0F);
        attentionButton.setTextColor(getResources().getColor(ColorRes.bottom_text_unfocused_color));
        attentionButton.setCompoundDrawables(null, null, null, null);

        offlineButton.setTextSize(17.0F);
        offlineButton.setTextColor(getResources().getColor(ColorRes.bottom_text_unfocused_color));
        offlineButton.setCompoundDrawables(null, null, null, null);

        settingButton.setTextSize(17.0F);
        settingButton.setTextColor(getResources().getColor(ColorRes.bottom_text_unfocused_color));
        settingButton.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Observer callback with an empty body, so notifications have no effect here.
     */
    @Override
    public void update(Observable observable, Object data) {
    }

    @Override
    public void onFailure(int statusCode, int errorCode) {
        // Replies are ignored once alive is false. Status 0 re-sends the init request at once with
        // no delay; status 1 dismisses progress and shows a toast; other statuses and errorCode
        // are not used.
        if (alive) {
            switch (statusCode) {
                case 0:
                    loadHomeData();
                    break;
                case 1:
                    DialogUtils.dismissProgress();
                    DialogUtils.showToast(getBaseContext(), "出错啦！");
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onSuccess(int statusCode, Object responseObj) {
        // Status 0 and 1 are handled the same: the InitActiveInfo's openid is stored in
        // SessionManager, so when non-empty a later onCreate skips activation, and the home
        // fragment is shown. Status 6 passes the PageList's list and status 8 a raw list to the
        // play helpers; a response object of another type throws ClassCastException.
        if (alive) {
            FileUtils.log(LOG_TAG, "api access ok!");
            switch (statusCode) {
                case 0:
                    activeInfo = (InitActiveInfo) responseObj;
                    appConfig.setOpenId(activeInfo.getOpenid());
                    showHomeFragment();
                    DialogUtils.dismissProgress();
                    break;
                case 1:
                    activeInfo = (InitActiveInfo) responseObj;
                    appConfig.setOpenId(activeInfo.getOpenid());
                    showHomeFragment();
                    DialogUtils.dismissProgress();
                    break;
                case 6:
                    PageList list = (PageList) responseObj;
                    playList(list.getList());
                    break;
                case 8:
                    List<PlayInfo> concernList = (List<PlayInfo>) responseObj;
                    playAttentionList(concernList);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 注销播放状态广播接收器
     */
    public void createNetworkDialog() {
        // Runs from onDestroy; unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered, so it must run only once per registerReceiver call in onCreate.
        if (playbackReceiver != null) {
            unregisterReceiver(playbackReceiver);
        }
    }

    /**
     * 与汽车端进行切换
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then CarActivity is started by explicit package and
        // class name with homeAction as its action; FLAG_ACTIVITY_CLEAR_TOP clears activities
        // above an existing instance of it in its task.
        super.onBackPressed();
        Intent intent = new Intent(homeAction);
        intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.dalink.CarActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID. The four tab branches repeat one sequence: load and size the
        // marker, reset all tabs, replace the fragment, style the clicked tab, update the title;
        // the other branches only start or finish activities.
        if (v.getId() == ViewIds.bottom_all) {
            selectedDrawable = getResources().getDrawable(DrawableRes.bg_btn_selector);
            // Bounds come from the minimum size; a Drawable's bounds start empty, so without
            // setBounds nothing would be drawn under the tab.
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(),
                    selectedDrawable.getMinimumHeight());

            resetBottomTabs();

            currentFragment = new com.velmevex.cmfb.kaola.ui.fragment.HomeAllFragment();
            fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commit();

            allButton.setTextSize(20.0F);
            allButton.setTextColor(getResources().getColor(ColorRes.home_menu_selector));
            allButton.setCompoundDrawables(null, null, null, selectedDrawable);

            // An empty title makes updateTitleBar show the search entry instead of a title.
            updateTitleBar("");
        } else if (v.getId() == ViewIds.bottom_attention) {
            selectedDrawable = getResources().getDrawable(DrawableRes.bg_btn_selector);
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(),
                    selectedDrawable.getMinimumHeight());

            resetBottomTabs();

            currentFragment = new com.velmevex.cmfb.kaola.ui.fragment.HomeAttentionFragment();
            fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commit();

            attentionButton.setTextSize(20.0F);
            attentionButton.setTextColor(getResources().getColor(ColorRes.home_menu_selector));
            attentionButton.setCompoundDrawables(null, null, null, selectedDrawable);

            updateTitleBar("我的关注");
        } else if (v.getId() == ViewIds.bottom_offline) {
            selectedDrawable = getResources().getDrawable(DrawableRes.bg_btn_selector);
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(),
                    selectedDrawable.getMinimumHeight());

            resetBottomTabs();

            currentFragment = new com.velmevex.cmfb.kaola.ui.fragment.HomeOfflineFragment();
            fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commit();

            offlineButton.setTextSize(20.0F);
            offlineButton.setTextColor(getResources().getColor(ColorRes.home_menu_selector));
            offlineButton.setCompoundDrawables(null, null, null, selectedDrawable);

            updateTitleBar("离线");
        } else if (v.getId() == ViewIds.bottom_setting) {
            selectedDrawable = getResources().getDrawable(DrawableRes.bg_btn_selector);
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(),
                    selectedDrawable.getMinimumHeight());

            resetBottomTabs();

            currentFragment = new com.velmevex.cmfb.kaola.ui.fragment.HomeSettingFragment();
            fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commit();

            settingButton.setTextSize(20.0F);
            settingButton.setTextColor(getResources().getColor(ColorRes.home_menu_selector));
            settingButton.setCompoundDrawables(null, null, null, selectedDrawable);

            updateTitleBar("设置");
        } else if (v.getId() == ViewIds.common_play_status_btn) {
            Intent intent = new Intent(this, com.velmevex.cmfb.kaola.ui.PlayActivity.class);
            intent.putExtra("enter_player_ui_type", "1");
            startActivity(intent);
        } else if (v.getId() == ViewIds.enter_Search) {
            startActivity(new Intent(this, com.velmevex.cmfb.kaola.ui.SearchActivity.class));
        } else if (v.getId() == ViewIds.kaola_bottom_home) {
            // Unlike onBackPressed, this starts the car activity without finishing this one.
            Intent intent = new Intent(homeAction);
            intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.dalink.CarActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (v.getId() == ViewIds.tv_back) {
            // Finishes without launching the car activity.
            finish();
        } else if (v.getId() == ViewIds.common_history_btn || v.getId() == ViewIds.common_history_txt) {
            startActivity(new Intent(this, com.velmevex.cmfb.kaola.ui.PlayHistoryActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout must precede view binding, and appConfig must be set before both the openId check
        // and auto-play, which read it.
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_home);

        context = this;
        fragmentManager = getSupportFragmentManager();

        appConfig = SessionManager.getInstance(getBaseContext());

        bindTopViews();
        bindBottomViews();

        /**
         * 重置状态
         */
        HomeActivity.isActive = true;
        alive = true;

        // alive is set above before any request is sent; otherwise the activation or init reply
        // would be dropped.
        FileUtils.log(LOG_TAG, "taskID:" + getTaskId());

        /**
         * 1.如果当前没有openId表示未激活，需要进行激活初始化，否则直接显示
         */
        if (appConfig.getOpenId() != null && !"".equals(appConfig.getOpenId())) {
            // A null or empty openId goes to activateDevice; any non-empty value shows the home
            // fragment without contacting the server.
            FileUtils.log(LOG_TAG, "设备已经激活:" + appConfig.getOpenId());
            showHomeFragment();
        } else {
            FileUtils.log(LOG_TAG, "设备未激活:" + appConfig.getOpenId());
            activateDevice();
        }

        /**
         * 2.处理自动播放逻辑
         */
        if (appConfig.getAutoPlay()) {
            FileUtils.log(LOG_TAG, "isPlaying:" + PlayManager.getInstance().isPlaying());
            // History is restored only when auto-play is on and PlayManager is not already
            // playing; setPlayEnabled(true) is set right away, before any list reply arrives.
            if (!PlayManager.getInstance().isPlaying()) {
                restorePlayHistory();
                appConfig.setPlayEnabled(true);
            }
        }

        /**
         * 注册广播接收器
         */
        IntentFilter mActivityIntentFilter = new IntentFilter();
        // These action strings must match the ones PlaybackStateReceiver compares against; only
        // playstatechanged updates the icon.
        mActivityIntentFilter.addAction("com.draroren.kaola.music.metachanged");
        mActivityIntentFilter.addAction("com.draroren.kaola.music.playstatechanged");
        registerReceiver(playbackReceiver, mActivityIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered after super.onDestroy, through createNetworkDialog.
        FileUtils.log("HomeActivity", "intoDestory");
        // Cleared before teardown so replies still in flight are ignored.
        HomeActivity.isActive = false;
        alive = false;
        super.onDestroy();
        createNetworkDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return this newer intent; an isClose extra of true finishes
        // the activity, and a missing extra defaults to false.
        super.onNewIntent(intent);
        setIntent(intent);

        if (intent.getBooleanExtra("isClose", false)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // On each resume the application proxy, when present, is told OnlineMusic started, and the
        // play icon is resynced with PlayManager's current state.
        IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper
                .getProxy(ProxyType.applicationProxy);

        if (proxy != null)
            proxy.notifyApplicationStarted(ApplicationType.OnlineMusic);

        // 更新播放动画效果
        updatePlayAnimation();
        super.onResume();
    }

    /**
     * 更新播放动画图标
     */
    final void updatePlayAnimation() {
        // Playing starts the icon animation; otherwise it jumps to frame 0 and stops, so a stopped
        // icon always shows its first frame. Called from onResume and from PlaybackStateReceiver
        // on play-state broadcasts.
        if (PlayManager.getInstance().isPlaying()) {
            if (playAnimation != null) {
                playAnimation.start();
            }
        } else {
            if (playAnimation != null) {
                playAnimation.selectDrawable(0);
                playAnimation.stop();
            }
        }
    }

}
