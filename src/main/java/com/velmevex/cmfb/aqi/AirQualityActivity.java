/*
 * Shows the air quality for one city. onCreate binds and sizes the views, then loadData picks the
 * city from the intent extra or SelectedTabHolder and reads the cached CityAirQuality from the
 * database. If no cache exists or it is older than an hour, a progress dialog opens and
 * requestData starts a network fetch. That fetch may first run a Bmob query for the key. Results
 * arrive through the WeatherListener callbacks, which post to handler: what 0 carries an
 * AirQualityRecord and what 1 carries an ErrorType. showRecord and handleError fill the screen
 * from a record or from the cached fallback.
 */
package com.velmevex.cmfb.aqi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;

import com.draroren.activity.NetBaseActivity;
import com.draroren.aqi.db.AirQualityDbHelper;
import com.draroren.aqi.entity.AirQualityRecord;
import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.weather.ErrorType;
import com.draroren.aqi.weather.WeatherListener;
import com.draroren.aqi.weather.WeatherTask;
import com.draroren.aqi.weather.WeatherTaskFactory;
import com.draroren.aqi.weather.WeatherTaskManager;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.util.AppConfig;
import com.draroren.util.NetworkUtils;
import com.velmevex.cmfb.aqi.ui.HomeNavigator;
import com.velmevex.cmfb.aqi.ui.ParamViewStyler;
import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.aqi.ui.SelectedTabHolder;
import com.velmevex.cmfb.aqi.ui.TabStyler;
import com.velmevex.cmfb.aqi.ui.ViewResetHelper;

import java.util.List;

public class AirQualityActivity extends NetBaseActivity implements WeatherListener{
	
	private static final String TAG = AirQualityActivity.class.getSimpleName();
	
	/**
	 * Taken from the "city" parcelable extra; if that is absent, it is built from
	 * SelectedTabHolder.selectedTab when that text is non-empty.
	 */
	private CityInfo city;

	private ImageButton airQualityButton;
	private TextView aqiValueView;
	private TextView levelView;
	private LinearLayout levelBackground;
	private TextView releaseTimeView;

	/**
	 * Four parallel arrays indexed 0 = PM2.5, 1 = PM10, 2 = SO2, 3 = NO2, filled in
	 * createNetworkDialog and written by showRecord and handleError.
	 */
	private LinearLayout[] paramLayouts = new LinearLayout[4];
	private TextView[] paramNameViews = new TextView[4];
	private TextView[] paramValueViews = new TextView[4];
	private View[] paramDividers = new View[4];
	
	private WeatherTaskManager requester;
    private ProgressDialog progressDialog;
    /**
     * Set to true when the key query starts, so further requestData calls made while
     * WeatherTask.apiKey is still null do not issue a second query.
     */
    boolean requesting;
	private AirQualityDbHelper database;
	/**
	 * Database copy loaded in loadData; handleError falls back on it when the network request
	 * fails.
	 */
	private CityAirQuality cachedResult = null;
	/**
	 * The record whose position name equals the text "null", taken from cache or network; null
	 * until one is found.
	 */
	private AirQualityRecord currentRecord = null;
	/**
	 * Messages posted here use what 0 with a record in obj, or what 1 with an ErrorType in obj and
	 * the request type in arg1.
	 */
	private Handler handler = new ResultHandler(this);
	
