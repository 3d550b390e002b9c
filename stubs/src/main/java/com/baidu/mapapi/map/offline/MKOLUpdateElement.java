// Stand-in for the Baidu map SDK's offline map download state of one city.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    /** Downloaded bytes. */
    public int size;
    public int serversize;
    /** 0-100. */
    public int ratio;
    /** 1 downloading, 2 waiting, 3 paused, 4 finished. */
    public int status;
    public boolean update;
}
