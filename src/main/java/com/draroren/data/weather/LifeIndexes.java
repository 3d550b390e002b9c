/*
 * Collects life indexes keyed by their code, together with the reply's createTime as the release
 * time. The map starts empty in the constructor and is filled only through putIndex.
 */
package com.draroren.data.weather;

import java.util.HashMap;
import java.util.Map;

/***
 * 生活指数数据
 * <p/>
 * 本类定义生活指数数据发布时间及各项生活指数数据集合
 */
public class LifeIndexes {

    private String releaseTime;
    private Map<String, LifeIndex> indexes;

    public LifeIndexes() {
        indexes = new HashMap<String, LifeIndex>();
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * A key that is already present has its entry replaced, so each code appears at most once.
     */
    public void putIndex(String key, LifeIndex index) {
        indexes.put(key, index);
    }

    /**
     * Returns the live map, so changes made by the caller show up in this object and in toString.
     */
    public Map<String, LifeIndex> getIndexes() {
        return indexes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" releaseTime=" + releaseTime);
        sb.append(" mItemMap=");
        if (indexes != null) {
            // HashMap iteration order is unspecified, so entries may print in a different order
            // from the order they were put.
            for (String key : indexes.keySet()) {
                sb.append(" key:" + key + ",");
                sb.append("value:" + String.valueOf(indexes.get(key)));
            }
        }
        return sb.toString();
    }

}
