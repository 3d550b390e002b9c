/*
 * Keeps a process-wide play queue and forwards playback commands to a bound remote play service.
 * The queue lives in static fields: contentList holds each Content once (as judged by
 * Content.equals), playInfoMap maps its cid to its tracks, and playingCid with playingIndex mark
 * the current track. The play* methods add or merge a queue and set those markers. bindService
 * must run first so PlayServiceConnection can set playService; after that playAt, startPlay and
 * the transport methods call it, and each returns -1 or false when unbound or the remote call
 * fails.
 */
package com.draroren.kaola.play;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import com.draroren.kaola.IKaolaMusicPlayService;
import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.util.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class PlayManager {


	private static final String TAG = PlayManager.class.getSimpleName();

	/**
	 * Keyed by Content cid. For new content the caller's list itself is stored, so later appends
	 * through the map also change that list.
	 */
	public static HashMap<String, List<PlayInfo>> playInfoMap = new HashMap<String, List<PlayInfo>>();

	public static List<Content> contentList = new ArrayList<Content>();

	/**
	 * Eagerly created singleton. The queue fields are static, so their state is shared no matter
	 * which instance is used.
	 */
	private static PlayManager INSTANCE = new PlayManager();

	public static PlayManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Set by each play* method and by playAt, then read back by the getCurrent* methods and
	 * indexOfCurrentContent.
	 */
	public static String playingCid;
	public static int playingIndex;

	/**
	 * Copies the Content's display fields into a PlayHistory and saves it only when no row with
	 * that cid exists, so an existing entry is left unchanged.
	 */
	private void saveHistory(Context context, Content content) {
		PlayHistory playHistory = new PlayHistory();
		playHistory.setCid(content.getCid());
		playHistory.setImg(content.getImg());
		playHistory.setName(content.getName());
		playHistory.setDescription(content.getDescription());
		playHistory.setType(content.getType());
		if (FinalDb.create(context).findById(content.getCid(), PlayHistory.class) == null) {
			FinalDb.create(context).save(playHistory);
		}
	}

	/**
	 * Wraps one downloaded track, with its local path as the play URL, into a fixed offline
	 * Content under a constant cid, then creates that queue or appends the track if it is absent.
	 * Unlike playContent this writes no history, and the index always resets to 0.
	 */
	public void playOffline(Context context, OfflineDownload download) {
		PlayInfo playInfo = new PlayInfo();
		playInfo.setAid(download.getAid());
		playInfo.setTitle(download.getTitle());
		playInfo.setAlbumId(download.getAlbumId());
		playInfo.setAlbumName(download.getAlbumName());
		playInfo.setPlayurl(download.getLocalPath());
		playInfo.setCover(download.getImg());
		Content content = new Content();
		content.setCid("9302938");
		content.setName("离线列表");
		content.setImg(playInfo.getCover());
		content.setType("0");
		Log.i(TAG, "contentList contain the content _" + content.getName() + "  is :" + contentList.contains(content));
		if (contentList.contains(content) == false) {
			contentList.add(content);
			List<PlayInfo> infos = new ArrayList<PlayInfo>();
			infos.add(playInfo);
			playInfoMap.put(content.getCid(), infos);
		} else {
			if (playInfoMap.get(content.getCid()).contains(playInfo) == false) {
				playInfoMap.get(content.getCid()).add(playInfo);
			}
		}
		PlayManager.playingCid = content.getCid();
		this.playingIndex = 0;
	}

	/**
	 * New content replaces any map entry for its cid and is saved to history. Known content
	 * appends the infos not yet queued. Position is not range-checked. Exceptions are
	 * printed and swallowed.
	 */
	public void playContent(Context context, Content content, List<PlayInfo> infos, int position) {
		try {
			if (contentList.contains(content) == false) {
				contentList.add(content);
				playInfoMap.put(content.getCid(), infos);
				saveHistory(context, content);
			} else {
				// A track already queued is not added a second time.
				for (PlayInfo info : infos) {
					if (playInfoMap.get(content.getCid()).contains(info) == false) {
						playInfoMap.get(content.getCid()).add(info);
					}
				}
			}
			PlayManager.playingCid = content.getCid();
			playingIndex = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queues one track under a Content built from its album fields, so tracks of one album merge
	 * into a single queue. The index is set to 0 even when the track was appended.
	 */
	public void playSingle(Context context, PlayInfo playInfo) {
		List<PlayInfo> infos = new ArrayList<PlayInfo>();
		Content content = new Content();
		content.setCid(playInfo.getAlbumId());
		content.setName(playInfo.getAlbumName());
		content.setImg(playInfo.getCover());
		content.setType("0");
		infos.add(playInfo);
		playContent(context, content, infos, 0);
	}

	/**
	 * Builds the Content from the first track's album fields, then adds or merges like
	 * playContent, including the history save, and resets the index to 0. With null or empty infos
	 * nothing is queued, but playingCid is still overwritten with the cid of a Content that was
	 * never given one.
	 */
	public void playList(Context context, List<PlayInfo> infos, String type) {
		Content content = new Content();
		if (infos != null && infos.size() > 0) {
			content.setCid(infos.get(0).getAlbumId());
			content.setName(infos.get(0).getAlbumName());
			content.setImg(infos.get(0).getCover());
			content.setType(type);
			if (contentList.contains(content) == false) {
				contentList.add(content);
				playInfoMap.put(content.getCid(), infos);
				saveHistory(context, content);
			} else {
				// A track already queued is not added a second time.
				for (PlayInfo info : infos) {
					if (playInfoMap.get(content.getCid()).contains(info) == false) {
						playInfoMap.get(content.getCid()).add(info);
					}
				}
			}
		}
		PlayManager.playingCid = content.getCid();
		this.playingIndex = 0;

	}

	IKaolaMusicPlayService playService;

	private ServiceConnection serviceConnection = new PlayServiceConnection(this);

	/**
	 * Binds the play service (action <package>.IKaolaMusicPlayService) for the whole process;
	 * serviceConnection then sets playService.
	 */
	public void bindService(Context context) {
		Intent intent = new Intent(context.getPackageName() + "."
				+ IKaolaMusicPlayService.class.getSimpleName());
		intent.setPackage(context.getPackageName());
		context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	public void setPlayService(IKaolaMusicPlayService service) {
		this.playService = service;
	}

	/**
	 * While unbound this does nothing, and the markers are not updated either.
	 */
	public void playAt(String cid, int index) {
		if (playService != null) {
			PlayManager.playingCid = cid;
			playingIndex = index;
			startPlay();
		}
	}

	/**
	 * Returns 0 after togglePlayMode returns, or -1 when unbound or the call throws.
	 */
	public int startPlay() {

		int result = -1;

		if (playService != null) {

			try {
				playService.togglePlayMode();
				result = 0;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns true once the remote call returns, and false when unbound or on RemoteException.
	 * playPrevious, stop and play follow the same pattern.
	 */
	public boolean playNext() {
		try {
			if (playService != null) {
				playService.playNext();
				return true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean playPrevious() {
		try {
			if (playService != null) {
				playService.playPrevious();
				return true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isPlaying() {
		FileUtils.log(TAG, "isPlaying:1");
		try {
			FileUtils.log(TAG, "isPlaying:2");
			if (playService != null) {
				// The argument is evaluated even when debug logging is off, so the service is
				// asked twice: once for this message and once for the result.
				FileUtils.log(TAG, "isPlaying:3-->" + playService.isPlaying());
				return playService.isPlaying();
			}
		} catch (RemoteException e) {
			FileUtils.log(TAG, "isPlaying:4");
			e.printStackTrace();
		}
		FileUtils.log(TAG, "isPlaying:5");
		return false;
	}

	/**
	 * A result of -1 means unbound or a failed remote call. getDuration uses the same fallback.
	 */
	public long getCurrentPosition() {
		try {
			if (playService != null) {
				return playService.getPosition();
			}
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return -1;
	}

	public long getDuration() {
		try {
			if (playService != null) {
				return playService.getDuration();
			}
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return -1;
	}

	public boolean stop() {
		try {
			if (playService != null) {
				playService.stop();
				return true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean play() {
		try {
			if (playService != null) {
				playService.play();
				return true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Compares playingCid first, so it must be non-null before this is called.
	 */
	public int indexOfCurrentContent() {
		for (int i = 0; i < contentList.size(); i++) {
			if (playingCid.equals(contentList.get(i).getCid())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the live static list, not a copy.
	 */
	public List<Content> getContentList() {
		return contentList;
	}

	public List<PlayInfo> getCurrentPlayInfos() {
		return playInfoMap.get(playingCid);
	}

	/**
	 * Indexes the current queue with playingIndex unchecked, so an index past the end throws
	 * IndexOutOfBoundsException. Returns null when no queue is mapped or the queue is empty.
	 */
	public PlayInfo getCurrentPlayInfo() {
		if (getCurrentPlayInfos() != null && getCurrentPlayInfos().size() != 0) {
			return getCurrentPlayInfos().get(playingIndex);
		} else {
			return null;
		}
	}

	public Content getCurrentContent() {
		for (int i = 0; i < contentList.size(); i++) {
			if (playingCid.equals(contentList.get(i).getCid())) {
				return contentList.get(i);
			}
		}
		return null;
	}

	/**
	 * Leaves playingCid, playingIndex and the binding untouched, so getCurrentPlayInfos returns
	 * null afterwards.
	 */
	public void clearAll() {
		playInfoMap.clear();
		contentList.clear();
	}

}
