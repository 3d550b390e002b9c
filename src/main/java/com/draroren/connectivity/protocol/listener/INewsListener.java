package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.NewsCtlCommand;

/** 获取新闻相关数据的监听 */
public interface INewsListener {
    /**
     * 新闻操作指令
     *
     * @param command 新闻操作指令
     */
    void onNewsControl(NewsCtlCommand command);

    /** 查询新闻标题数据的回调 */
    void onQueryNewsTitle();

    /** 查询列表标题的回调 */
    void onQueryListTitle();

    /** 查询列表内容的回调 */
    void onQueryListItems();

    /**
     * 更新屏幕中列表显示的第一条内容的回调
     *
     * @param firstItem 列表中的第一条内容
     * @param pageIndex 页的下标
     * @param pageSize 页的大小
     */
    void onChangeDisplayIndex(int firstItem, int pageIndex, int pageSize);

    /**
     * 选择新闻类型的回调
     *
     * @param newsIndex 新闻类型下标
     * @param totalNum 新闻总数
     * @param newsItemId 新闻项id
     */
    void onNewsSelect(int newsIndex, int totalNum, int newsItemId);

    /**
     * 选择新闻列表类型的回调
     *
     * @param ListIndex 新闻列表类型下标
     * @param totalNum 新闻总数
     * @param listIndex 列表内容的下标
     * @param listItemId 列表内容id
     */
    void onNewsListSelect(int ListIndex, int totalNum, int listIndex, int listItemId);

    /** 查询TTS播放状态的回调 */
    void onQueryTTSPlayState();

    /** 查询列表总量的回调 */
    void onQueryListCount();
}
