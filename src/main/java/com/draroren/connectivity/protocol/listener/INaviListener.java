package com.draroren.connectivity.protocol.listener;

/** 记录了接收导航数据时的监听 */
public interface INaviListener {
    /**
     * 需求更新GPS数据时的回调
     *
     * @param gpsInfo gps信息
     */
    void onGpsDataReceived(String gpsInfo);
}
