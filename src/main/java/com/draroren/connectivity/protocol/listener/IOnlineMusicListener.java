/*
 * Receives online music events from the connected side: playback commands, media queries, list
 * display position changes, list loading requests and item selection, using the same method shapes
 * as the local music listener interface.
 */
package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicQueryType;

/** 获取在线音乐监听器 */
public interface IOnlineMusicListener {
    /**
     * 更新音乐操作指令
     *
     * @param type 音乐操作指令
     */
    void onMusicOperationRequestReceived(MusicCtlCommand type);

    /**
     * 查询媒体控制类型
     * @param type 媒体控制类型
     */
    void onQuery(MusicQueryType type);

    void onChangeDisplayIndex(int playlistIndex, int left, int top);

    void onListItems(int param, int left, int top, int onlyString);

    void onItemSelect(int param, int left, int top);
}
