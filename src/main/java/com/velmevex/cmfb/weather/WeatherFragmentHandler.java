/*
 * Dispatches fragment UI updates by message.what. Message 0 re-shows the city at the fling view's
 * current item, 1 toasts on a weather DATA_ERROR, 2 puts an AQI record on the air-quality widget,
 * 3 clears that widget, and 4 adds or switches to a city given by name. Weather errors and AQI
 * errors use two different ErrorType enums, which is why case 3 spells out its package.
 */
package com.velmevex.cmfb.weather;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.draroren.data.ErrorType;
import com.draroren.aqi.entity.AirQualityRecord;
import com.velmevex.cmfb.weather.model.WeatherCity;

class WeatherFragmentHandler extends Handler {
	
	final WeatherFragment fragment;
	
	WeatherFragmentHandler(WeatherFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message){
		switch(message.what) {
			case 0://刷新天气
				fragment.showCity(fragment.flingView.getCurrentItem());
				break;
			case 1://刷新天气出现错误
				ErrorType type = (ErrorType)message.obj;
				switch (type) {
					case DATA_ERROR:
						Toast.makeText(fragment.getActivity(), "获取天气数据错误，请重新获取", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
				}
				break;
			case 2://刷新AQI
				AirQualityRecord record = (AirQualityRecord) message.obj;
				fragment.airQualityWidget.setAirQuality(record);
				break;
			case 3://刷新AQI，出现错误。

				com.draroren.aqi.weather.ErrorType aqiError = (com.draroren.aqi.weather.ErrorType) message.obj;
				if (aqiError == com.draroren.aqi.weather.ErrorType.CITY_ERROR)
					Toast.makeText(fragment.getActivity(), "该城市还未有PM2.5数据。。。", Toast.LENGTH_LONG).show();
				else if(aqiError == com.draroren.aqi.weather.ErrorType.COUNT_ERROR
						||aqiError == com.draroren.aqi.weather.ErrorType.PARA_ERROR
						||aqiError == com.draroren.aqi.weather.ErrorType.TOKEN_ERROR ){
				}
				// This line runs for every AQI error type, so the widget is always cleared after
				// an AQI error message.
				fragment.airQualityWidget.setAirQuality(null);
				break;
			case 4:
				String city = (String) message.obj;
				//判断该城市是否已经存在了
				if(fragment.cities.size() > 0){
					int cityIndex = -1; //该城市的索引值
					int selected = -1;
					boolean selectedCity = false;
					// Finds the index of a city with this name (the last one if names repeat) and
					// the last selected city that has a different name.
					for(int i = 0; i < fragment.cities.size(); i++)
					{
						WeatherCity weathercity = fragment.cities.get(i);
						if(weathercity.getName().equals(city)){
							cityIndex = i;
							selectedCity = true;
						}
						if(fragment.cities.get(i).isSelected()&&!fragment.cities.get(i).getName().equals(city))
						{
							selected = i;
						}
					}

					// Example: with cities [A selected, B] and the message C, selected is 0, so A
					// is deselected, C is appended at index 2 and C is shown.
					if(!selectedCity){//如果本地还没有搜索过该城市
						if(selected != -1)
						{
							fragment.cities.get(selected).setSelected(false);
							fragment.flingView.refreshItemCount();
						}
						WeatherCity weatherCity = new WeatherCity();
						weatherCity.setName(city);
						weatherCity.setSelected(true);
						fragment.cities.add(weatherCity);
						// indexOf uses WeatherCity.equals and returns the first equal element,
						// which is the new city unless an earlier element compares equal.
						int i = fragment.cities.indexOf(weatherCity);
						fragment.showCity(i);
						fragment.refreshCity(i);
						fragment.flingView.setCurrentItem(i);
						fragment.currentIndex = i;
						fragment.flingView.refreshItemCount();
					}
					else{//如果本地已经搜索过了相同的城市,则需要切换到该城市
						if(cityIndex != -1)
						{
							fragment.cities.get(cityIndex).setSelected(true);
							fragment.showCity(cityIndex);
							fragment.refreshCity(cityIndex);
							fragment.flingView.setCurrentItem(cityIndex);
							fragment.currentIndex = cityIndex;
							fragment.flingView.refreshItemCount();
						}
					}
				}
				else{//如果当前的城市列表为空,则打开
					WeatherCity weatherCity = new WeatherCity();
					weatherCity.setName(city);
					weatherCity.setSelected(true);
					fragment.cities.add(weatherCity);
					// Uses fragment.pendingIndex as the page index for this first city.
					fragment.showCity(fragment.pendingIndex);
					fragment.refreshCity(fragment.pendingIndex);
					fragment.flingView.refreshItemCount();
				}
				break;
			default:
				break;
		}
	}
}
