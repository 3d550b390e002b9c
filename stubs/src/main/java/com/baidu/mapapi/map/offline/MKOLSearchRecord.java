// Stand-in for the Baidu map SDK's offline map city record.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public int size;
    /** 0 country, 1 province (with childCities), 2 city. */
    public int cityType;
    public ArrayList<MKOLSearchRecord> childCities;
}
