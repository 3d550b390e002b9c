/*
 * Holds app-wide session state in one lazily created instance: device and open ids, play
 * preferences, followed content ids and offline downloads. It also starts the request queue, the
 * image loader and the playback service binding. The constructor reads settings from ConfigStore,
 * then followed content ids and finished downloads from FinalDb, and then starts the caches.
 * addDownload adds an item to downloadingItems, notifies observers and starts a FinalHttp download
 * whose OfflineDownloadCallback later moves the item into offlineDownloads or drops it;
 * cancelDownload aborts it through the stored HttpHandler. Each notification here passes the
 * downloadingItems map as its argument.
 */
package com.draroren.kaola;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.ApiCallback;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.ConfigStore;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.VolleyUtils;
import com.draroren.kaola.util.image.ImageCacheMode;
import com.draroren.kaola.util.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

public class SessionManager extends Observable implements ApiCallback {

	/**
	 * Created by the first getInstance call; later calls return it whatever context they pass.
	 */
	private static SessionManager instance;
	/**
	 * Package-visible so OfflineDownloadCallback can show toasts and open the database with it.
	 */
	Context context;
	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes, the cache limit handed to ImageLoader.
	 */
	private static int maxCacheBytes = 10 * 1024 * 1024;
	private static Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.PNG;
	private static int imageQuality = 100;
	private ConfigStore settings;
	private String deviceId;
	private int sdkVersion;
	private boolean autoPlay = false;
	private boolean offlinePlay = false;
	private boolean playEnabled = false;
	public String openId;
	private FinalHttp http = new FinalHttp();
	/**
	 * Keyed by aid; holds the handler of each running download so cancelDownload can abort it, and
	 * entries are removed on completion, failure or cancel.
	 */
	public Map<String, HttpHandler<File>> downloadHandlers = new HashMap<String, HttpHandler<File>>();
	/**
	 * Finished downloads keyed by aid, filled from the database at start and by
	 * OfflineDownloadCallback on success.
	 */
	public Map<String, OfflineDownload> offlineDownloads = new HashMap<String, OfflineDownload>();
	/**
	 * In-progress downloads keyed by aid; this is the map observers receive with every
	 * notification.
	 */
	public Map<String, OfflineDownload> downloadingItems = new HashMap<String, OfflineDownload>();
	/**
	 * Followed content ids, each kept once when loaded from the database.
	 */
	private List<String> contentIds = new ArrayList<String>();

	private SessionManager(Context context) {
		synchronized (this) {
			this.context = context;
			this.sdkVersion = Build.VERSION.SDK_INT;
			initSettings();
			loadContentIds();
			loadOfflineDownloads();
			// Besides the caches, this binds the playback service through PlayManager, so the
			// first getInstance call has that side effect.
			initCaches();
		}
	}

	/**
	 * The first caller's context is kept for settings, databases and caches for the life of the
	 * instance.
	 */
	public static SessionManager getInstance(Context context) {
		if (instance == null) {
			instance = new SessionManager(context);
		}
		return instance;
	}

	// Widened so the download callback can flag changes
	@Override
	public synchronized void setChanged() {
		// Without this flag, the next notifyObservers call does nothing.
		super.setChanged();
	}

	private void startDownload(String aid, String url) {
		// The suffix runs from the last "." of the file name part of the path, before any "?", and is
		// empty if that name has no ".". For example ".../a.mp3?k=1" gives ".mp3".
		String path = url.indexOf("?") < 0 ? url : url.substring(0, url.indexOf("?"));
		String name = path.substring(path.lastIndexOf("/") + 1);
		String suffix = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
		// The file is saved as the Kaola directory plus "/" + aid + suffix, so a given aid always
		// targets the same file.
		String savePath = FileUtils.ensureKaolaDir(this.context) + "/" + aid + suffix;
		FileUtils.log("Session", "prefix:" + suffix + ":" + savePath);
		// These settings are applied to the shared FinalHttp object on every call, so they hold
		// for every download it starts.
		http.addHeader("Accept-Charset", "UTF-8");
		http.configCharset("UTF-8");
		http.configRequestExecutionRetryCount(3);
		http.configTimeout(50 * 10000);
		http.configUserAgent("Mozilla/5.0");
		// The handler is stored under the same aid the callback uses to find its entry, so
		// cancelDownload can reach it.
		HttpHandler<File> handler = http.download(url, savePath, new OfflineDownloadCallback(this, aid));
		downloadHandlers.put(aid, handler);
	}

