package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicQueryType;

/** 记录了接收音乐数据时的监听 */
public interface IMusicListener {
    /**
     * 接收音乐操作指令
     *
     * @param action 指令
     */
    void onMusicOperationRequestReceived(MusicCtlCommand action);

    /**
     * 更新屏幕中显示的第一个项的位置
     *
     * @param firstLine 下标
     * @param page 当前页
     * @param pageSize 页的尺寸
     */
    void onChangeDisplayIndex(int firstLine, int page, int pageSize);

    /**
     * 查询媒体控制类型回调
     *
     * @param type 查询媒体控制类型
     */
    void onQuery(MusicQueryType type);

    /**
     * 加载项的回调
     *
     * @param loadType 加载项的类型
     * @param page 当前页
     * @param pageSize 页的尺寸
     * @param needStroage 是否需求存储
     */
    void onListItems(int loadType, int page, int pageSize, int needStroage);

    /**
     * 选择项的回调
     *
     * @param didselect 是否选择歌曲
     * @param listItem 选中的项
     * @param selectByCDD 根据什么标记选择的项
     */
    void onItemSelect(int didselect, int listItem, int selectByCDD);
}
