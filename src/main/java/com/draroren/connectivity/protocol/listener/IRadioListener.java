package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.RadioChannelType;
import com.draroren.connectivity.proxy.enums.RadioStatus;
import com.draroren.connectivity.proxy.enums.RadioType;

/** 获取广播相关事件的监听 */
public interface IRadioListener {

    /**
     * 收到广播数据时的回调
     *
     * @param radioStatus 广播状态
     * @param radioMode 广播模式
     * @param radioFreque 广播频率
     * @param radioChannel 广播频道
     */
    void onRadioDataReceived(RadioStatus radioStatus, RadioType radioMode, float radioFreque,
            RadioChannelType radioChannel);
}
