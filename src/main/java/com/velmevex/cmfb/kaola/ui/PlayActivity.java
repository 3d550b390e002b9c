/*
 * Shows what the shared PlayManager is currently playing: the content title, the programme title,
 * the follow label, play/pause and prev/next buttons, a seek bar, and a gallery of the current
 * playlist. Player callbacks and onResume copy the manager's state into the views through
 * refreshPlayInfo. The seek bar is refreshed by message 1 on a PlayProgressHandler. onStart clears
 * the stopped flag and queues that message. Once onStop or onDestroy sets the flag,
 * scheduleProgressUpdate no longer queues it. initViews must run before any refresh, because each
 * refresh writes to the views it binds.
 */
package com.velmevex.cmfb.kaola.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;
import com.velmevex.cmfb.kaola.DrawableRes;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;
import com.velmevex.cmfb.kaola.adapter.CurrentPlayingAdapter;
import com.velmevex.cmfb.kaola.common.BaseActivity;
import com.velmevex.cmfb.kaola.common.PlaybackFlags;
import com.velmevex.cmfb.kaola.ui.widget.PlayListGallery;

import java.util.List;

public class PlayActivity extends BaseActivity {
	
	PlayManager musicPlayer;
	/**
	 * Gate for scheduleProgressUpdate: true after onStop or onDestroy, and false again from
	 * onStart.
	 */
	private boolean stopped;
	private List<PlayInfo> playInfoList;
	private Content content;
	private PlayInfo playInfo;
	private TextView titleText;
	private TextView radioTitle;
	private TextView playlistTitle;
	private SeekBar progressBar;
	private TextView attentionText;
	private ImageButton playPauseButton;
	private ImageButton nextButton;
	private ImageButton prevButton;
	private PlayListGallery playlistGallery;
	private CurrentPlayingAdapter playListAdapter;
	/**
	 * Receives message 1, which scheduleProgressUpdate queues; it is built with a reference to
	 * this activity.
	 */
	private Handler handler=new PlayProgressHandler(this);
	
	void scheduleProgressUpdate(long timeout){
		if(!stopped){
			// The message is obtained before removeMessages runs and is not yet queued, so the
			// removal only drops an older pending tick and at most one tick stays queued.
			Message msg=handler.obtainMessage(1);
			handler.removeMessages(1);
			handler.sendMessageDelayed(msg, timeout);
		}
	}
	
	private void updatePlayAnimation() {			
		// Starts playback on the shared manager; onCreate calls this unless the intent extra says
		// otherwise.
		PlayManager.getInstance().startPlay();
	}
	
