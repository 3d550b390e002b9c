/*
 * Takes a keyword, opens SearchResultActivity with it, and keeps past keywords in a local FinalDb
 * table. updatePlayAnimation binds the views and must run before refreshHistory. refreshHistory
 * reloads the table and shows or hides the history block, both on create and on every resume. A
 * search from the button counts as new and is saved unless that exact keyword is already stored.
 * The clear button deletes all stored keywords.
 */
package com.velmevex.cmfb.kaola.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draroren.kaola.db.bean.SearchHistory;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;
import com.velmevex.cmfb.kaola.adapter.SearchHistoryAdapter;
import com.velmevex.cmfb.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SearchActivity extends BaseActivity {
	EditText searchInput;
	private LinearLayout historyContainer;
	private LinearLayout titleContainer;
	private ListView historyListView;
	private Button clearButton;
	private ImageButton searchButton;
	private ImageView deleteButton;
	private Button backButton;
	List<SearchHistory> historyItems=new ArrayList<SearchHistory>();

	private void saveHistory(SearchHistory history) {
		// Reloads the table first so the duplicate check sees earlier rows; matching is exact and
		// case-sensitive, so "News" and "news" are both kept.
		historyItems = FinalDb.create(this).findAll(SearchHistory.class);
		for (SearchHistory h : historyItems) {
			if (h.getKeyword().equals(history.getKeyword())) {
				return;
			}
		}
		// Reached only for a keyword not yet stored; the list is then rebuilt so the new keyword
		// shows.
		FinalDb.create(this).save(history);
		this.refreshHistory();

	}

	private void refreshHistory() {
		historyItems = FinalDb.create(this).findAll(SearchHistory.class);
		if (historyItems != null && historyItems.size() > 0) {
			titleContainer.setVisibility(View.VISIBLE);
			historyContainer.setVisibility(View.VISIBLE);
			// A new adapter is built on each refresh from the rows just read.
			historyListView
					.setAdapter(new SearchHistoryAdapter(this, historyItems));
			historyListView
					.setOnItemClickListener(new SearchHistoryItemClickListener(
							this));
		} else {
			// Only the list block is hidden; the title block keeps whatever visibility it already
			// had.
			historyContainer.setVisibility(View.GONE);
		}

	}

	public void search(String keyword, boolean isNew) {
		FileUtils.log(logTag, "goSearchResult keyword:" + keyword);
		// Blank or whitespace-only keywords are rejected with a toast; other keywords are passed
		// on and stored untrimmed, so " news" and "news" count as different.
		if (keyword == null || keyword.trim().equals("")) {
			DialogUtils.showToast(this, "搜索关键词不能为空");
			return;
		}
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
		SearchHistory history = new SearchHistory();
		history.setKeyword(keyword);
		// The keyword is written after the result screen has been started, and only when isNew is
		// true.
		if (isNew) {
			saveHistory(history);
		}
	}

	public void updatePlayAnimation() {
		searchInput = (EditText) findViewById(ViewIds.alt_search_text);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		titleContainer=(LinearLayout)findViewById(ViewIds.ll_show_title);
		historyContainer = (LinearLayout) findViewById(ViewIds.ll_show_search);
		historyListView = (ListView) findViewById(ViewIds.lv_search_history);
		backButton=(Button)findViewById(ViewIds.btn_goback);
		backButton.setOnClickListener(this);

		clearButton = (Button) findViewById(ViewIds.bt_clear);
		clearButton.setOnClickListener(this);
		searchButton = (ImageButton) findViewById(ViewIds.i_btn_search);
		searchButton.setOnClickListener(this);
		deleteButton = (ImageView) findViewById(ViewIds.iv_delete);
		deleteButton.setOnClickListener(this);
	}
	
	public void hideKeyboard(){
		InputMethodManager imm=(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses searchInput's window token, so updatePlayAnimation must already have run.
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		Log.i(logTag, "into on click_v.id="+v.getId());
		if (v.getId() == ViewIds.bt_clear) {
			FinalDb db = FinalDb.create(this);
			// No condition is passed; the refresh that follows hides the history block once the
			// table reads back empty.
			db.deleteByWhere(SearchHistory.class, null);
			this.refreshHistory();
		}else if(v.getId()==ViewIds.btn_goback){	
			Log.i(logTag, "click on tv_goback");
			this.goBack();
		}else if (v.getId() == ViewIds.iv_delete) {
			searchInput.setText("");
		}else if (v.getId() == ViewIds.i_btn_search) {
			// Searches started from the button always count as new.
			this.search(searchInput.getText().toString(), true);
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.kaola_search);
		this.updatePlayAnimation();
		this.refreshHistory();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Re-reads the table each time the screen comes back to the foreground.
		this.refreshHistory();
	}
}
