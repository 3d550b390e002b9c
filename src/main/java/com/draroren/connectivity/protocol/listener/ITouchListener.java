package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.Action;
import com.draroren.connectivity.proxy.enums.KeyCodeType;
import com.draroren.connectivity.proxy.enums.TouchAction;

/** 获取键盘、触摸相关事件的监听 */
public interface ITouchListener {

    /**
     * 接收到键盘事件时的回调
     *
     * @param keyCodeType 按键类型
     * @param action 按键事件
     */
    void onKeyEventReceived(KeyCodeType keyCodeType, Action action);

    /**
     * 收到触摸事件时的回调
     *
     * @param x x坐标
     * @param y y坐标
     * @param touchAction 触摸事件
     * @param pointerId pointerId
     */
    void onTouchEventReceived(int x, int y, TouchAction touchAction, int pointerId);
}