	/**
	 * Binds the header and the four parameter views, sets the parameter labels and shows the air
	 * quality tab as pressed. It then runs the layout helpers and scales margins and text sizes by
	 * ScreenMetrics.density. It must run after setContentView, or findViewById returns null.
	 */
	private void createNetworkDialog() {
        airQualityButton = (ImageButton)findViewById(IdRes.airquality);
		aqiValueView= (TextView)findViewById(IdRes.air_aqi_value);
		levelView = (TextView)findViewById(IdRes.air_level);
		levelBackground = (LinearLayout)findViewById(IdRes.air_level_bg);
		releaseTimeView = (TextView) findViewById(IdRes.air_releasetime);
		
		paramLayouts[0] = (LinearLayout)findViewById(IdRes.air_pm25);
		paramLayouts[1] = (LinearLayout)findViewById(IdRes.air_pm10);
		paramLayouts[2] = (LinearLayout)findViewById(IdRes.air_so2);
		paramLayouts[3] = (LinearLayout)findViewById(IdRes.air_no2);
		for (int i = 0; i < 4; ++i) {
			paramNameViews[i] = (TextView)paramLayouts[i].findViewById(IdRes.param_name);
			paramValueViews[i] = (TextView)paramLayouts[i].findViewById(IdRes.param_value);
			paramDividers[i] = paramLayouts[i].findViewById(IdRes.param_divider);
		}
		paramNameViews[0].setText(StringRes.label_param_name_PM25);
		paramNameViews[1].setText(StringRes.label_param_name_PM10);
		paramNameViews[2].setText(StringRes.label_param_name_SO2);
		paramNameViews[3].setText(StringRes.label_param_name_NO2);
		
		airQualityButton.setImageResource(DrawableRes.ic_tab_airquality_down);
		
		LinearLayout topLayout = (LinearLayout)findViewById(IdRes.top);
		ViewResetHelper.resetViews(this, topLayout);
		ViewResetHelper.clearViews();
		TabStyler.layoutTabs(this, (LinearLayout)findViewById(IdRes.bottom));
		TabStyler.clearViews();
		// Only the PM2.5 block (index 0) is styled with false; the other three get true.
		for (int i = 0; i < 4; ++i) {
			if (i == 0) {
				ParamViewStyler.style(this, paramLayouts[i], false);
			} else {
				ParamViewStyler.style(this, paramLayouts[i], true);
			}
		}
		
		//控制字体大小
		TextView descriptView = (TextView)findViewById(IdRes.air_descript);
		LinearLayout.LayoutParams paramLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Sizes are dp values times density, truncated to pixels; at density 1.5 the left margin
		// is 105 px and the top margin 36 px.
		paramLayout.leftMargin = (int)(70.0 * ScreenMetrics.density);
		paramLayout.topMargin = (int)(24.0 * ScreenMetrics.density);
		descriptView.setLayoutParams(paramLayout);
		descriptView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(16.0
				* ScreenMetrics.density));
		// The AQI number is the largest text: 60 × density, for example 120 px at density 2.0.
		aqiValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(60.0
				* ScreenMetrics.density));
		levelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(16.0
				* ScreenMetrics.density));
		
		LinearLayout.LayoutParams releaseTimeParamLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		releaseTimeParamLayout.leftMargin = (int)(110.0 * ScreenMetrics.density);
		releaseTimeParamLayout.topMargin = (int)(12.0 * ScreenMetrics.density);
		releaseTimeView.setLayoutParams(releaseTimeParamLayout);
		releaseTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(16.0
				* ScreenMetrics.density));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before createNetworkDialog looks up views, and loadData comes
		// last because it may post a record that writes into those views.
		setContentView(LayoutRes.airquality_param_all_newversion);
		createNetworkDialog();
		loadData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// AppConfig.debugEnabled is set only after a proxy was found and notified, so the notice
		// is sent once; a null proxy leaves the flag false, and the next resume tries again.
		if (!AppConfig.debugEnabled) {
			IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper
					.getProxy(ProxyType.applicationProxy);
			if (proxy != null) {
				proxy.notifyApplicationStarted(ApplicationType.Weather);
				AppConfig.debugEnabled = true;
			}
		}
	}
	
	/**
	 * Maps a raw value to one of four colours with bounds below 51, 51–100, 101–250 and 251 up;
	 * for example 120 gives the mild contamination colour. showRecord applies it to each pollutant
	 * value, not only to the AQI.
	 */
	private int getLevelBgColor(int aqi) {
		if (aqi < 51) {
			return ColorRes.airquality_actor_bg_color;
		} else if (aqi < 101) {
			return ColorRes.airquality_fine_bg_color;
		} else if (aqi < 251) {
			return ColorRes.airquality_mildcontamination_bg_color;
		} else {
			return ColorRes.airquality_heavypollution_bg_color;
		}
	}
	
	/**
	 * Same bounds as getLevelBgColor, giving 1 to 4; for example 80 gives 2. showRecord uses it
	 * only when the quality text matches none of the known labels.
	 */
	private int getLevel(int aqi) {
		if (aqi < 51) {
			return 1;
		} else if (aqi < 101) {
			return 2;
		} else if (aqi < 251) {
			return 3;
		} else {
			return 4;
		}
	}
	
	/**
	 * Shows a toast for the error type. If nothing has been shown yet, it falls back to the cached
	 * record. It either renders currentRecord or, with no data at all, writes the not-found label
	 * into every value and hides the level and release time views.
	 */
	void handleError(ErrorType type){
		Log.i(TAG, "网络获取数据失败");
		if (type == ErrorType.CITY_ERROR) {
			Toast.makeText(AirQualityActivity.this,
					"该城市还未有PM2.5数据。。。", Toast.LENGTH_LONG).show();
			
		}else if (type == ErrorType.COUNT_ERROR) {
			Toast.makeText(AirQualityActivity.this,
					"Sorry，您这个小时内的API请求次数用完了，休息会再来吧！。。。", Toast.LENGTH_LONG).show();
			
		}else if (type == ErrorType.PARA_ERROR) {
			Toast.makeText(AirQualityActivity.this,
					"参数不能为空。。。", Toast.LENGTH_LONG).show();
			
		} else if (type == ErrorType.TOKEN_ERROR) {
			Toast.makeText(AirQualityActivity.this,
					"You need to sign in or sign up before continuing.。。。",
					Toast.LENGTH_LONG).show();
			
		} else {
			Toast.makeText(AirQualityActivity.this,
					"网络不给力", Toast.LENGTH_LONG).show();
			
		}

		// The loop does not stop at the first match, so with several "null" entries each is posted
		// and the last one becomes currentRecord.
		if (cachedResult != null && currentRecord == null) {
			List<AirQualityRecord> records = cachedResult.getRecords();
			for (int i = 0; i < records.size(); i++) {
				if(records.get(i).getPositionName().equals("null")){
					Log.i("datafrom", "从数据库中获取");
					currentRecord = records.get(i);
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = records.get(i);
					handler.sendMessage(msg);
				}
			}
		}
		if(currentRecord != null){
			showRecord(currentRecord);
		} else {
			levelView.setVisibility(View.INVISIBLE);
			aqiValueView.setText(StringRes.label_not_find_aqi_data);
			paramValueViews[0].setText(StringRes.label_not_find_aqi_data);
			paramValueViews[1].setText(StringRes.label_not_find_aqi_data);
			paramValueViews[2].setText(StringRes.label_not_find_aqi_data);
			paramValueViews[3].setText(StringRes.label_not_find_aqi_data);
			levelBackground.setVisibility(View.INVISIBLE);
			releaseTimeView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Chooses the city and reads its cache. A missing cache, or one older than one hour (3,600,000
	 * ms), opens a cancelable progress dialog and requests type 1 data. A fresh cache posts its
	 * "null" record to handler instead. Any exception, including a stored time that Long.parseLong
	 * rejects, finishes the activity.
	 */
	private void loadData() {
		
		Log.i("屏幕宽度及高度", ScreenMetrics.screenWidth + ", " + ScreenMetrics.screenHeight);
		city = (CityInfo) getIntent().getParcelableExtra("city");
		if (city == null) {
			if (!TextUtils.isEmpty(SelectedTabHolder.selectedTab)) {
				city = new CityInfo();
				city.setCityName(SelectedTabHolder.selectedTab);
			}
		}

		database = AqiManager.getInstance(this).getDatabase();
		
		try {
			this.cachedResult = database.getCityAirQuality(city);
			if (this.cachedResult != null) {
				String timeLong = this.cachedResult.getTimeQuery();
				long dataLong = Long.parseLong(timeLong);
				long currentLong = System.currentTimeMillis();
				// cached data older than one hour is fetched again
				if (currentLong - dataLong > 1 * 60 * 60 * 1000) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setCancelable(true);
					progressDialog.setMessage("正在从网络上获取" + city.toString()
							+ "城市的空气质量数据，请稍后...");
					progressDialog.show();
					requestData(city, 1);
				} else {
					// Fresh cache path: no dialog is created here, so progressDialog can stay
					// null.
					List<AirQualityRecord> records = this.cachedResult
							.getRecords();
					for (int i = 0; i < records.size(); i++) {
						if (records.get(i).getPositionName().equals("null")) {
							Log.i("datafrom", "从数据库中获取");
							currentRecord = records.get(i);
							Message msg = handler.obtainMessage();
							msg.what = 0;
							msg.obj = records.get(i);
							handler.sendMessage(msg);
						}
					}
				}

			} else {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(true);
				progressDialog.setMessage("正在从网络上获取" + city.toString()
						+ "城市的空气质量数据，请稍后...");
				progressDialog.show();
				requestData(city, 1);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.finish();
		}

	}

	/**
	 * Submits a task for this city to the shared WeatherTaskManager, with this activity as
	 * listener; the outcome comes back through onAqi or onError.
	 */
	final void fetchFromNetwork(final CityInfo city, int type) {
		this.requester = AqiManager.getInstance(this).getRequestHolder();
		this.requester.submit(WeatherTaskFactory.create(city, this, type));

		Log.i("datafrom", "从网络获取");
	}
	
	/**
	 * Writes the AQI, quality text and four pollutant values. The level background is picked from
	 * the quality text first, falling back to getLevel(aqi) for unknown text, and each divider is
	 * coloured from its own pollutant value.
	 */
	void showRecord(AirQualityRecord record) {
		Log.i(TAG, "获取数据成功");

		String level = record.getQuality();
		
		levelBackground.setVisibility(View.VISIBLE);
		releaseTimeView.setVisibility(View.VISIBLE);
		aqiValueView.setText(record.getAqi()+"");
		levelView.setText(level);
		paramValueViews[0].setText(record.getPm2_5() + "");
		paramValueViews[1].setText("" + record.getPm10());
		paramValueViews[2].setText("" + record.getSo2());
		paramValueViews[3].setText("" + record.getNo2());

		// Known quality labels map to the four backgrounds; mild, light and moderate pollution
		// share one background, and heavy, moderately heavy and severe share another.
		if (level.equalsIgnoreCase("优")) {
			levelBackground
					.setBackgroundResource(DrawableRes.air_actor_level_bg);
		} else if (level.equalsIgnoreCase("良好")) {
			levelBackground
					.setBackgroundResource(DrawableRes.air_fine_level_bg);
		} else if (level.equalsIgnoreCase("轻微污染")
				|| level.equalsIgnoreCase("轻度污染")
				|| level.equalsIgnoreCase("中度污染")) {
			levelBackground
					.setBackgroundResource(DrawableRes.air_mildcontamination_level_bg);
		} else if (level.equalsIgnoreCase("重度污染")
				|| level.equalsIgnoreCase("中度重污染")
				|| level.equalsIgnoreCase("严重污染")) {
			levelBackground
					.setBackgroundResource(DrawableRes.air_heavypollution_level_bg);
		} else {
			switch (getLevel(record.getAqi())) {
			case 1:
				levelBackground
						.setBackgroundResource(DrawableRes.air_actor_level_bg);
				break;
			case 2:
				levelBackground
						.setBackgroundResource(DrawableRes.air_fine_level_bg);
				break;
			case 3:
				levelBackground
						.setBackgroundResource(DrawableRes.air_mildcontamination_level_bg);
				break;
			case 4:
				levelBackground
						.setBackgroundResource(DrawableRes.air_heavypollution_level_bg);
				break;
			default:
				levelBackground
						.setBackgroundResource(DrawableRes.air_heavypollution_level_bg);
				break;
			}
		}

		paramDividers[0].setBackgroundResource(getLevelBgColor(record
				.getPm2_5()));
		paramDividers[1]
				.setBackgroundResource(getLevelBgColor(record.getPm10()));
		paramDividers[2]
				.setBackgroundResource(getLevelBgColor(record.getSo2()));
		paramDividers[3]
				.setBackgroundResource(getLevelBgColor(record.getNo2()));

		// Keeps characters 0–9 and 11–15 of the time point, so a value shaped "yyyy-MM-dd
		// HH:mm:ss" becomes "yyyy-MM-dd HH:mm" followed by 发布. Strings shorter than 16 characters
		// make substring throw.
		releaseTimeView.setText(record.getTimePoint().substring(0, 10) + " "
				+ record.getTimePoint().substring(11, 16) + "发布");
		
	}

	/**
	 * progressDialog is null when loadData used a fresh cache, hence the check.
	 */
	final void dismissProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}

	@Override
	public void onCitiesLoaded(List<CityInfo> cities) {
	}

	/**
	 * Stores the whole result in the database before looking for the "null" record. The progress
	 * dialog is dismissed only when such a record is found, and each match is posted with what 0.
	 */
	@Override
	public void onAqi(CityInfo city, CityAirQuality result) {
		List<AirQualityRecord> records = result.getRecords();
		database.saveRecords(result);
		for (int i = 0; i < records.size(); i++) {
			if(records.get(i).getPositionName().equals("null")){
				dismissProgress();
				Message msg = handler.obtainMessage();
				msg.what = 0;
				msg.obj = records.get(i);
				handler.sendMessage(msg);
			}
		}
		
	}

	@Override
	public void onAqiList(CityInfo city, List<CityAirQuality> results) {
	}

	@Override
	public void onError(CityInfo city, ErrorType type, int requestType) {
		if(requestType == 1) {
				dismissProgress();
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = requestType;
				msg.obj = type;
				handler.sendMessage(msg);
		}
	}
	
	/**
	 * This screen is already the air quality tab, so the click only logs.
	 */
	public void onAirqualityClick(View view){
		Log.i("button", "onAirqualityClick");
	}
	
	/**
	 * Starts the weather detail activity by explicit package and class name, passing the city's
	 * toString() text. FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance on the task stack.
	 */
	public void onWeatherClick(View view){
		Log.i("button", "onWeatherClick");
		Intent intent = new Intent();
		intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.weather.WeatherDetailActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("city", city.toString());
		startActivity(intent);
	}
	
	public void onBackClick(View view){
		Log.i("button", "onBackClick");
		finish();
	}

	public void onHomeClick(View view){
		HomeNavigator.onHomeClick(this);
	}
	
	// without a key and with a network, the key is queried first; otherwise the data is fetched directly
	private void requestData(CityInfo city, int requestType){
		// Bmob query over the "quality" key; WeatherKeyListener receives the city and request type
		// so it can carry on with the fetch. The else branch also covers having no network, and in
		// that case failure reaches onError.
		if (WeatherTask.apiKey == null && NetworkUtils.isNetworkAvailable(this)) {
			if (!requesting) {
				requesting = true;
				BmobQuery query = new BmobQuery();
				query.addQueryKeys("quality");
				query.findObjects(this, new WeatherKeyListener(this, city, requestType));
			}
		} else {
			fetchFromNetwork(city, requestType);
		}
	}	
}