	private void loadOfflineDownloads() {
		FinalDb db = FinalDb.create(context);
		List<OfflineDownload> downloads = db.findAll(OfflineDownload.class);
		for (OfflineDownload download : downloads) {
			// If the database holds two rows with the same aid, the last one found wins.
			offlineDownloads.put(download.getAid(), download);
		}
	}

	private void loadContentIds() {
		FinalDb db = FinalDb.create(context);
		List<UserAttentionContent> attentionContents = db
				.findAll(UserAttentionContent.class);
		for (UserAttentionContent content : attentionContents) {
			// A cid seen more than once in the database is added only once.
			if (!contentIds.contains(content.getCid())) {
				contentIds.add(content.getCid());
			}
		}
	}

	private void initSettings() {
		settings = new ConfigStore(context);

		deviceId = settings.getDeviceId();
		// A missing or empty id makes ConfigStore save a new one, which is read back so deviceId
		// matches the stored value.
		if (deviceId == null || deviceId.equals("")) {
			settings.saveDeviceId();
			deviceId = settings.getDeviceId();
		}
		FileUtils.log("Session", "deviceId=" + deviceId);
		openId = settings.getOpenId();
		FileUtils.log("Session", "openId=" + openId);
		autoPlay = settings.getBoolean("isPlayAuto");
		offlinePlay = settings.getBoolean("isPlayOffline");
		FileUtils.log("Session", "autoPlaySetting=" + autoPlay);
		FileUtils.log("Session", "offlinePlaySetting=" + offlinePlay);
	}

	private void initCaches() {
		VolleyUtils.initRequestQueue(context);
		initImageLoader();
		PlayManager.getInstance().bindService(context);
	}

	private void initImageLoader() {
		ImageLoader.getInstance().init(context,
				FileUtils.getKaolaDir(context), maxCacheBytes, imageFormat,
				imageQuality, ImageCacheMode.DISK);
	}

	public void addDownload(PlayInfo item) {
		// Only in-progress items are checked, so a second call for an aid already downloading does
		// nothing, while an aid in offlineDownloads starts a new download.
		if (!downloadingItems.containsKey(item.getAid())) {
			OfflineDownload download = new OfflineDownload();
			download.setAid(item.getAid());
			download.setTitle(item.getTitle());
			download.setAlbumId(item.getAlbumId());
			download.setAlbumName(item.getAlbumName());
			download.setDownloadUrl(item.getPlayurl());
			download.setImg(item.getCover());
			downloadingItems.put(download.getAid(), download);
			this.setChanged();
			// Observers see the new entry before the network request starts.
			this.notifyObservers(downloadingItems);
			startDownload(download.getAid(), download.getDownloadUrl());
		}
	}

	public void cancelDownload(String aid) {
		// The entries are removed even when no handler exists, so cancelling an unknown aid only
		// notifies observers.
		if (downloadHandlers.get(aid) != null) {
			downloadHandlers.get(aid).cancel(true);
		}
		downloadHandlers.remove(aid);
		downloadingItems.remove(aid);
		this.setChanged();
		this.notifyObservers(downloadingItems);
	}

	public void setPlayEnabled(boolean enabled) {
		this.playEnabled = enabled;
	}

	public boolean getPlayEnabled() {
		return playEnabled;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
		// Saved through ConfigStore so that initSettings reads it back at the next start.
		settings.saveOpenId(openId);
	}

	public void setAutoPlay(boolean flag) {
		autoPlay = flag;
		// Uses the same key that initSettings reads, so the choice survives a restart;
		// setOfflinePlay does the same with "isPlayOffline".
		settings.saveBoolean("isPlayAuto", autoPlay);
	}

	public void setOfflinePlay(boolean flag) {
		offlinePlay = flag;
		settings.saveBoolean("isPlayOffline", offlinePlay);
	}

	public boolean getAutoPlay() {
		return autoPlay;
	}

	public boolean getOfflinePlay() {
		return offlinePlay;
	}

	public String getOpenId() {
		return openId;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	@Override
	public void onSuccess(int type, Object result) {

	}

	@Override
	public void onFailure(int type, int code) {

	}

	public List<String> getContentIds() {
		// Returns the live list, so changes a caller makes to it change this session's ids.
		return contentIds;
	}
}
