package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.ParkState;

/** 获取泊车相关事件的监听 */
public interface IParkListener {

    /**
     * 泊车状态
     *
     * @param state 泊车状态
     */
    void onParkState(ParkState state);

}
