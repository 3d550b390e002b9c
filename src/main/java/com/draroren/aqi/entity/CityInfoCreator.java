package com.draroren.aqi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a CityInfo in the order CityInfo.writeToParcel writes it: three strings, then three flag
 * bytes.
 */
class CityInfoCreator implements Parcelable.Creator<CityInfo> {

    @Override
    public CityInfo createFromParcel(Parcel source) {
        String district = source.readString();
        String cityName = source.readString();
        String province = source.readString();
        boolean visible = source.readByte() != 0;
        boolean located = source.readByte() != 0;
        boolean isDefault = source.readByte() != 0;
        return new CityInfo(district, cityName, province, visible, located, isDefault);
    }

    @Override
    public CityInfo[] newArray(int size) {
        return new CityInfo[size];
    }
}
