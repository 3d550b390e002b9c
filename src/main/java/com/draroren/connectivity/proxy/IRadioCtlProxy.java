package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.Action;
import com.draroren.connectivity.proxy.enums.RadioKey;
import com.draroren.connectivity.proxy.enums.RadioType;

/** 获取广播相关事件的监听 */
public interface IRadioCtlProxy {
  /**
   * 处理广播按键
   */
  void notifyRadioCtl(RadioKey radioKey, Action action);

  /**
   * 选择广播模式
   */
  void notifyFMAMSelect(RadioType radiotype);
}
