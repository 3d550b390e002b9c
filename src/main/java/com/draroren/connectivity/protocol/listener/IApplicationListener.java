package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.ApplicationType;

/** 记录应用相关事件的监听 */
public interface IApplicationListener {
    /**
     * 应用请求，跟随应用内容改变
     * @param type 应用内容
     */
    void onApplicationRequestReceived(ApplicationType type);
}
