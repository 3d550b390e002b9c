// Stand-in for the Baidu map SDK's POI detail result (the code only receives it).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
