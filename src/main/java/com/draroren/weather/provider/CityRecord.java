/*
 * City row from the geo table that adds the areaId used in weather API requests to the fields
 * stored by CityInfo2. Two records are equal exactly when both have the same non-null areaId.
 */
package com.draroren.weather.provider;

import com.draroren.data.weather.CityInfo2;

/***
 * 城市信息数据记录类，用来实现模糊查询
 */
public class CityRecord extends CityInfo2 {
    String areaId;

    public CityRecord(String areaId, String nameEn, String nameCn, String districtEn,
               String districtCn, String provEn, String provCn, String countryEn,
               String countryCn, float lontitude, float latitude, float elevation) {

        super(nameEn, nameCn, districtEn, districtCn, provEn, provCn, countryEn, countryCn,
                lontitude, latitude, elevation);
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }

    @Override
    public boolean equals(Object o) {
        // A record without an areaId equals only itself.
        if (areaId == null) {
            return o == this;
        }

        if (!(o instanceof CityRecord) || ((CityRecord) o).areaId == null) {
            return false;
        }
        return areaId.equals(((CityRecord) o).areaId);
    }

    /**
     * Equal records always share this constant hash, which keeps hashCode consistent with the
     * areaId-based equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
