package com.draroren.data;

/**
 * 网络错误类型值
 *
 */
public enum ErrorType {
    //网络状况不佳
    NETWORK_ERROR,
    //未找到城市
    CITY_ERROR,
    //数据解析错误
    DATA_ERROR
}
