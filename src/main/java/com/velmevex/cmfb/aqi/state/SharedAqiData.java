/*
 * Holds one process-wide mutable list of city air quality entries, starting empty.
 */
package com.velmevex.cmfb.aqi.state;

import com.draroren.aqi.entity.CityAirQuality;

import java.util.ArrayList;
import java.util.List;

public class SharedAqiData {
    public static List<CityAirQuality> entries = new ArrayList<>();
}
