/*
 * Receives remote media control key presses, one MediaRemoteCtlKey per call.
 */
package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.MediaRemoteCtlKey;

/** 获取媒体远程控制相关事件的监听 */
public interface IMediaRemoteCtlProxy {
    void onRemoteCtrl(MediaRemoteCtlKey key);
}