	private void initViews(){
		titleText=(TextView)findViewById(ViewIds.common_title_tv);
		radioTitle=(TextView)findViewById(ViewIds.play_radio_title);
		playlistTitle=(TextView)findViewById(ViewIds.tv_playlist_title);
		backView =(TextView)findViewById(ViewIds.tv_back);
		extraImageButton=(ImageButton)findViewById(ViewIds.common_bottom_home);
		playPauseButton=(ImageButton)findViewById(ViewIds.btnPlayOrPause);
		prevButton=(ImageButton)findViewById(ViewIds.btnPrev);
		nextButton=(ImageButton)findViewById(ViewIds.btnNext);
		attentionText=(TextView)findViewById(ViewIds.tv_attention);
		playPauseButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		extraImageButton.setOnClickListener(this);
		progressBar=(SeekBar)findViewById(ViewIds.skbProgress);
		progressBar.setOnSeekBarChangeListener(new PlaySeekBarListener(this));
		
		playlistGallery=(PlayListGallery)findViewById(ViewIds.gallery);
		playListAdapter = new CurrentPlayingAdapter(getApplicationContext());
		playlistGallery.setOnItemClickListener(new PlayListItemClickListener(this));
		playlistGallery.setAdapter(playListAdapter);
	}
	final long updateProgress(){
		if(musicPlayer !=null){
			try{
				long duration=musicPlayer.getDuration();
				long position=musicPlayer.getCurrentPosition();
				
				if(duration>0L){
					// Multiplies before dividing so that integer division keeps precision:
					// duration 200000, position 50000 and max 100 give 25. A duration of 0 or less
					// leaves the bar unchanged.
					long pos=position*progressBar.getMax()/duration;
					progressBar.setProgress((int)pos);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Returned as the delay in milliseconds before the next tick, so onStart can pass it
		// straight to scheduleProgressUpdate.
		return 1000L;
	}
	

	private void updatePlaylistSelection(){
		FileUtils.log(logTag, "当前内容:"+PlayManager.playingCid+":"+PlayManager.playingIndex);
		
		// The gallery scrolls with animation to the index the manager reports, the adapter
		// highlights the same row, and notifyDataSetChanged redraws it.
		int index=musicPlayer.indexOfCurrentContent();
		playlistGallery.setSelection(index, true);
		playListAdapter.setSelectedIndex(index);
		playListAdapter.notifyDataSetChanged();
	}
	
	final void refreshPlayInfo(){
		updatePlaylistSelection();
		playInfoList = musicPlayer.getCurrentPlayInfos();
		// check play list should not be null
		if (playInfoList != null && playInfoList.size() > 0) {
			// The current info and content are read only when the list is non-empty; otherwise the
			// titles, the button and the follow label keep their previous values.
			playInfo = musicPlayer.getCurrentPlayInfo();
			content = musicPlayer.getCurrentContent();
			titleText.setText(content.getName());
			radioTitle.setText(playInfo.getTitle());
			// The icon follows the real player state: the pause icon while playing, the play icon
			// otherwise.
			if(musicPlayer.isPlaying())
				playPauseButton.setImageResource(DrawableRes.sel_media_pause);
			else
				playPauseButton.setImageResource(DrawableRes.sel_media_play);
			
			//播放和关注中，显示关注状态
			if(dataManager.getContentIds().contains(content.getCid())){
				//已关注
				attentionText.setText("已关注");
			}else{
				//未关注
				attentionText.setText("");
			}
		    // Content with this one cid has the follow label hidden outright rather than blanked;
		    // all other content shows it.
		    if("9302938".equals(content.getCid())){
		    	attentionText.setVisibility(View.INVISIBLE);
		    }else{
		    	attentionText.setVisibility(View.VISIBLE);
		    }
			
			// The return value is ignored here; this syncs the bar once and does not queue a tick.
			updateProgress();
		}
	}

	@Override
	public void onMetaChanged() {
		updatePlaylistSelection();
		refreshPlayInfo();
	}
	
	/**
	 * Paired with onPrepareEnd: the dialog shown here stays up until the player reports that
	 * preparation has ended.
	 */
	@Override
	public void onPrepareStart(){
		//准备播放 加载
		DialogUtils.showProgress(this, "正在网络缓存加载！");
	}
	
	@Override
	public void onPrepareEnd(){
		//关闭加载
		DialogUtils.dismissProgress();
	}
	
	@Override
	public void onPlayStateChanged(){
		if(musicPlayer.isPlaying()){
			playPauseButton.setImageResource(DrawableRes.sel_media_pause);
		}else{
			playPauseButton.setImageResource(DrawableRes.sel_media_play);
		}
	}

	@Override
	public void onClick(View v) {
		if(v==prevButton){
			// Prev, next and play/pause all need a non-empty content list; with an empty list they
			// only show a toast.
			if(musicPlayer.getContentList().size()>0){
			musicPlayer.playPrevious();
			}else{
				DialogUtils.showToast(this, "当前播放列表为空！");
			}
		}else if(v==nextButton){
			if(musicPlayer.getContentList().size()>0){
			musicPlayer.playNext();
			}else{
				DialogUtils.showToast(this, "当前播放列表为空！");
			}
		}else if(v==playPauseButton){
			FileUtils.log(logTag, "onClick btnPlayOrPause:"+musicPlayer.isPlaying());
			if(musicPlayer.getContentList().size()>0){
				if(musicPlayer.isPlaying()){
					// The icon is switched at once, without waiting for onPlayStateChanged.
					musicPlayer.stop();
					playPauseButton.setImageResource(DrawableRes.sel_media_play);
				}else{
					musicPlayer.play();
					playPauseButton.setImageResource(DrawableRes.sel_media_pause);
				}
			}else{
				DialogUtils.showToast(this, "当前播放列表为空！");
			}
		}else if(v.getId()==ViewIds.tv_back){
			//后退回到前一个界面
			PlaybackFlags.enabled=false;
			// Runs after PlaybackFlags.enabled is cleared, whereas the home branch sets that flag
			// to true before it leaves.
			goBack();
			
		}else if(v.getId()==ViewIds.btn_attention) {
			//添加收听当前播放节目
			if(musicPlayer.getCurrentContent()!=null){
			toggleAttention(musicPlayer.getCurrentContent());
			}else{
				DialogUtils.showToast(this, "当前播放列表为空！");
			}
		}else if(v.getId()==ViewIds.common_bottom_home) {
			//进入主界面
			PlaybackFlags.enabled = true;
			// Launches an activity in another package by explicit class name; startActivity throws
			// ActivityNotFoundException if no such activity is installed.
			Intent intent=new Intent();
			intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.dalink.CarActivity");
			startActivity(intent);
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_play);
		musicPlayer=PlayManager.getInstance();
		initViews();
		String enterPlayerUIType=getIntent().getStringExtra("enter_player_ui_type");
		FileUtils.log(logTag, "play type:"+enterPlayerUIType);
		// Only the value "1" skips starting playback; a missing extra is null, so it does start
		// playback.
		if(!"1".equals(enterPlayerUIType)){
			updatePlayAnimation();
		}
	}
	
	@Override
	protected void onDestroy(){
		FileUtils.log(logTag, "playActivity into destory,taskid:"+this.getTaskId());
		super.onDestroy();
		stopped=true;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		FileUtils.log(logTag, "taskid:"+this.getTaskId());
		FileUtils.log(logTag, " musicPlayUtil.getContentList().size():"+musicPlayer.getContentList().size());
		if(musicPlayer!=null
				&&musicPlayer.getContentList().size()>0){
			// A non-empty list hides the empty-playlist title and refreshes every view; an empty
			// list shows that title instead.
			playlistTitle.setVisibility(View.GONE);
			refreshPlayInfo();
		}else if(musicPlayer.getContentList().size()<1){
			playlistTitle.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	   protected void onStart(){
		super.onStart();	
		stopped=false;
		// updateProgress syncs the bar now and returns 1000, so the next tick is queued one second
		// later.
		scheduleProgressUpdate(updateProgress());
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// Stops further ticks from being queued; a tick that is already pending is not removed
		// here.
		stopped=true;
	}
}
