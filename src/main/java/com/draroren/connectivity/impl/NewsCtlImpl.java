/*
 * Implements the news proxy by forwarding each call to the news helper from HelperFactory, which
 * is fetched anew in every method, with enum states first mapped to integer codes. The list calls
 * mirror the music implementation: count, clear, first visible line and item index pass straight
 * through, load state is encoded, and a play list map fans out into one helper call per entry. No
 * state is kept between calls.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.NewsHelper;
import com.draroren.connectivity.proxy.INewsCtlProxy;
import com.draroren.connectivity.proxy.enums.LoadState;
import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.proxy.enums.TTSPlayState;

import java.util.Map;

public class NewsCtlImpl implements INewsCtlProxy
{

	@Override
	public void notifyFirstLineDisplayIndex(int streamID, int listIndex,
			int listCount) {
		NewsHelper newsHelper = (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		newsHelper.notifyFirstLineDisplayIndex(streamID, listIndex, listCount);
	}

	@Override
	public void notifyListClear() {
		NewsHelper newsHelper = (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		newsHelper.notifyListClear();
	}

	@Override
	public void notifyListItemCount(int streamID, int listIndex, int listCount) {
		NewsHelper newsHelper = (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		newsHelper.notifyListCount(streamID, listIndex, listCount);
	}

	@Override
	public void notifyListLoadState(LoadState loadState) {
		// Loading 0, LoadFailure 1, LoadFinished 2; null keeps 0, the Loading code.
		int code=0;

		NewsHelper newsHelper = (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		if (loadState==LoadState.Loading)
			code=0;
		else if (loadState==LoadState.LoadFailure)
			code=1;
		else if (loadState==LoadState.LoadFinished)
			code=2;
		newsHelper.notifyListLoadState(code);
	}

	@Override
	public void notifyNEWSIndex(int streamID, int index) {
		NewsHelper newsHelper = (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		newsHelper.notifyItemIndex(streamID, index);
		
	}

	@Override
	public void notifyNEWSListTitle(String title, int streamID, int listCount) {
		NewsHelper newsHelper = (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		newsHelper.notifyListTitle(title, streamID, listCount);
	}

	@Override
	public void notifyNEWSTitle(String stationSetting) {
		NewsHelper newsHelper = (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		// The parameter named stationSetting is what the helper receives as the news title.
		newsHelper.notifyNewsTitle(stationSetting);
		
	}

	@Override
	public void notifyNetWorkState(NetWorkState netWorkState) {
		NewsHelper newsHelper = (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		// Unlike the other states here, the network state enum goes to the helper without being
		// converted to a code.
		newsHelper.notifyNetWorkState(netWorkState);
	}
	
	@Override
	public void notifyPlayListChanged(Map<Integer, String> playList,int streamID, int listCount) {
		
		NewsHelper newsHelper = (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		// A null or empty map produces no calls. Each entry's key is passed as the item index, in
		// the map's own iteration order, through notifyListItem.
		if (playList!=null&&playList.size()>0)
			for (Map.Entry<Integer, String> entry: playList.entrySet())
			{
				Integer key = entry.getKey();
				String value = entry.getValue();
				
				newsHelper.notifyListItem(key, value,streamID,listCount);
			}
	}

	@Override
	public void notifyTTSPlaystate(TTSPlayState playstate) {
		// Play 0, Pause 1, Stop 2; a null state is sent as 0, like Play.
		int code=0;
		NewsHelper newsHelper= (NewsHelper) HelperFactory.getHelper(HelperType.newsHelper);
		if (playstate==TTSPlayState.Play)
			code=0;
		else if (playstate==TTSPlayState.Pause)
			code=1;
		else if (playstate==TTSPlayState.Stop)
			code=2;
		newsHelper.notifyTTSPlayState(code);
	}

}
