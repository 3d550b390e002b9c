package com.draroren.aqi.weather;

public enum ErrorType {
    NETWORK_ERROR,//通信错误
    CITY_ERROR, //城市库中无此城市数据
    DATA_ERROR,//数据错误
    PARA_ERROR,//参数错误
    COUNT_ERROR, //次数用完
    TOKEN_ERROR///无TOKEN
}
