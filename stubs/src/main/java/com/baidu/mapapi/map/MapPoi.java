// Stand-in for the Baidu map SDK's base-map POI (the code only receives it).
package com.baidu.mapapi.map;

public final class MapPoi {
}
