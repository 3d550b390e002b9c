package com.draroren.connectivity.protocol.listener;

/** 记录了 建立、断开、连接测试 事件的回调 */
public interface IConnectCallback {
    /**
     * 结果回调
     *
     * @param isSuccess true || false
     */
    void callResult(boolean isSuccess);
}
