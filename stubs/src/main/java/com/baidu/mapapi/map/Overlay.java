// Stand-in for the Baidu map SDK's overlay drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
