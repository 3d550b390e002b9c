/*
 * Implements the music control proxy by turning each call into one or more calls on the music
 * helper from HelperFactory, which is fetched anew inside every method. Enum states such as load
 * state, playback state and repeat mode are first mapped to small integer codes. List and metadata
 * calls fan out into one helper call per map entry or per non-empty field. The class keeps no
 * state, so the calls may come in any order the helper accepts.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.MusicHelper;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.enums.LoadState;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.RepeatModel;

import java.util.Map;

public class MusicCtlImpl implements IMusicCtlProxy
{
	@Override
	public void notifyFirstLineDisplayIndex(int streamID, int listIndex,
			int listCount) {
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		musicHelper.notifyFirstLineDisplayIndex(streamID, listIndex, listCount);
	}

	@Override
	public void notifyListClear() {
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		musicHelper.notifyListClear();
	}

	@Override
	public void notifyListItemCount(int streamID, int listIndex, int listCount) {
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		musicHelper.notifyListCount(streamID, listIndex, listCount);
	}

	@Override
	public void notifyListLoadState(LoadState loadState) {
		// Loading 0, LoadFailure 1, LoadFinished 2; a null or unmatched state keeps 0 and is sent
		// as if it were Loading.
		int code=0;

		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		if (loadState==LoadState.Loading)
			code=0;
		else if (loadState==LoadState.LoadFailure)
			code=1;
		else if (loadState==LoadState.LoadFinished)
			code=2;
		musicHelper.notifyListLoadState(code);
	}

	@Override
	public void notifyListTitle(String listTitle, int streamID, int listCount) {


		// The helper method used here is notifyItemTitle rather than a list-title method; all
		// three arguments pass through unchanged.
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		musicHelper.notifyItemTitle(listTitle, streamID, listCount);
	}

	@Override
	public void notifyMediaStorageStatus(boolean isMounted) {
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		musicHelper.notifySDStorageState(isMounted);
	}

	@Override
	public void notifyPlayIndexChanged(int streamID, int playIndex) {
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		musicHelper.notifyItemIndex(streamID, playIndex);
	}

	@Override
	public void notifyPlayListChanged(Map<Integer, String> playList, int streamID, int listCount) {
		
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		// A null or empty map sends nothing. Otherwise there is one helper call per entry, with
		// the map key as the item index, in whatever order the map iterates; a HashMap, for
		// example, need not give ascending keys.
		if (playList!=null&&playList.size()>0)
			for (Map.Entry<Integer, String> entry: playList.entrySet())
			{
				Integer key = entry.getKey();
				String value = entry.getValue();
				
				musicHelper.notifyListItems(key, value,streamID,listCount);
			}
	}

	@Override
	public void notifyPlaybackStateChanged(MusicPlayState playbackState) {
		int code=0;
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		// Play 0, Pause 1, Stop 2; null falls through to 0, like Play.
		if (playbackState==MusicPlayState.Play)
			code=0;
		else if (playbackState==MusicPlayState.Pause)
			code=1;
		else if (playbackState==MusicPlayState.Stop)
			code=2;
		musicHelper.notifyPlayState(code);
	}

	@Override
	public void notifyRepeatModeChanged(RepeatModel repeatMode) {
		int code=0;
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		// Close 0, Single 1, All 2; null is sent as 0, which is the Close code.
		if (repeatMode==RepeatModel.Close)
			code=0;
		else if (repeatMode==RepeatModel.Single)
			code=1;
		else if (repeatMode==RepeatModel.All)
			code=2;
		musicHelper.notifyRepeatMode(code);
	}

	@Override
	public void notifyShuffleModeChanged(boolean isShuffleMode) {
		int code=0;
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		// The boolean becomes 1 for shuffle on and 0 for off, because the helper takes an int.
		if (isShuffleMode==true)
			code=1;
		else
			code=0;
		musicHelper.notifyShuffleMode(code);
	}

	@Override
	public void notifyTrackMetaData(String trackTitle, String trackResolution, String trackType,
			String trackArtist, String trackAlbum,String trackAlbumArt) {
		
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);
		
		// Each non-empty field is sent with its own tag (6..11)
		if (trackTitle!=null&&trackTitle.length()>0)
		{
			musicHelper.notifyItemInfo(6,trackTitle);
		}
		if (trackResolution!=null&&trackResolution.length()>0)
		{
			musicHelper.notifyItemInfo(7,trackResolution);
		}
		if (trackType!=null&&trackType.length()>0)
		{
			musicHelper.notifyItemInfo(8,trackType);
		}
		if (trackArtist!=null&&trackArtist.length()>0)
		{
			musicHelper.notifyItemInfo(9,trackArtist);
		}
		if (trackAlbum!=null && trackAlbum.length()>0)
		{
			musicHelper.notifyItemInfo(10,trackAlbum);
		}
		if (trackAlbumArt!=null && trackAlbumArt.length()>0)
		{
			musicHelper.notifyItemInfo(11,trackAlbumArt);
		}
		
	}

	@Override
	public void notifyTrackProgress(int currentPosition, int total) {
		MusicHelper musicHelper = (MusicHelper) HelperFactory.getHelper(HelperType.musicHelper);

		// Both times are in seconds.
		musicHelper.notifyTrackProgress(currentPosition,total);
	}
	

}
