/*
 * Two argument-free calls that start or stop the voice assistant.
 */
package com.draroren.connectivity.proxy;

/** 语音助手服务通知接口 */
public interface IVRCtlProxy {
    void StopVR();
    void StartVR();
}
