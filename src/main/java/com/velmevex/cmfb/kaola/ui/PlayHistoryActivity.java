/*
 * Lists the play-history rows stored in a local FinalDb table and lets the user delete them.
 * onCreate first binds the views and adapter in updatePlayAnimation, then loadHistory reads every
 * PlayHistory row. That order matters because loadHistory writes to the adapter and the clear
 * button. The clear button deletes the rows and reloads the list.
 */
package com.velmevex.cmfb.kaola.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.kaola.SessionManager;
import com.draroren.kaola.db.bean.PlayHistory;
import com.velmevex.cmfb.kaola.AnimRes;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;
import com.velmevex.cmfb.kaola.adapter.PlayHistoryAdapter;
import com.velmevex.cmfb.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class PlayHistoryActivity extends BaseActivity {
	
	private ListView historyList;
	private PlayHistoryAdapter historyAdapter;
	private Button clearButton;
	/**
	 * Starts empty so the adapter built in updatePlayAnimation has a list before the first load.
	 */
	List<PlayHistory> historyItems=new ArrayList<PlayHistory>();
	
	private void loadHistory() {
		FinalDb db = FinalDb.create(this);
		List<PlayHistory> list= db.findAll(PlayHistory.class);
		if(list!=null&&list.size()>0){
			this.historyItems=list;
			historyAdapter.setHistory(list);
			historyAdapter.notifyDataSetChanged();
		}else{
			// On an empty or null result, the held list is cleared and the clear button hidden,
			// since there is nothing left to delete.
			historyItems.clear();
			historyAdapter.setHistory(historyItems);
			historyAdapter.notifyDataSetChanged();
			clearButton.setVisibility(View.GONE);
		}
	}
	
	public void updatePlayAnimation() {	
		clearButton=(Button)findViewById(ViewIds.bt_clear);
		clearButton.setOnClickListener(this);
		playStatusButton=(ImageButton)findViewById(ViewIds.common_play_status_btn);
		playStatusButton.setOnClickListener(this);
		backView = (TextView) findViewById(ViewIds.tv_back);
		backView.setOnClickListener(this);
		playStatusButton.setImageResource(AnimRes.play_anim);
		// Stores the frame animation set just above in the inherited playAnimation field.
		playAnimation = (AnimationDrawable) playStatusButton.getDrawable();
		historyList=(ListView)findViewById(ViewIds.lv_search_history);
		historyAdapter=new PlayHistoryAdapter(this,historyItems);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new PlayHistoryItemClickListener(this));
	}

	
	@Override
	public void onClick(View v) {
		if(v.getId()==ViewIds.bt_clear){
			FinalDb db = FinalDb.create(this);
			// No condition is passed; the reload that follows reads whatever remains and updates
			// both the list and the button.
			db.deleteByWhere(PlayHistory.class, null);
			this.loadHistory();
		}else if(v.getId()==ViewIds.tv_back){
			this.goBack();
		}else if(v.getId()==ViewIds.common_play_status_btn){
			this.createNetworkDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_play_history_list);
		// The session manager is assigned before the views are bound and the history is loaded.
		dataManager = SessionManager.getInstance(getBaseContext());
		this.updatePlayAnimation();
		this.loadHistory();
	}

	
}
