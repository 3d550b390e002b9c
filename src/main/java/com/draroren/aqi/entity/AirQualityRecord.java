/*
 * Holds one station's air-quality reading: an overall index, pollutant values with their 24-hour
 * and 8-hour variants, and text for location, main pollutant, quality grade, station and reading
 * time. It is a plain mutable bean with no checks; AirQualityDbHelper copies its fields into the
 * airquality table and back out.
 */
package com.draroren.aqi.entity;

public class AirQualityRecord {
    private int aqi;
    /**
     * Written to both the area and city columns, and together with positionName it is the key
     * hasRecord checks before saveRecords chooses update or insert.
     */
    private String area;
    /**
     * co and co24h are the only fractional values and map to REAL columns; every other pollutant
     * value is an int.
     */
    private double co;
    private double co24h;
    private int no2;
    private int no2_24h;
    private int o3;
    private int o3_24h;
    private int o3_8h;
    private int o3_8h_24h;
    private int pm10;
    private int pm10_24h;
    private int pm2_5;
    private int pm2_5_24h;
    /**
     * Part of the lookup key in hasRecord and the update filter in saveRecords, so two readings
     * with the same area and position name share one row.
     */
    private String positionName;
    private String primaryPollutant;
    private String quality;
    private int so2;
    private int so2_24h;
    /**
     * Records loaded by AirQualityDbHelper.toRecord always carry the text "null" here.
     */
    private String stationCode;
    /**
     * Kept as text; getCityAirQuality uses the last loaded record's value as the city's time
     * point.
     */
    private String timePoint;
    private int reserved;
    
    public int getAqi() {
        return aqi;
    }
    
    public void setCo(double co) {
        this.co = co;
    }
    
    public void setAqi(int aqi) {
        this.aqi = aqi;
    }
    
    public void setArea(String area) {
        this.area = area;
    }
    
    public String getArea() {
        return area;
    }
    
    public void setCo24h(double co24h) {
        this.co24h = co24h;
    }
    
    public void setNo2(int no2) {
        this.no2 = no2;
    }
    
    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
    
    public double getCo() {
        return co;
    }
    
    public void setNo2_24h(int no2_24h) {
        this.no2_24h = no2_24h;
    }
    
    public void setPrimaryPollutant(String primaryPollutant) {
        this.primaryPollutant = primaryPollutant;
    }
    
    public double getCo24h() {
        return co24h;
    }
    
    public void setO3(int o3) {
        this.o3 = o3;
    }
    
    public void setQuality(String quality) {
        this.quality = quality;
    }
    
    public int getNo2() {
        return no2;
    }
    
    public void setO3_24h(int o3_24h) {
        this.o3_24h = o3_24h;
    }
    
    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }
    
    public int getNo2_24h() {
        return no2_24h;
    }
    
    public void setO3_8h(int o3_8h) {
        this.o3_8h = o3_8h;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public int getO3() {
        return o3;
    }
    
    public void setO3_8h_24h(int o3_8h_24h) {
        this.o3_8h_24h = o3_8h_24h;
    }
    
    public int getO3_24h() {
        return o3_24h;
    }
    
    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }
    
    public int getO3_8h() {
        return o3_8h;
    }
    
    public void setPm10_24h(int pm10_24h) {
        this.pm10_24h = pm10_24h;
    }
    
    public int getO3_8h_24h() {
        return o3_8h_24h;
    }
    
    public void setPm2_5(int pm2_5) {
        this.pm2_5 = pm2_5;
    }
    
    public int getPm10() {
        return pm10;
    }
    
    public void setPm2_5_24h(int pm2_5_24h) {
        this.pm2_5_24h = pm2_5_24h;
    }
    
    public int getPm10_24h() {
        return pm10_24h;
    }
    
    public void setSo2(int so2) {
        this.so2 = so2;
    }
    
    public int getPm2_5() {
        return pm2_5;
    }
    
    public void setSo2_24h(int so2_24h) {
        this.so2_24h = so2_24h;
    }
    
    public int getPm2_5_24h() {
        return pm2_5_24h;
    }
    
    public void setReserved(int reserved) {
        this.reserved = reserved;
    }
    
    public int getSo2() {
        return so2;
    }
    
    public int getSo2_24h() {
        return so2_24h;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPrimaryPollutant() {
        return primaryPollutant;
    }

    public String getQuality() {
        return quality;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getTimePoint() {
        return timePoint;
    }

}
