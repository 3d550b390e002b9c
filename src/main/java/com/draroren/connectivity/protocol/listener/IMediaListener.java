package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.USBItemType;
import com.draroren.connectivity.proxy.enums.USBPlayState;
import com.draroren.connectivity.proxy.enums.USBState;

/** 记录了接收媒体数据时的监听 */
public interface IMediaListener {
    /**
     * 车辆音量改变时的回调
     *
     * @param volume 当前音量值
     * @param maxVolume 音量最大值
     */
    void onVolumChanged(int volume, int maxVolume);

    /**
     * 收到USB状态数据的回调
     *
     * @param usbState USB状态
     */
    void onUSBStateRecevied(USBState usbState);

    /**
     * 收到USB歌曲数据的回调
     *
     * @param usbItemType USB数据类型
     * @param usbItemName USB歌曲名
     */
    void onUSBMetadataReceived(USBItemType usbItemType, String usbItemName);

    /**
     * USB播放模式改变的回调
     *
     * @param playmode 播放模式
     */
    void onUSBPlayModeChanged(int playmode);

    /**
     * USB当前播放歌曲在USB列表中的位置改变的回调
     *
     * @param trackIndex 位置值
     * @param count USB歌曲列表数量
     */
    void onUSBTrackIndexChanged(int trackIndex, int count);

    /**
     * 从USB播放器返回的播放状态改变回调
     *
     * @param usbPlayState USB播放状态
     */
    void onUSBPlaybackStateChanged(USBPlayState usbPlayState);

    /**
     * 从USB播放器返回的当前播放位置改变回调
     *
     * @param trackCurrentPos 当前播放位置
     * @param total 总时长
     */
    void onUSBTrackProgress(int trackCurrentPos, int total);
}
