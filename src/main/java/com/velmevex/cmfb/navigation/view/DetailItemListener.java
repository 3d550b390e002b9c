package com.velmevex.cmfb.navigation.view;

/**
 * 位置详情中每个位置的item的按钮点击监听
 */
public interface DetailItemListener {
    /**
     * 返回
     *
     * @param position 当前位置是第几个位置
     */
    void onBack(int position);

    /**
     * 前行
     *
     * @param position 当前位置是第几个位置
     */
    void onGo(int position);

    /**
     * 查找附近
     *
     * @param position 当前位置是第几个位置
     */
    void onSearch(int position);

    /**
     * 收藏
     *
     * @param position 当前位置是第几个位置
     */
    void onFavorite(int position);

    /**
     * 分享
     *
     * @param position 当前位置是第几个位置
     */
    void onShare(int position);

    /**
     * 拨打电话
     *
     * @param position 当前位置是第几个位置
     */
    void onCall(int position);
}
