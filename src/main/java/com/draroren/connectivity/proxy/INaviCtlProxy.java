package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.BifurCationPointState;
import com.draroren.connectivity.proxy.enums.CompassDirection;
import com.draroren.connectivity.proxy.enums.DayNightState;
import com.draroren.connectivity.proxy.enums.DistanceUnit;
import com.draroren.connectivity.proxy.enums.InitProgressState;
import com.draroren.connectivity.proxy.enums.LocationState;
import com.draroren.connectivity.proxy.enums.NaviDestState;
import com.draroren.connectivity.proxy.enums.SignalState;
import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.draroren.connectivity.proxy.enums.ZoomState;

/** 获取导航相关事件通知的接口 */
public interface INaviCtlProxy {
  /**
   * 更新路线名
   * @param roadName 路线名
   */
  void notifyRoadName(String roadName);

  /**
   * 更新目的地
   *
   * @param naviDestState 导航目的地的状态
   * @param string 目的地
   */
  void notifyDestination(NaviDestState naviDestState, String string);

  /**
   * 更新罗盘方向
   *
   * @param compassDirection 罗盘方向
   */
  void notifyCompassChanged(CompassDirection compassDirection);

  /**
   * 更新距离目的地的距离
   *
   * @param distance 距离
   * @param distanceUnit 距离的单位
   */
  void notifyDestinationDistance(float distance, DistanceUnit distanceUnit);

  /**
   * 更新定位状态
   *  @see #notifyTTSPlayState(TTSPlayState)
   * @see #notifyNaviState_InitProgress(InitProgressState)
   */
  void notifyNaviState_Location(LocationState locationstate);

  /**
   * 更新信号
   * @param signalState
   */
  void notifyNaviState_SignalStrength(SignalState signalState);

  /**
   * 返回TTS播放的状态
   *
   * @param playState
   */
  void notifyTTSPlayState(TTSPlayState playState);

  /**
   * 返回导航的缩放状态
   *
   * @param zoomState
   */
  void notifyNaviState_ZoomState(ZoomState zoomState);

  /**
   * 返回导航进度的状态
   *
   * @param state
   */
  void notifyNaviState_InitProgress(InitProgressState state);

  /**
   * day night 的有效状态
   *
   * @param dayNightState
   */
  void notifyNaviState_Daynight(DayNightState dayNightState);

  /**
   * 即将到达的分岔点信息
   * @param bcpState
   * @param distance
   * @param unit
   */
  void notifyBifurCationPointReceived(BifurCationPointState bcpState, int left, int top,float distance, DistanceUnit unit);
}
