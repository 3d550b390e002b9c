/*
 * Runnable that rebuilds the activity's ranking cache. It clears the stored rankings, then saves
 * each list item both as a ranking and as records; an empty list just leaves the rankings cleared.
 */
package com.velmevex.cmfb.aqi;

import com.draroren.aqi.entity.CityAirQuality;
import java.util.List;

class ListRefreshTask implements Runnable {

	final AirQualityActivityOld activity;

	private final List items;

	ListRefreshTask(AirQualityActivityOld activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void run() {
		activity.airQualityCache.clearRankings();
		for(int i = 0; i < items.size(); i++) {
			activity.airQualityCache.saveRanking((CityAirQuality) items.get(i));
			activity.airQualityCache.saveRecords((CityAirQuality)items.get(i));
		}

	}

}
