/*
 * Search result screen with two tabs, each backed by a pull-to-refresh list: content results
 * labelled as radio, and play results labelled as programs. A typed keyword first requests page 1
 * of content results. When that page arrives in onSuccess, the content tab is filled and, except
 * in voice mode, the play search is sent, so both requests run one after the other. An intent
 * without a keyword is handled as voice search. Its data URI ending chooses a single tab, and the
 * app may first be activated to obtain an open id. Network callbacks are ignored once the screen
 * is destroyed.
 */
package com.velmevex.cmfb.kaola.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draroren.kaola.db.bean.SearchHistory;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.InitActiveInfo;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.http.bean.Search;
import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;
import com.velmevex.cmfb.kaola.ColorRes;
import com.velmevex.cmfb.kaola.DrawableRes;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;
import com.velmevex.cmfb.kaola.adapter.SearchContentAdapter;
import com.velmevex.cmfb.kaola.adapter.SearchResultAdapter;
import com.velmevex.cmfb.kaola.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity {

	private ImageButton searchButton;
	private EditText keywordEditText;

	private ImageView clearButton;
	private Button contentTabButton; 
	private Button playTabButton; 
	private Button backButton;


	private LinearLayout contentLayout;
	private LinearLayout playLayout;	

	private String albumName;
	private String categoryName;
	private String artistName;
	private String songName;
	private String radioName;



	/**
	 * Current search term, set from the intent, from voice extras or from submitSearch;
	 * reloadContentList and the chained play search reuse it.
	 */
	String keyword ;
	
	SearchContentAdapter playAdapter;
	
	SearchResultAdapter contentAdapter; 

	PullToRefreshListView playListView;
	
	PullToRefreshListView contentListView;
	
	/**
	 * Latest page received for each tab; each stays null until its first successful answer arrives
	 * under code 10 or 11.
	 */
	PageList<Search> contentPage;
	
	PageList<Search> playPage; 
	
	private List<SearchHistory> searchHistoryList = new ArrayList<SearchHistory>();
	

	
	private List<Search> contentList = new ArrayList<Search>();
	
	private List<Search> playList = new ArrayList<Search>();

	Handler handler = new SearchResultHandler(this);

	/**
	 * Page numbers sent with each search, kept as strings; submitSearch resets both to "1".
	 */
	String contentPageNo = "1";
	String playPageNo = "1";
	
	/**
	 * When true, a content answer does not chain the play search, and the code 10 branch dismisses
	 * the progress dialog itself.
	 */
	private boolean voiceSearch = false;

	/**
	 * Set in onDestroy; both network callbacks return at once when it is true, so late answers
	 * don't touch the views of a finished screen.
	 */
	private boolean destroyed;

	/**
	 * Loads all stored history rows and saves the new keyword only if no row has the same keyword,
	 * so each keyword is stored once; matching is exact.
	 */
	private void saveSearchHistory(SearchHistory history) {
		searchHistoryList = FinalDb.create(this).findAll(SearchHistory.class);
		for (SearchHistory h : searchHistoryList) {
			if (h.getKeyword().equals(history.getKeyword())) {
				return;
			}
		}
		FinalDb.create(this).save(history);
	}

	/**
	 * Each call starts a new PlayInfoPlayThread for the given PlayInfo.
	 */
	private void startPlayInfoTask(PlayInfo playInfo) {
		PlayInfoPlayThread thread = new PlayInfoPlayThread(this, playInfo);
		thread.start();
	}

	/**
	 * Requests the detail of one audio item by aid and shows a loading dialog.
	 */
	void loadAudioDetail(String aid) {

        FileUtils.log(logTag, "getAudioDetail -->aid" + aid);
		HttpApi.getAudioDetail(this, this, dataManager.getOpenId(),
				"YOUR_APP_ID", "YOUR_APP_SECRET", aid);
		DialogUtils.showProgress(this, "正在加载...");
	
	}
	
	/**
	 * Asks for one page of content results for key; this activity receives the answer, and
	 * updateContentList merges it. Callers show the progress dialog.
	 */
	void searchContentList(String key ,String pageIndex , String pageSize) {
        FileUtils.log(logTag, "searchContentListByKey -->searchResult keyword" + key);
		HttpApi.searchContentByKey(
				this,
				this,
				dataManager.getOpenId(),
				key,
				pageIndex,
				pageSize,
				"YOUR_APP_ID",
				"YOUR_APP_SECRET");
	}
	
	/**
	 * Asks for one page of play results for key; updatePlayList merges the answer when it arrives.
	 */
	final void searchPlayList(String key, String pageIndex, String pageSize) {
        FileUtils.log(logTag, "searchPlayListByKey -->searchResult keyword" + key);
		HttpApi.searchPlayListByKey(
				this,
				this,
				dataManager.getOpenId(),
				key,
				pageIndex,
				pageSize,
				"YOUR_APP_ID",
				"YOUR_APP_SECRET");
	}
	
	/**
	 * PULL_FROM_END turns the pull gesture into load-more. Each new search calls this again,
	 * building a fresh adapter over the same playList object and replacing the listeners.
	 */
	private void initPlayListView() {
		playListView = (PullToRefreshListView) findViewById(ViewIds.lv_search_play_list);
		playListView.setMode(Mode.PULL_FROM_END);
		playListView.setOnRefreshListener(new SearchSecondListRefreshListener(this));
		playAdapter = new SearchContentAdapter(this, playList);
		playListView.setAdapter(playAdapter);
		playListView.setOnItemClickListener(new SearchResultItemClickListener(this));
	}
	

	/**
	 * Same setup as the play list, for the content tab over contentList.
	 */
	private void initContentListView() {
		contentListView = (PullToRefreshListView) findViewById(ViewIds.lv_search_content_list);
		contentListView.setMode(Mode.PULL_FROM_END);
		contentListView.setOnRefreshListener(new SearchFirstListRefreshListener(this));
		contentAdapter = new SearchResultAdapter(this, contentList);
		contentListView.setAdapter(contentAdapter);
		contentListView.setOnItemClickListener(new SearchResultOpenDetailListener(this));
	}
	
	/**
	 * A page whose prev is "-1" is a first page and replaces the rows; later pages are appended.
	 * For example, page 1 with 10 items and then page 2 with 10 items shows 20 rows. A null or
	 * empty page keeps the rows but still updates the count and ends the refresh.
	 */
	private void updateContentList() {
		if (contentPage.getList() != null && contentPage.getList().size() > 0) {
			if ("-1".equals(contentPage.getPrev())) {
				contentList.clear();
			}
			contentList.addAll(contentPage.getList());
		}
		
		// The tab label shows the total reported by the server, not the number of rows loaded.
		contentTabButton.setText("电台("
				+ contentPage.getTotal() + ")");
		

		contentAdapter.setResults(contentList);
		contentAdapter.notifyDataSetChanged();
		contentListView.onRefreshComplete();
		// The play search is sent only after content results arrive, so a typed search makes the
		// two requests in sequence; voice searches fill a single tab.
		if(!voiceSearch){
			searchPlayList(keyword, playPageNo,"10");
		}
	}
	

	/**
	 * Merges a play page the same way as updateContentList, without chaining any further request.
	 */
	private void updatePlayList() {
		if (playPage.getList() != null && playPage.getList().size() > 0) {
			if ("-1".equals(playPage.getPrev())) {
				playList.clear();
			}
			playList.addAll(playPage.getList());
		}

		playTabButton.setText("节目("
				+ playPage.getTotal() + ")");
		
		playAdapter.setResults(playList);
		playAdapter.notifyDataSetChanged();
		playListView.onRefreshComplete();
	
	}

	/**
	 * The selected tab gets 20sp text, the selected color and the selector drawable below its
	 * text; the other tab gets 17sp, the normal color and no drawable, and its layout is hidden.
	 */
	private void selectPlayTab() {
		// setCompoundDrawables draws nothing without bounds, hence setBounds to the drawable's
		// minimum size.
		Drawable drawableSelected = getResources().getDrawable(
				DrawableRes.bg_btn_selector);
		// 设置Drawable对象bounds属性
		drawableSelected.setBounds(0, 0,
				drawableSelected.getMinimumWidth(),
				drawableSelected.getMinimumHeight());
		
		contentTabButton.setTextSize(17);
		contentTabButton.setTextColor(getResources().getColor(
				ColorRes.home_menu_normal));		
		contentTabButton.setCompoundDrawables(null, null, null, null);
		contentLayout.setVisibility(View.GONE);
		
		playTabButton.setTextSize(20);
		playTabButton.setTextColor(getResources().getColor(
				ColorRes.home_menu_selector));		
		playTabButton.setCompoundDrawables(null, null, null, drawableSelected);		
		playLayout.setVisibility(View.VISIBLE); //播放
	}
	
	/**
	 * Mirror of selectPlayTab with the two tabs swapped.
	 */
	private void selectContentTab() {
		Drawable drawableSelected = getResources().getDrawable(
				DrawableRes.bg_btn_selector);
		// 设置Drawable对象bounds属性
		drawableSelected.setBounds(0, 0,
				drawableSelected.getMinimumWidth(),
				drawableSelected.getMinimumHeight());
		
		playTabButton.setTextSize(17);
		playTabButton.setTextColor(getResources().getColor(
				ColorRes.home_menu_normal));	
		playTabButton.setCompoundDrawables(null, null, null, null);
		playLayout.setVisibility(View.GONE);
		
		contentTabButton.setTextSize(20);
		contentTabButton.setTextColor(getResources().getColor(
				ColorRes.home_menu_selector));		
		contentTabButton.setCompoundDrawables(null, null, null, drawableSelected);		
		contentLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Runs from onCreate and again from onNewIntent, so views are looked up afresh each time.
	 */
	private void handleIntent() {
		keyword = getIntent().getStringExtra("keyword");
		
		FileUtils.log(logTag, "SearchResultActivity keyword:"+keyword);
		
		initViews();
		
		// A non-empty keyword starts a typed search on both tabs, beginning with the content
		// request.
		if(keyword != null && !"".equals(keyword)){
			initPlayListView();
			initContentListView();
			searchContentList(keyword, contentPageNo,"10");
			DialogUtils.showProgress(this, "搜索中...");
		}else { //语音搜索进入
			voiceSearch = true;
			FileUtils.log(logTag, "SearchResultActivity Voice Search:"+String.valueOf(getIntent().getData()));
			if(getIntent().getData() != null){
				String url = getIntent().getData().toString();
				// A URI ending in "music" fills only the play tab. The keyword is the first
				// non-empty extra among song, category, artist and album; if all are empty, the
				// keyword keeps its empty or null value and the request is still sent.
				if(url.endsWith("music")){
					songName = getIntent().getStringExtra("song");
					categoryName = getIntent().getStringExtra("category");
					artistName = getIntent().getStringExtra("artist");
					albumName = getIntent().getStringExtra("album");
					if(songName != null && !"".equals(songName)){
						keyword = songName;
					}else if(categoryName != null && !"".equals(categoryName)){
						keyword = categoryName;
					}else if(artistName != null && !"".equals(artistName)){
						keyword = artistName;
					}else if(albumName != null && !"".equals(albumName)){
						keyword = albumName;
					}
					initPlayListView();
					contentTabButton.setVisibility(View.GONE);
					contentLayout.setVisibility(View.GONE); 
					playLayout.setVisibility(View.VISIBLE);
					
					searchPlayList(keyword, playPageNo,"10");
					DialogUtils.showProgress(this, "搜索中...");
				}else if(url.endsWith("radio")){
					radioName = getIntent().getStringExtra("name");
					if(radioName != null && !"".equals(radioName)){
						keyword = radioName;
					}else{
						keyword = getIntent().getStringExtra("category");
					}
					
					playTabButton.setVisibility(View.GONE);
					playLayout.setVisibility(View.GONE); 
					contentLayout.setVisibility(View.VISIBLE);
					String token = dataManager.getOpenId();
					 if (token == null || token.isEmpty()) {
						 HttpApi.activeApp(this, this,
			                        dataManager.getDeviceId(), "YOUR_APP_ID", "YOUR_APP_SECRET");
			                DialogUtils.showProgress(this, "初始化中...！");
					 } else {
						 reloadContentList();	 
					}
				}
				
			}else{
				// With no data URI, only a failure toast is shown; a URI with another ending does
				// nothing.
				DialogUtils.showToast(this, "搜索失败！");
			}
			
			
			
		}

		
	}

	/**
	 * Rebuilds the content list and sends its page request; onSuccess also uses it after the open
	 * id is stored.
	 */
	private void reloadContentList() {
		initContentListView();
		searchContentList(keyword, contentPageNo,"10");
		DialogUtils.showProgress(this, "搜索中...");
		
	}

	/**
	 * Code 0 retries by calling initApp. Codes 1, 4, 9, 10 and 11 dismiss the dialog and show an
	 * error toast. Codes 4 and 10 also end the content list's refresh, and 11 ends the play
	 * list's. Any other code is ignored.
	 */
	@Override
	public void onFailure(int code, int status) {
		if (destroyed) {
			return;
		}
		switch (code) {
		case 0: {
			HttpApi.initApp(this, this, dataManager.getDeviceId(), "0",
                    String.valueOf(dataManager.getSdkVersion()), "-1", "YOUR_APP_ID","YOUR_APP_SECRET");
			break;
		}
		case 1: {
			DialogUtils.dismissProgress();
			DialogUtils.showToast(getBaseContext(), "出错啦！");
			break;
		}
		case 4: {
			contentAdapter.notifyDataSetChanged();
			contentListView.onRefreshComplete();
			DialogUtils.dismissProgress();
			DialogUtils.showToast(getBaseContext(), "出错啦！");
			break;
		}
		case 9: {			
			DialogUtils.dismissProgress();
			DialogUtils.showToast(getBaseContext(), "出错啦！");
			break;
		}
		case 10: { //电台(专辑)							
			contentAdapter.notifyDataSetChanged();
			contentListView.onRefreshComplete();
			DialogUtils.dismissProgress();
			DialogUtils.showToast(getBaseContext(), "出错啦！");
			break;
		}
		case 11: { //节目(点播)						
			playAdapter.notifyDataSetChanged();
			playListView.onRefreshComplete();		
			DialogUtils.dismissProgress();
			DialogUtils.showToast(getBaseContext(), "出错啦！");
			break;
		}
		
	
		}



	}

	/**
	 * Codes 0 and 1 store the returned open id and rerun the content search. Code 9 starts
	 * playback. Codes 10 and 11 store their page and update that tab.
	 */
	@Override
	public void onSuccess(int code, Object result) {
		if(destroyed) return;
		switch (code) {
		case 0: {
			InitActiveInfo activeInfo = (InitActiveInfo) result;
			dataManager.setOpenId(activeInfo.getOpenid());
			DialogUtils.dismissProgress();
			reloadContentList();
			break;
		}
		case 1:{
			InitActiveInfo activeInfo = (InitActiveInfo) result;
			dataManager.setOpenId(activeInfo.getOpenid());
			DialogUtils.dismissProgress();
			reloadContentList();
			break;
		}
		case 9: {
			startPlayInfoTask((PlayInfo) result);
			break;
		}
		case 10: { //电台(专辑)
			contentPage = (PageList<Search>) result;
			updateContentList();
			// In a typed search the dialog stays up through the chained play request and is
			// dismissed under code 11.
			if(voiceSearch){
				DialogUtils.dismissProgress();
			}
			break;
		}
		case 11: { //节目(点播)
			playPage = (PageList<Search>) result;
			updatePlayList();
			DialogUtils.dismissProgress();
			break;
		}

		}
	}

	/**
	 * Uses the search box's window token, so initViews must have run first.
	 */
	public void hideKeyboard() {

		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);

	}


	/**
	 * Looks up every view and makes this activity their click listener. handleIntent calls it
	 * before any tab or list code, since that code reads these fields.
	 */
	public void initViews() {
		keywordEditText = (EditText) findViewById(ViewIds.alt_search_text);

		keywordEditText.setText(keyword);
		keywordEditText.setOnEditorActionListener(new SearchEditorActionListener2(this));
		
		searchButton = (ImageButton) findViewById(ViewIds.i_btn_search);
		searchButton.setOnClickListener(this);
		contentTabButton = (Button) findViewById(ViewIds.content_btn); 
		contentTabButton.setOnClickListener(this);		
		playTabButton = (Button) findViewById(ViewIds.play_btn); 
		playTabButton.setOnClickListener(this);	
		backButton = (Button) findViewById(ViewIds.btn_goback); 
		backButton.setOnClickListener(this);
	
        contentLayout = (LinearLayout) findViewById(ViewIds.ll_show_content);
        playLayout = (LinearLayout) findViewById(ViewIds.ll_show_play);       
        clearButton = (ImageView) findViewById(ViewIds.iv_delete);
        clearButton.setOnClickListener(this);
	}
	/**
	 * 执行搜索
	 */
	public void submitSearch() {

		// Empty input only shows a "keyword can't be empty" toast. A non-empty keyword leaves
		// voice mode, resets both pages to "1", makes both tabs visible again and rebuilds both
		// lists before the content request.
		String input = keywordEditText.getText().toString();
		FileUtils.log(logTag, "input keywork:" + input);
		if (input != null && !"".equals(input)){
			this.keyword = input;
			voiceSearch = false;
			contentPageNo = "1";
			playPageNo = "1";
			
			initPlayListView();
			initContentListView();
			
			contentTabButton.setVisibility(View.VISIBLE);
			playTabButton.setVisibility(View.VISIBLE);
			
			searchContentList(keyword, contentPageNo,"10");

			selectContentTab();
	
			DialogUtils.showProgress(this, "搜索中...");
			
			// Both lists are emptied so rows from the previous keyword disappear; the new adapters
			// wrap these same list objects.
			contentList.clear();
			playList.clear();
			
			// The keyword is added to history after the request, once per distinct keyword.
			SearchHistory history = new SearchHistory();
			history.setKeyword(input);
			saveSearchHistory(history);			
		} else {
			DialogUtils.showToast(getBaseContext(), "查询关键字不能为空");
		}

	}
	
	/**
	 * Dispatches on view id. The two tab buttons switch tabs, back calls goBack, the delete icon
	 * clears the input and the search button submits it.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.content_btn) {
			selectContentTab();
		} else if (v.getId() == ViewIds.play_btn) {
			selectPlayTab();
		} else if (v.getId() == ViewIds.btn_goback) {
			goBack();
		} else if (v.getId() == ViewIds.iv_delete) {
			keywordEditText.setText("");
		} else if (v.getId() == ViewIds.i_btn_search) {
			submitSearch();
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before handleIntent, because initViews finds its views in it.
		destroyed = false;
		setContentView(LayoutIds.kaola_search_result);
		handleIntent();
	}
	

	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;

	}

	/**
	 * A relaunch reuses this screen; setIntent has to come first because handleIntent reads
	 * getIntent().
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// An isClose extra of true closes the screen instead of searching.
		if (intent.getBooleanExtra("isClose", false)) {
			finish();
		} else {
			handleIntent();			
		}
	}
	

	


	
}
