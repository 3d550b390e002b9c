/*
 * Groups a city's station records with its CityInfo, the time the data was queried, the latest
 * reading time and a rank. AirQualityDbHelper fills either the records and times, from the station
 * table, or just city, query time and rank, from the ranking table.
 */
package com.draroren.aqi.entity;

import java.util.List;

public class CityAirQuality {
    private CityInfo cityInfo;
    /**
     * Text as stored in the time_query columns; station rows hold epoch milliseconds there.
     */
    private String timeQuery;
    private List<AirQualityRecord> records;
    private String timePoint;
    private int ranking;
    
    public CityAirQuality() {
        
    }
    
    public CityAirQuality(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
    
    public List<AirQualityRecord> getRecords() {
        return records;
    }
    
    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
    
    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
    
    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }
    
    public void setRecords(List<AirQualityRecord> records) {
        this.records = records;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setTimeQuery(String timeQuery) {
        this.timeQuery = timeQuery;
    }

    public String getTimeQuery() {
        return timeQuery;
    }
    
    public int getRanking() {
        return ranking;
    }
}
