/*
 * Receives air-quality results for WeatherFragment. Each result is saved through AqiManager's
 * database, and then selected records are posted to the fragment's uiHandler. Errors are posted
 * too, and the list and city-loading callbacks are left empty.
 */
package com.velmevex.cmfb.weather;

import android.os.Message;

import com.draroren.aqi.weather.ErrorType;
import com.draroren.aqi.weather.WeatherListener;
import com.draroren.aqi.entity.AirQualityRecord;
import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;
import com.velmevex.cmfb.aqi.AqiManager;

import java.util.List;

class AirQualityCallback implements WeatherListener {

	AirQualityCallback(WeatherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAqi(CityInfo city, CityAirQuality result) {
		List<AirQualityRecord> array = result.getRecords();
		// Saving comes before any posting, so every record in the result is stored, including
		// those that are never posted.
		AqiManager.getInstance(fragment.getActivity()).getDatabase().saveRecords(result);
		// Only records whose position name is the literal text "null" are posted, one message with
		// what 2 per record. Every other record falls into the empty branch and is skipped.
		for (int i = 0; i < array.size(); i++) {
			if (!array.get(i).getPositionName().equals("null")){
			}else {
				Message msg = fragment.uiHandler.obtainMessage();
				msg.what = 2;
				msg.obj = array.get(i);
				fragment.uiHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onError(CityInfo city, ErrorType error, int arg3) {
		// Errors go out as what 3, with the extra int in arg1 and the error type in obj.
		Message msg = fragment.uiHandler.obtainMessage();
		msg.what = 3;
		msg.arg1 = arg3;
		msg.obj = error;
		fragment.uiHandler.sendMessage(msg);
	}

	final WeatherFragment fragment;

	@Override
	public void onAqiList(CityInfo arg0, List<CityAirQuality> arg1) {

	}

	@Override
	public void onCitiesLoaded(List<CityInfo> arg0) {

	}
}
