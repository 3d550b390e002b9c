package com.draroren.data;

import com.draroren.data.weather.CityInfo2;

import java.util.List;

/**
 * 城市信息数据源抽象类
 * <p>
 * <p>
 * 实现地区搜索提示及地区经纬度等信息查询接口
 *
 */
public abstract class CityProvider {

    /***
     * 搜索城市，支持模糊搜索，主要根据地区拼音及中文进行搜索
     *
     * @param key 搜索关键词，地区的拼音，中文均可
     * @return 符合条件的地区列表
     */
    public abstract List<CityInfo2> searchCities(String key);

    /***
     * 查找城市信息，需输入完整的中文地名，地名中的区、市、县可省略
     *
     * @param key 城市的中文名称
     * @return 地区信息
     */
    public abstract CityInfo2 findCity(String key);
}
