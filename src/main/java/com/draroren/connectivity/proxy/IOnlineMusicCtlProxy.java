package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.LoadState;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.proxy.enums.RepeatModel;

import java.util.Map;

/** 在线音乐相关服务的事件通知 */
public interface IOnlineMusicCtlProxy {
    /**
     * This and the list methods below repeat the IMusicCtlProxy signatures and parameter names.
     */
    void notifyListLoadState(LoadState state);

    /**
     * 更新播放状态
     *
     * @param state 音乐播放状态
     */
    void notifyPlaybackStateChanged(MusicPlayState state);

    /**
     * 更新循环模式
     *
     * @param repeatModelState
     */
    void notifyRepeatModeChanged(RepeatModel repeatModelState);

    /**
     * 更新随机模式
     *
     * @param isOpenRandomState
     */
    void notifyShuffleModeChanged(boolean isOpenRandomState);

    /**
     * 更新当前歌曲信息
     *
     * @param title 歌曲题目
     * @param artist 歌手
     * @param album 专辑
     * @param genre 歌曲流派
     * @param duration 持续时长
     * @param coverData 专辑封面
     */
    void notifyTrackMetaData(String title, String artist, String album, String genre, String duration,
            String coverData);

    /**
     * 更新歌曲播放进度
     *
     * @param currentPosition 当前播放位置
     * @param total 播放总时长
     */
    void notifyTrackProgress(int currentPosition, int total);

    void notifyFirstLineDisplayIndex(int firstLine, int page, int pageSize);

    void notifyPlayListChanged(Map<Integer, String> playList, int type, int step);

    void notifyListTitle(String name, int index, int showStringcount);

    /**
     * title is an int here, as in IMusicCtlProxy, not a string.
     */
    void notifyListItemCount(int title, int totalnum, int listtype);

    void notifyPlayIndexChanged(int postion, int total);

    void notifyListClear();

    /**
     * This interface declares notifyNetWorkState instead of notifyMediaStorageStatus, unlike
     * IMusicCtlProxy.
     */
    void notifyNetWorkState(NetWorkState state);
}
