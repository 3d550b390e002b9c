package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.LoadState;
import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.proxy.enums.TTSPlayState;

import java.util.Map;

/** 记录了新闻相关事件的通知 */
public interface INewsCtlProxy {
    /**
     * 新闻标题
     * @param newsTitle 新闻标题
     */
    void notifyNEWSTitle(String newsTitle);

    /**
     * 列表标题
     * @param listTitle 列表标题
     * @param param
     * @param param2
     */
    void notifyNEWSListTitle(String listTitle, int param, int param2);

    /**
     * 列表的总数，用于页面的加载
     * @param param
     * @param listItemCount
     * @param param2
     */
    void notifyListItemCount(int param, int listItemCount, int param2);

    /**
     * 加载过程的状态
     * @param start 加载状态
     */
    void notifyListLoadState(LoadState start);

    /**
     * 网络状态
     * @param connected 网络连接的状态
     */
    void notifyNetWorkState(NetWorkState connected);

    /**
     * 第一项的下标
     * @param index
     * @param firstItem 第一项的下标
     * @param count
     */
    void notifyFirstLineDisplayIndex(int index, int firstItem, int count);

    /**
     * 列表改变的回调
     * @param playlist 列表
     * @param i
     * @param playlistIndex 元素下标
     */
    void notifyPlayListChanged(Map<Integer, String> playlist, int i, int playlistIndex);

    /** 标记列表已经清空 */
    void notifyListClear();

    /** 通知TTS状态 */
    void notifyTTSPlaystate(TTSPlayState state);

    /**
     * Takes the total first and the list item second. This is the reverse of the
     * position-then-total order of notifyPlayIndexChanged in the music proxies, so callers must
     * keep this order.
     */
    void notifyNEWSIndex(int total , int listItem);
}
