/*
 * Describes a city by district, city name and province, plus visible, located and default flags,
 * and lets it pass between Android components as a Parcelable. Its toString text is the key that
 * AirQualityDbHelper stores in and matches against the city columns.
 */
package com.draroren.aqi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CityInfo implements Parcelable {
    private String district;
    private String cityName;
    private String province;
    private boolean isVisible = true;
    private boolean isLocated = false;
    private boolean isDefault = true;
    
    public CityInfo() {
        
    }
    
    public CityInfo(String district, String cityName, String province, boolean visible, boolean located, boolean isDefault) {
        this.district = district;
        this.cityName = cityName;
        this.province = province;
        isVisible = visible;
        isLocated = located;
        this.isDefault = isDefault;
    }
    
    public String getCityName() {
        return cityName;
    }
    
    public void setDistrict(String district) {
        this.district = district;
    }
    
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    
    public void setProvince(String province) {
        this.province = province;
    }
    
    /**
     * Parcelable requires this static field; it must rebuild the object by reading values in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<CityInfo> CREATOR = new CityInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Uses the first non-empty value of cityName, district and province. For example, an empty
     * cityName, district "Chaoyang" and isDefault false give "Chaoyang_1". When all three are
     * empty, province is used as it stands, so the result can be null, or "null_1" when not
     * default.
     */
    @Override
    public String toString() {
        String name;
        if (cityName != null && !"".equals(cityName)) {
            name = cityName;
        } else if (district != null && !"".equals(district)) {
            name = district;
        } else {
            name = province;
        }
        // non-default entries get a "_1" suffix
        if (isDefault) {
            return name;
        } else {
            return name + "_1";
        }
    }

    /**
     * Writes the three strings, then the three flags as bytes 1 or 0, and the reader must follow
     * this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(district);
        dest.writeString(cityName);
        dest.writeString(province);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeByte((byte) (isLocated ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

}
