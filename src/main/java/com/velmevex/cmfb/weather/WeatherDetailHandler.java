/*
 * Runs on the Looper of the thread that constructs it, through the no-argument Handler
 * constructor, and applies results to a WeatherDetailActivity by reading and writing its fields.
 * Message 0 carries WeatherData: it refreshes each page whose city name matches and may speak the
 * weather. Message 1 carries an ErrorType and reloads the repository's stored weather into the
 * matching page. Messages 2 and 3 clear usingFallbackCity and speak a notice if the voice service
 * is bound.
 */
package com.velmevex.cmfb.weather;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.draroren.data.ErrorType;
import com.draroren.data.weather.WeatherData;
import com.velmevex.cmfb.aqi.ui.VoiceServiceBinder;
import com.velmevex.cmfb.weather.model.WeatherCity;
import com.velmevex.cmfb.weather.view.WeatherDetailItem;

import java.text.ParseException;
import java.util.Iterator;
import java.util.Map;

class WeatherDetailHandler extends Handler {
	
	final WeatherDetailActivity activity;
	
	WeatherDetailHandler(WeatherDetailActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The iterator is created before the switch; only cases 0 and 1 walk it, and each does so
		// once.
		Iterator<Map.Entry<WeatherCity, WeatherDetailItem>> iter = activity.itemViews.entrySet().iterator();
		switch (msg.what) {
		case 0:
			WeatherData weather = (WeatherData)msg.obj;
			String cityName = weather.getCity().getCityName();
			WeatherCity entryCity;
			WeatherDetailItem item;
			while(iter.hasNext()){
				Map.Entry<WeatherCity, WeatherDetailItem> tempEntry = iter.next();  
				entryCity=tempEntry.getKey(); 
				if(cityName.equals(entryCity.getName())){
					item = activity.itemViews.get(entryCity);
					// The activity's requested date applies only when both date and cityName are
					// set and cityName is this page's city; otherwise the page shows today.
					if (!TextUtils.isEmpty(activity.date)&&!TextUtils.isEmpty(activity.cityName)&&activity.cityName.equals(entryCity.getName())) {
						try {
							item.update(cityName, weather, activity.parseDate(activity.date, "yyyy-MM-dd") );
							activity.calendar = activity.parseDate(activity.date, "yyyy-MM-dd");
						} catch (ParseException e) {
							// On a parse failure the item keeps its old content, and the speech
							// below uses whatever value the calendar held before.
							e.printStackTrace();
						}
					} else {
						activity.calendar.setTimeInMillis(System.currentTimeMillis());
						item.update(cityName, weather, activity.calendar);
					}
					// When usingFallbackCity is true, speech is suppressed; cases 2 and 3 set it
					// back to false.
					if(!activity.usingFallbackCity) {
						activity.speakWeather(weather, activity.calendar);
					}
				}
			}
			if (activity.adapter!=null) {
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			ErrorType type = (ErrorType)msg.obj;
			// Only DATA_ERROR shows a toast; other error types pass through silently.
			switch (type) {
			case DATA_ERROR:
				Toast.makeText(activity, "获取天气数据错误，请重新获取", Toast.LENGTH_SHORT).show();
				break;
			}
			// Senders must put the city name under "city" in the data bundle, because
			// errorCityName is dereferenced for each entry.
			Bundle data = msg.peekData();
			String errorCityName = null;
			if (data!=null) {
				errorCityName = data.getString("city");
			}
			WeatherCity errorCity;
			WeatherDetailItem errorItem;
			while(iter.hasNext()){
				Map.Entry<WeatherCity, WeatherDetailItem> errorEntry = iter.next();  
				errorCity=errorEntry.getKey();
				if(errorCityName.equals(errorCity.getName())){
					errorItem = activity.itemViews.get(errorCity);
					// The item is cleared first, then refilled from the repository's stored
					// weather with the current time.
					errorItem.reset();
					WeatherRepository repository = WeatherRepository.getInstance(activity);
					WeatherData storedWeather = repository.getWeather(errorCity.getName());
					activity.calendar.setTimeInMillis(System.currentTimeMillis());
					errorItem.update(errorCityName, storedWeather, activity.calendar);
				}
			}
			break;
		case 2:
			activity.usingFallbackCity = false;
			if (VoiceServiceBinder.voiceManager!=null) {
				try {
					VoiceServiceBinder.voiceManager.speakText("未找到该城市的天气信息,请转入其他城市天气查询", 0);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		case 3:
			activity.usingFallbackCity = false;
			String city = (String)msg.obj;
			if (VoiceServiceBinder.voiceManager!=null) {
				try {
					VoiceServiceBinder.voiceManager.speakText(city+"暂时不支持天气查询，将转入定位城市天气查询", 0);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}
}
