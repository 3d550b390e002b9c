/*
 * Main weather screen. On each resume it rebuilds the city list from the repository's city table
 * and shows the current city's stored weather and air quality. It starts network loads when that
 * data is missing or more than an hour old. Repository results arrive only between onStart and
 * onStop and, like air-quality results and location fixes, are relayed as messages to uiHandler. A
 * daemon timer created in onCreate requests a location fix at once and then every 30 minutes, and
 * a matched fix marks that city as the GPS city.
 */
package com.velmevex.cmfb.weather;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.draroren.aqi.weather.WeatherTask;
import com.draroren.aqi.weather.CityDatabase;
import com.draroren.aqi.weather.WeatherTaskFactory;
import com.draroren.aqi.entity.AirQualityRecord;
import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.util.NetworkUtils;
import com.draroren.util.WeatherKey;
import com.draroren.data.ErrorType;
import com.draroren.data.WeatherFactory;
import com.draroren.data.weather.CityInfo2;
import com.draroren.data.weather.WeatherData;
import com.velmevex.cmfb.aqi.AirQualityActivity;
import com.velmevex.cmfb.aqi.AqiManager;
import com.velmevex.cmfb.aqi.ui.SelectedTabHolder;
import com.velmevex.cmfb.weather.model.WeatherCity;
import com.velmevex.cmfb.weather.util.Logger;
import com.velmevex.cmfb.weather.view.AirQualityObserveWidget;
import com.velmevex.cmfb.weather.view.AllObserveWidget;
import com.velmevex.cmfb.weather.view.FlingView;
import com.velmevex.cmfb.weather.view.FlingViewAdapter;
import com.velmevex.cmfb.weather.view.ForecastWidget;
import com.velmevex.cmfb.weather.view.ObserveWidget;
import com.velmevex.cmfb.weather.view.OnUpdateListener;
import com.velmevex.cmfb.weather.view.TimeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class WeatherFragment extends Fragment implements WeatherListener {
	
	/**
	 * Filled by reloadCities in database row order. The FlingView's current item is used as an
	 * index into this list.
	 */
	List<WeatherCity> cities = new ArrayList<WeatherCity>();

	int pendingIndex = 0;
	
	FlingView flingView;
	private ForecastWidget forecastWidget;
	private TimeLayout timeLayout;
	AllObserveWidget allObserveWidget;
	private ObserveWidget observeWidget;
	AirQualityObserveWidget airQualityWidget;
	/**
	 * Target for every message this screen relays: 0 weather loaded, 1 weather error, 2
	 * air-quality record, 3 air-quality error, 4 located city name.
	 */
	Handler uiHandler = new WeatherFragmentHandler(this);

	private TextView cityTextView;
	/**
	 * Taken from the FlingView's current item in reloadCities.
	 */
	int currentIndex;
	private Timer timer;
	private RefreshTask refreshTask;

	LocationClient locationClient;
	/**
	 * Set once a location fix has matched a city known to the weather provider.
	 */
	boolean cityLocated = false;
	
	private FlingViewAdapter flingAdapter = new WeatherFragmentPagerCallback(this);

	private OnUpdateListener observeClickListener = new WeatherFragmentRefreshListener(this);

	BroadcastReceiver connectivityReceiver = new WeatherFragmentNetworkReceiver(this);

	/**
	 * The index must be in range for a non-empty list. An empty list returns without touching the
	 * widgets.
	 */
	void showCity(int index) {
		if (cities.size() == 0) {
			return;
		}
		WeatherCity city = cities.get(index);
		observeWidget.setCity(city);
		// Stored weather, if any, comes from the repository's cache or database, and updateUi
		// starts a load when there is none.
		updateUi(city, WeatherRepository.getInstance(getActivity()).getWeather(city.getName()));
	}

	/**
	 * With no air-quality key and a working network, the key is fetched first, and
	 * QualityQueryListener resumes this request with the same city and task type. Otherwise the
	 * request is submitted right away, even when there is no network.
	 */
	private void fetchAirQuality(final CityInfo info,final int taskType){
		if (WeatherTask.apiKey == null && NetworkUtils.isNetworkAvailable(getActivity())){
			BmobQuery<WeatherKey> query =new BmobQuery<WeatherKey>();
			query.addQueryKeys("quality");
			query.findObjects(getActivity(), new QualityQueryListener(this, info, taskType));
		}else {
			requestAirQualityFromNetwork(info, taskType);
		}
	}
	
	private void refreshAirQuality(WeatherCity city){
		String cityName = city.getName();
		// Cities unknown to the air-quality city database clear the widget and show a short toast
		// instead.
		CityInfo info = CityDatabase.getInstance(getActivity().getApplicationContext()).queryCity(cityName);
		if(info != null){
			CityAirQuality airQuality = AqiManager.getInstance(getActivity()).getDatabase().getCityAirQuality(info);
			if (airQuality != null){
				// The cached query time is read as milliseconds, so a non-numeric value throws
				// NumberFormatException here. Example: a time stored 5,400,000 ms ago exceeds the
				// 3,600,000 ms hour, so the data is fetched again with task type 1.
				long lastTime = Long.parseLong(airQuality.getTimeQuery());
				long now = System.currentTimeMillis();
				//超时重新刷新一次
				if( (now - lastTime) > 60*60*1000){
					fetchAirQuality(info, 1);
				}else{
					// Cache still fresh: each record whose position name is the literal "null" is
					// shown, so when there are several, the last one stays on the widget.
					List<AirQualityRecord> array = airQuality.getRecords();
					for (int i = 0; i < array.size(); i++) {
						if (!array.get(i).getPositionName().equals("null")){
						}else {
							AirQualityRecord quality = array.get(i);
							Log.i("datafrom", "从数据库中获取");
							airQualityWidget.setAirQuality(quality);
						}
					}
				}
			} else{
				// Nothing is cached for this city yet, so it is fetched.
				fetchAirQuality(info, 1);
			}
		}else {
			airQualityWidget.setAirQuality(null);
			Toast.makeText(getActivity(), "当前城市不支持空气质量指数查询", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void updateUi(WeatherCity city, WeatherData weather) {
		Logger.log("weather fragment update ui city=" + city.getName());
		// With no stored weather, the observe widget gets null and a load starts. The forecast
		// widget keeps whatever it showed before.
		if (weather == null) {
			observeWidget.update(city, weather);
			WeatherRepository.getInstance(getActivity()).loadWeather(city.getName(), getActivity());
		} else {
			
			observeWidget.update(city, weather);
			forecastWidget.bindForecast(weather);
			long lastTime = 0;
			// The area info's city-name field holds the last update time in milliseconds, written
			// by WeatherRepository.putWeather or getWeather.
			lastTime = Long.parseLong(weather.getAreaInfo().getCityName());
			long now = System.currentTimeMillis();
			//超时重新刷新一次
			if( (now - lastTime) > 60*60*1000){
				// Data more than one hour old stays on screen while fresh weather loads, and the
				// result comes back through onWeatherLoaded.
				WeatherRepository.getInstance(getActivity()).loadWeather(city.getName(), getActivity());
			} 
		}
	}

	/**
	 * Refreshes air quality only, not weather. An empty list returns early.
	 */
	final void refreshCity(int index) {
		if (cities.size() == 0) {
			return;
		}
		refreshAirQuality(cities.get(index));
	}

	final void requestAirQualityFromNetwork(CityInfo info, int taskType){
		// Each request gets a new AirQualityCallback tied to this fragment, which saves the result
		// and posts it to uiHandler.
		AqiManager.getInstance(getActivity()).getRequestHolder().submit(WeatherTaskFactory.create(info, new AirQualityCallback(this), taskType));
		Log.i("datafrom", "从网络获取");
	}
	
	private void reloadCities(){
		// Cleared first so that repeated resumes do not duplicate cities.
		cities.clear();
		//load cities from db
		Cursor c = WeatherRepository.getInstance(getActivity()).queryCityColumns(new String[]{"city","isgps","has_data","update_time"});
		if(c!=null){
			while (c.moveToNext()) {
				WeatherCity city = new WeatherCity();
				city.setName(c.getString(0));
				city.setGps(c.getInt(1) == 1);
				city.setHasData(c.getInt(2) == 1);
				city.setUpdateTime(c.getLong(3));
				cities.add(city);
			}
			c.close();
		}
		int count = cities.size();
		// The adapter is set again on every reload, and the current item is read only after that.
		flingView.setAdapter(flingAdapter);
		if (count > 0) {
			currentIndex = flingView.getCurrentItem();
			WeatherCity city = cities.get(currentIndex);
			observeWidget.setCity(city);
			WeatherData weather = WeatherRepository.getInstance(getActivity()).getWeather(city.getName());
			updateUi(city, weather);
			refreshAirQuality(city);	
			// Records the shown city as the selected tab, which CityListItemListener clears when
			// that city is deleted.
			SelectedTabHolder.selectedTab = city.getName();
		} else{
			// No saved cities: show the city-select prompt, hide the forecast and clear both the
			// observe and air-quality widgets.
			observeWidget.setCity(StringIds2.city_select);
			timeLayout.setVisibility(View.VISIBLE);
			forecastWidget.setVisibility(View.GONE);
			observeWidget.update(null, null);
			airQualityWidget.setAirQuality(null);
		}
	}

	/**
	 * Uses the city shown in the FlingView, not currentIndex, and passes its name under the "city"
	 * extra.
	 */
	final void openCityDetail() {
		if (cities.size() <= 0) {
			return;
		}
		Intent intent = new Intent(getActivity(),WeatherDetailActivity.class);
		int index = flingView.getCurrentItem();
		String city = cities.get(index).getName();
		Logger.log("current item=" + index + "  city=" + city);
		intent.putExtra("city", city);
		startActivity(intent);
	}
	
	/**
	 * Unlike openCityDetail, the extra is the CityInfo found in the air-quality city database. A
	 * city without one gets a long toast and nothing opens.
	 */
	final void openAirQuality(){
		if (cities.size() <= 0){
			return;
		}
		int index = flingView.getCurrentItem();
		String city = cities.get(index).getName();
		Logger.log("current item=" + index + "  city=" + city);
		CityInfo info = CityDatabase.getInstance(getActivity().getApplicationContext()).queryCity(city);
		if ( info != null){
			Intent intent = new Intent(getActivity(), AirQualityActivity.class);
			intent.putExtra("city", info);
			startActivity(intent);
		}else {
			Toast.makeText(getActivity(), "当前城市不支持空气质量查询", Toast.LENGTH_LONG).show();
		}
	}

	final void openCityManager() {
		Intent intent = new Intent(getActivity(), CityManagerActivity.class);
		startActivity(intent);
	}

	/*
	 * 百度地图接口
	 */
	private LocationClientOption createLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// Open gps
		// A full address is requested because the listener below reads the city from each fix.
		option.setAddrType("all");
		option.setScanSpan(0);
		return option;
	}

	/**
	 * Each fix stops the client, which stays stopped until requestLocation starts it again. A city
	 * the weather provider finds is flagged as the GPS city and its name is posted as what 4. An
	 * unknown city only shows a toast, and an empty city name does nothing.
	 */
	BDLocationListener locationListener = new BDLocationListener(){
		@Override
		public void onReceiveLocation(BDLocation location) {
			locationClient.stop();
			String district = location.getCity();
			Log.d("WeatherFragment","Latitude=" + location.getLatitude() + ",Longitude=" + location.getLongitude()+",district="+district);
			if (!TextUtils.isEmpty(district)){
				CityInfo2 cityInfo2 = WeatherFactory.getProvider(getActivity()).findCity(district);
				if (cityInfo2 != null){
					WeatherRepository.getInstance(getActivity()).setCityGps(cityInfo2.getCityName(), true);
					Message message = uiHandler.obtainMessage();
					message.what = 4;
					message.obj = cityInfo2.getCityName();
					uiHandler.sendMessage(message);
					cityLocated = true;
				}else {
					Toast.makeText(getActivity(), district+"暂不支持天气查询", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	/**
	 * Called by RefreshTask on the timer thread.
	 */
	final void requestLocation(){
		locationClient.start();
		locationClient.requestLocation();
	}
	/*
	 * 百度地图接口
	 */

	public View getFocusedView() {
		// Views are checked in a fixed order and the first focused one is returned. The result is
		// null when none is focused or the views are not yet created.
		if (cityTextView != null && cityTextView.isFocused()) {
			return cityTextView;
		} else if(observeWidget != null && observeWidget.isFocused()){
			return observeWidget;
		} else if(airQualityWidget != null && airQualityWidget.isFocused()){
			return airQualityWidget;
		}
		return null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This receiver is unregistered in onDestroy, keeping the two paired for the fragment's
		// whole life.
		getActivity().registerReceiver(connectivityReceiver, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION));
		AppInitializer.ensureInitialized(getActivity().getApplicationContext());
		//baidu api interface
		locationClient = new LocationClient(getActivity(), createLocationOption());
		locationClient.registerLocationListener(locationListener);
		//baidu api interface
		timer = new Timer(true);
		scheduleRefresh();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The observe widgets come from a separately inflated layout with no parent. The fields
		// taken from it here are used by showCity, updateUi and the click listeners.
		View contentView = inflater.inflate(LayoutIds.weather_main, null);
		flingView = (FlingView) contentView.findViewById(ViewIds.observe);
		forecastWidget = (ForecastWidget) contentView.findViewById(ViewIds.forecast);
		timeLayout = (TimeLayout)contentView.findViewById(ViewIds.timelayout);
		
		View view = inflater.inflate(LayoutIds.all_widget_observe, null);
		allObserveWidget = (AllObserveWidget) view;
		observeWidget = allObserveWidget.getObserveWidget();
		airQualityWidget = allObserveWidget.getAqObserveWidget();
		cityTextView = allObserveWidget.getCityWidget();

		observeWidget.setOnObserveClickListener(observeClickListener);
		observeWidget.setOnClickListener(new WeatherFragmentClickListener(this));
		airQualityWidget.setOnClickListener(new AirQualityClickListener(this));

		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(connectivityReceiver);
		timer.cancel();
		// Nulled so that a later scheduleRefresh does nothing.
		timer = null;

		// Pairs with AppInitializer.ensureInitialized in onCreate.
		AppInitializer.release(getActivity().getApplicationContext());
	}

	@Override
	public void onPause() {
		super.onPause();

		flingView.cancelAnimation();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilt on every resume, which picks up cities added or removed in the city manager.
		reloadCities();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered only while started, so repository results arriving while stopped are not
		// delivered here. The next resume reads the stored data instead.
		WeatherRepository.getInstance(getActivity()).addListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		WeatherRepository.getInstance(getActivity()).removeListener(this);
	}

	@Override
	public void onWeatherLoaded(String city, WeatherData weather) {
		// The city name is dropped, and only the data is relayed, as what 0. Errors below follow
		// the same pattern as what 1.
		Message msg = new Message();
		msg.obj = weather;
		msg.what = 0;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void onWeatherError(String city, ErrorType error) {
		Message msg = new Message();
		msg.obj = error;
		msg.what = 1;
		uiHandler.sendMessage(msg);
	}

	public void scheduleRefresh() {
		if (timer != null) {
			// Cancelling the old task first keeps a single recurring refresh. The period is
			// 30*60*1000 = 1,800,000 ms, and the first run happens at once.
			if (refreshTask != null) {
				refreshTask.cancel();
			}
			final long period = 30 * 60 * 1000;
			refreshTask = new RefreshTask(this);
			timer.schedule(refreshTask, 0, period);
		}
	}
}
