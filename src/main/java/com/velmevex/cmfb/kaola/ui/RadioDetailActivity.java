/*
 * Shows the detail page of the Content passed in the "ui.content" intent extra, followed by its
 * programme list. The data arrives in two chained requests. onCreate asks for the radio detail;
 * when that succeeds, updateRadioInfo fills the header and asks for the programme list. One
 * progress dialog spans both: it is shown with the first request and dismissed when the list
 * arrives or either request fails. Each list result replaces both the adapter's list and the
 * header count.
 */
package com.velmevex.cmfb.kaola.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.draroren.kaola.SessionManager;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.http.bean.Radio;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.image.ImageLoader;
import com.velmevex.cmfb.kaola.AnimRes;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;
import com.velmevex.cmfb.kaola.adapter.PlayListAdapter;
import com.velmevex.cmfb.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RadioDetailActivity extends BaseActivity {

	private NetworkImageView iconView;
	private TextView hostText;
	private TextView descText;
	private TextView contentListTitle;
	private ListView contentListView;
	private PlayListAdapter contentAdapter;
	private Radio radio;
	/**
	 * Starts empty for the adapter built in updatePlayAnimation, and is replaced by each list
	 * result.
	 */
	List<PlayInfo> contentList=new ArrayList<PlayInfo>();
	Content content;
	
	private void requestRadioDetail(String id){
		HttpApi.getRadioDetail(this, this, dataManager.getOpenId(), id, "YOUR_APP_KEY", "YOUR_APP_SECRET");
		DialogUtils.showProgress(this, null);
	}
	
	private void requestContentList(String contentId){
		HttpApi.getRadioPlayList(this, this,dataManager.getOpenId(), contentId, "YOUR_APP_KEY", "YOUR_APP_SECRET");
	}
	/**
	 * Reads content for the title and follow state, so content must already be set. Followed
	 * content gets the cancel text; the button then unfollows.
	 */
	private void updatePlayAnimation (){ 
		iconView=(NetworkImageView)findViewById(ViewIds.iv_detail_icon);
		hostText=(TextView)findViewById(ViewIds.tv_detail_host);
		descText=(TextView)findViewById(ViewIds.tv_detail_desc);
		contentListTitle = (TextView)findViewById(ViewIds.tv_contentlist_title);
		titleView =(TextView)findViewById(ViewIds.common_title_tv);
		titleView.setText(content.getName());
		backView =(TextView)findViewById(ViewIds.tv_back);
		backView.setOnClickListener(this);
		playStatusButton=(ImageButton)findViewById(ViewIds.common_play_status_btn);
		playStatusButton.setOnClickListener(this);
		attentionButton=(Button)findViewById(ViewIds.btn_attention);
		attentionButton.setOnClickListener(this);
		if(dataManager.getContentIds().contains(content.getCid())){
			//已关注
			attentionButton.setText("取消关注");
		}
		recvAllButton=(Button)findViewById(ViewIds.btn_recv_all);
		recvAllButton.setOnClickListener(this);
		playStatusButton.setImageResource(AnimRes.play_anim);
		playAnimation=(AnimationDrawable)playStatusButton.getDrawable();
		
		contentListView=(ListView)findViewById(ViewIds.lv_content);
		contentAdapter = new PlayListAdapter(this,contentList,"3");
		contentListView.setAdapter(contentAdapter);
		contentListView.setOnItemClickListener(new RadioDetailItemClickListener(this));
	}

	private void updateContentList(){
		// Shows the count in the header; for example, 12 programmes give "共12个节目列表", and an empty
		// result gives 0.
		contentListTitle.setText("共"+this.contentList.size()+"个节目列表");
		contentAdapter.setPlayInfos(contentList);
		contentAdapter.notifyDataSetChanged();
	}
	
	private void updateRadioInfo(){
		if(radio.getHostList()!=null&&radio.getHostList().size()>0){
			// Hosts are printed through the list's toString, for example "主持人:[A, B]"; a null or
			// empty list shows the unknown placeholder.
			hostText.setText("主持人:"+radio.getHostList());
		}else{
			hostText.setText("主持人:[未知]");
		}
		// A null description, or the literal text "null", leaves the description view unchanged.
		if(radio.getDescription()==null || "null".equals(radio.getDescription())){
		
		}else{
			descText.setText("简介:"+radio.getDescription());
		}
		// The radio's name and cover overwrite the passed-in content, so later follow and play
		// actions use those values.
		content.setName(radio.getName());
		content.setImg(radio.getCover());
		if(content.getImg()!=null&&!"null".equals(content.getImg())&& !"".equals(content.getImg())){
			// Every "default" in the cover URL becomes "100_100", so ".../a_default.jpg" becomes
			// ".../a_100_100.jpg"; a null, "null" or empty URL loads no image.
			String imgUrl=content.getImg().replace("default", "100_100");
			iconView.setImageUrl(imgUrl, ImageLoader.getInstance().getImageLoader());
		}
		// The second request is sent only after the detail arrives, which is why the progress
		// dialog stays up across both requests.
		requestContentList(content.getCid());//获取节目列表
	}

	@Override
	public void onFailure(int code, int ticket) {
		if(this==null){
			return ;
		}
		Log.d(logTag,"api access error!");
		// Only codes 7 and 8 close the dialog and show a toast; any other code is only logged.
		switch(code){
		case 7:
			DialogUtils.dismissProgress();
			DialogUtils.showToast(getBaseContext(), "出错啦！");
			break;
		case 8:
			DialogUtils.dismissProgress();
			DialogUtils.showToast(getBaseContext(), "出错啦！");
			break;
		default:break;
		}
		
	}

	@Override
	public void onSuccess(int code, Object data) {
		if(this==null){
			return ;
		}
		Log.d(logTag,"api access ok!");
		// Code 7 is taken as the Radio and leaves the dialog open, because updateRadioInfo starts
		// the list request; code 8 is taken as the programme list and ends the sequence.
		switch(code){
		case 7:
			this.radio=(Radio)data;
			updateRadioInfo();
			break;
		case 8:
			// Unchecked cast: the code 8 data replaces the list the adapter shows.
			this.contentList=(List<PlayInfo>)data;
			updateContentList();
			DialogUtils.dismissProgress();
		    break;
		default:break;
		}
	}
	
	@Override
	protected void onPlayerStarted(){
		// Redraws the rows when playback starts.
		contentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==ViewIds.tv_back){
			goBack();
		}else if(v.getId()==ViewIds.common_play_status_btn){
			createNetworkDialog();
		}else if(v.getId()==ViewIds.btn_attention) {
			//关注和取消关注
			toggleAttention(content);
		}else if(v.getId()==ViewIds.btn_recv_all){
			//一次性接收所有的节目
			if(contentList==null||contentList.size()==0){
				
			}else{
				// Reached only with at least one programme, since an empty or missing list makes
				// the button do nothing; playback starts at index 0.
				playWithDownloads(content,contentList,0);
			}		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_content_radio_detail);
		Log.v("activityStatus", "status：oncreat");
		dataManager = SessionManager.getInstance(getBaseContext());
		// The extra has to be present, because content is read right after by the log call, the
		// detail request and updatePlayAnimation.
		if(this.getIntent().getSerializableExtra("ui.content")!=null){
			this.content=(Content)this.getIntent().getSerializableExtra("ui.content");
		}
		FileUtils.log(logTag, "content.getType:"+content.getType());
		requestRadioDetail(content.getCid());
		this.updatePlayAnimation();
	}
	
	@Override
	protected void onDestroy() {
		// Removes the adapter from dataManager's observers before the activity is torn down.
		dataManager.deleteObserver(contentAdapter);
		super.onDestroy();
	}
	
}
