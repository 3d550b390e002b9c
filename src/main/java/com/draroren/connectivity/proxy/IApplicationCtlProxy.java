package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.ApplicationType;

/** 记录应用相关事件的通知 */
public interface IApplicationCtlProxy {
  /**
   * 通知应用已启动
   * @param ApplicationType 应用类型
   */
  void notifyApplicationStarted(ApplicationType ApplicationType);
}
