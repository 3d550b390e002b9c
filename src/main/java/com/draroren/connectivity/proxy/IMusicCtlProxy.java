package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.LoadState;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.RepeatModel;

import java.util.Map;

/** 音乐相关服务的事件通知 */
public interface IMusicCtlProxy {
    /**
     * 加载列表通知
     * @param state 加载列表状态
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

    /**
     * 更新屏幕中列表显示的第一个项
     *
     * @param firstLine 首行
     * @param page 页数
     * @param pageSize 页的尺寸
     */
    void notifyFirstLineDisplayIndex(int firstLine, int page, int pageSize);

    /**
     * 播放列表改变的回调
     *
     * @param playList 播放列表
     * @param type 播放列表类型
     * @param step 播放列表的进度
     */
    void notifyPlayListChanged(Map<Integer, String> playList, int type, int step);

    /**
     * 更新窗口当前展示项的显示名称
     *
     * @param name
     * @param index
     * @param showStringcount
     */
    void notifyListTitle(String name, int index, int showStringcount);

    /**
     * 更新窗口当前展示项的大小数据
     *
     * @param title
     * @param totalnum
     * @param listtype
     */
    void notifyListItemCount(int title, int totalnum, int listtype);

    /**
     * 更新当前播放位置的信息
     *
     * @param postion
     * @param total
     */
    void notifyPlayIndexChanged(int postion, int total);

    /**
     * Carries no arguments, so it does not say which list was cleared. Compare
     * notifyPlayListChanged, which passes the list map with its type and step. INewsCtlProxy and
     * IOnlineMusicCtlProxy declare the same method.
     */
    void notifyListClear();

    /** 通知返回媒体存储状态 */
    void notifyMediaStorageStatus(boolean status);
}
