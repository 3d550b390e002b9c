/*
 * Shared base for the app's screens: it ties each screen to the player's broadcasts, keeps the
 * play-status animation in step with PlayManager, toggles the follow state of a Content and starts
 * playback of a list. onCreate fetches the SessionManager and registers a MusicReceiver, which
 * calls the hooks onMetaChanged, onPrepareStart, onPrepareEnd and onPlayStateChanged. onDestroy
 * unregisters that receiver. Subclasses find their own views and fill the shared fields;
 * playAnimation and attentionButton are checked for null before use here. playWithDownloads shows
 * a progress dialog and hands the list to PlayLoadThread, whose PlayerStartRunnable later closes
 * the dialog and calls onPlayerStarted.
 */
package com.velmevex.cmfb.kaola.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.activity.NetBaseActivity;
import com.draroren.kaola.SessionManager;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.ApiCallback;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;
import com.velmevex.cmfb.kaola.ui.PlayActivity;

import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalDb;

public abstract class BaseActivity extends NetBaseActivity implements View.OnClickListener, ApiCallback {

    /** log tag of the concrete activity */
    public final String logTag = getClass().getSimpleName();

    /**
     * Counts calls to playWithDownloads for logging. onCreate resets it to 1, and each call logs
     * it before incrementing, so the first call logs 1 and leaves 2.
     */
    public int entryCount;

    /**
     * Created with the activity and registered in onCreate; it forwards player broadcasts to this
     * activity's hooks.
     */
    private BroadcastReceiver musicReceiver = new MusicReceiver(this);
    public SessionManager dataManager;

    /* play icon */
    public ImageButton playStatusButton;

    /* play status animation */
    public AnimationDrawable playAnimation;

    /* title view */
    public TextView titleView;

    /* back button */
    protected TextView backView;

    /* attention button */
    public Button attentionButton;

    /* play whole content list button */
    public Button recvAllButton;

    /* extra button */
    public ImageButton extraImageButton;

    /* context */
    public Context context;

    /* override onCreate for registering music receiver */
    @Override
    protected void onCreate(Bundle savedBundleState) {

        super.onCreate(savedBundleState);

        context = this;

        // Set before subclasses' onCreate bodies run, since they read dataManager right after
        // calling super.onCreate.
        dataManager = SessionManager.getInstance(context);

        registerMusicReceiver();

        entryCount = 1;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        unregisterMusicReceiver();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Resyncs the animation with PlayManager's current state each time the screen comes back;
        // before a subclass sets playAnimation this does nothing.
        updatePlayAnimation();
    }


    /**
     * Empty hooks for subclasses, called by MusicReceiver on the matching broadcast.
     */
    public void onMetaChanged() {
    }

    public void onPrepareStart() {
    }

    public void onPrepareEnd() {
    }

    /**
     * By default a play-state broadcast starts or stops the status animation; an override that
     * skips super loses this.
     */
    public void onPlayStateChanged() {

        updatePlayAnimation();
    }


    public void registerMusicReceiver() {

        IntentFilter filter = new IntentFilter();
        // These four action strings must match those compared in MusicReceiver.onReceive; an
        // action added here with no branch there is only logged.
        filter.addAction("com.draroren.kaola.music.metachanged"); // for music info
        filter.addAction("com.draroren.kaola.music.playstatechanged");
        filter.addAction("com.draroren.kaola.music.prepare_start");
        filter.addAction("com.draroren.kaola.music.prepare_end");

        registerReceiver(musicReceiver, filter);
    }


    public void unregisterMusicReceiver() {

        if (musicReceiver != null) {
            unregisterReceiver(musicReceiver);
        }
    }


    /**
     * Opens PlayActivity with the extra enter_player_ui_type set to "1"; each screen's play-status
     * button calls this.
     */
    public void createNetworkDialog() {

        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("enter_player_ui_type", "1");
        startActivity(intent);
    }


    /**
     * Starts the animation while PlayManager reports playing and stops it otherwise; a null
     * playAnimation skips both.
     */
    private void updatePlayAnimation() {

        // music is playing
        if (PlayManager.getInstance().isPlaying()) {
            if (playAnimation != null) {
                playAnimation.start();
            }
        } else {
            if (playAnimation != null) {
                playAnimation.stop();
            }
        }
    }


    /**
     * toggles the attention state of the specified content
     * @param content: specified content to follow or unfollow
     */
    public void toggleAttention(Content content) {

        // Follow state is decided by dataManager's in-memory id collection rather than the
        // database, so both branches update the two together.
        if (!dataManager.getContentIds().contains(content.getCid())) {

            UserAttentionContent attention = new UserAttentionContent();

            attention.setCategoryId(content.getCategoryId()); // category id
            attention.setCategoryName(content.getCategoryName()); // category name
            attention.setCid(content.getCid()); // content id
            attention.setImg(content.getImg()); // content img
            attention.setName(content.getName()); // content name
            attention.setDescription(content.getDescription()); // content desc
            attention.setType(content.getType()); // content objs type
            attention.setCreatDate(new Date()); // creat date

            // A new FinalDb handle is created on the base context for each save; the record is
            // stamped with the current time.
            FinalDb.create(getBaseContext()).save(attention); // save in db

            dataManager.getContentIds().add(content.getCid()); // add in ids

            // change attention button text
            if (attentionButton != null) {
                // Same label AlbumDetailActivity sets in initViews for content that is already
                // followed.
                attentionButton.setText("取消关注");
            }

            Toast.makeText(getApplicationContext(), "关注成功" , Toast.LENGTH_LONG).show();

        } else {

            // Removes the id first, then deletes every stored row whose cid equals this content's
            // id.
            dataManager.getContentIds().remove(content.getCid());
            FinalDb.create(getBaseContext()).deleteByWhere(UserAttentionContent.class, "cid=" + content.getCid());

            // change attention button text
            if (attentionButton != null) {
                attentionButton.setText("关注");
            }

            Toast.makeText(getApplicationContext(), "取消关注成功", Toast.LENGTH_LONG).show();
        }

    }


    protected void onPlayerStarted() {

    }


    /**
     * The progress dialog opened here is closed by PlayerStartRunnable on the UI thread after
     * PlayLoadThread has handed the list to PlayManager. startIndex is the position in infos to
     * start from; AlbumDetailActivity passes 0.
     */
    public void playWithDownloads(Content content, List<PlayInfo> infos, int startIndex) {

        try {

            FileUtils.log("number_of_entried", entryCount + "次");

            entryCount++;

            DialogUtils.showProgress(context, "正在加载...");
            new PlayLoadThread(this, infos, content, startIndex).start();
        } catch (Exception e) {
        }
    }


    /**
     * Empty ApiCallback defaults; screens that send requests override them and switch on
     * requestCode.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onFailure(int requestCode, int errorCode) {

    }

    /**
     * Same as pressing the back key; OfflineDownloadListActivity uses it for its back view.
     */
    public void goBack() {
        onBackPressed();
    }

}
