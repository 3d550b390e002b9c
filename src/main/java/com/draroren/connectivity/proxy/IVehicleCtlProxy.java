package com.draroren.connectivity.proxy;

/** 获取车辆信息事件的通知 */
public interface IVehicleCtlProxy {
    /**
     * 车辆数据请求通知
     *
     * @param data 车辆数据
     */
    void notifyVehicleDataRequest(byte[] data);
}
