/*
 * Shows a swipeable page of weather details for each saved city and, when launched by a voice
 * query, speaks the forecast for the requested day. Launch extras are read in loadFromIntent,
 * which resolves a city name by trimming administrative suffixes or falling back to the GPS city.
 * loadCities or refreshCities then rebuilds the page views from the repository's city list.
 * Repository callbacks arrive through onWeatherLoaded and onWeatherError and are posted to a
 * handler built around this activity; updateItem then refreshes a page and, for the city on screen
 * with fresh data, calls speakWeather. The cities list, itemViews map and currentIndex are shared
 * by all these paths, and initViews must run before any city loading because loading touches the
 * adapter, pager and indicator.
 */
package com.velmevex.cmfb.weather;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.draroren.activity.NetBaseActivity;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.weather.CityDatabase;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.data.ErrorType;
import com.draroren.data.WeatherFactory;
import com.draroren.data.text.WeatherFormatter;
import com.draroren.data.weather.CurrentWeather;
import com.draroren.data.weather.DailyForecast;
import com.draroren.data.weather.WeatherData;
import com.draroren.util.AppConfig;
import com.draroren.view.IndicatorView;
import com.velmevex.cmfb.aqi.AirQualityActivity;
import com.velmevex.cmfb.aqi.ui.HomeNavigator;
import com.velmevex.cmfb.aqi.ui.TabStyler;
import com.velmevex.cmfb.aqi.ui.VoiceServiceBinder;
import com.velmevex.cmfb.weather.model.WeatherCity;
import com.velmevex.cmfb.weather.util.TopBarUtil;
import com.velmevex.cmfb.weather.pager.AnimViewPager;
import com.velmevex.cmfb.weather.pager.ViewPagerTransition;
import com.velmevex.cmfb.weather.view.OnCompleteListener;
import com.velmevex.cmfb.weather.view.WeatherDetailItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 天气详情页
 */
public class WeatherDetailActivity extends NetBaseActivity implements
        WeatherListener, OnCompleteListener {
    IndicatorView indicator;
    /**
     * Page container whose adapter reads pages from itemViews; its current item decides
     * currentIndex.
     */
    AnimViewPager viewPager;
    WeatherDetailPagerAdapter adapter;

    private RelativeLayout topLayout;

    /**
     * Replaced wholesale by the repository's list on each reload, so code must not keep a
     * reference to an older instance.
     */
    List<WeatherCity> cities = new ArrayList<WeatherCity>();
    /**
     * One inflated page per city, keyed by WeatherCity, so lookups and pruning rely on WeatherCity
     * equality; views are reused across reloads instead of re-inflated.
     */
    Map<WeatherCity, WeatherDetailItem> itemViews = new HashMap<WeatherCity, WeatherDetailItem>();

    Calendar calendar = Calendar.getInstance();

    /**
     * Position of the city on screen in cities; updated after each reload and used by speech,
     * updateItem and the click handlers to pick the current city.
     */
    int currentIndex;

    /**
     * Set when the requested city could not be used or no city was given; while true, updateItem
     * shows weather but does not speak it.
     */
    boolean usingFallbackCity = false;
    // 用户当前选择的城市
    String cityName;
    // 用户当前选择的日期
    String date;

    /**
     * Set only by onNewIntent so that loadCities re-delivers weather for a voice query sent to an
     * already running activity; loadCities clears it after one use.
     */
    private boolean needsReload = false;

    private ViewPager.OnPageChangeListener pageListener = new WeatherDetailPageChangeListener(this);
 
    /**
     * Receives the messages posted by the load callbacks and by loadFromIntent, so repository
     * results are handled through this handler rather than directly in the callback.
     */
    private Handler handler = new WeatherDetailHandler(this);

    /**
     * 比较两个时间之间的间隔天数
     *
     * @param one 比较早的时间
     * @param two 比较晚的时间
     * @return 间隔天数
     */
    public static int daysBetween(Calendar one, Calendar two) {
        // Only day-of-year is compared, so hours and the year field are ignored; in speakWeather,
        // one is the requested date and two is today.
        int day2 = two.get(Calendar.DAY_OF_YEAR);
        int day1 = one.get(Calendar.DAY_OF_YEAR);
        // Length of the year of two (365 or 366), used to wrap across a year boundary.
        int day2_year = two.getActualMaximum(Calendar.DAY_OF_YEAR);
        int timeDistance = 0;

        // 不同一年
        if (day1 < day2) {
            // 按当前年的天数跨年计算
            timeDistance += day2_year - day2 + day1;
        } else {
            timeDistance += day1 - day2;
        }
        return timeDistance;
    }

    /**
     * 解析一个日期字符串为Calendar对象
     *
     * @param sep_str 日期字符串，为"CURRENT_DAY"时取当前时间
     * @param pattern 日期格式
     */
    Calendar parseDate(String sep_str, String pattern)
            throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // The literal "CURRENT_DAY" is a sentinel for now; any other string must match pattern or
        // a ParseException is thrown.
        if (sep_str.equals("CURRENT_DAY")) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            SimpleDateFormat format = null;
            format = new SimpleDateFormat(pattern);
            Date date = format.parse(sep_str);
            calendar.setTime(date);
        }
        return calendar;
    }

    void speakWeather(WeatherData weather,Calendar calendar) {
        StringBuilder speakStr = new StringBuilder();
        // Every spoken sentence starts with the name of the page on screen, not the name passed by
        // the caller, so currentIndex must already point at the right city.
        speakStr.append(cities.get(currentIndex).getName());
        speakStr.append(",");
        
        // 只播报今天至后天的天气，超出范围的只查当前天气
        Calendar nowDate = Calendar.getInstance();
        nowDate.setTimeInMillis(System.currentTimeMillis());
        
        // Requested date minus today in days; only 0, 1 and 2 are spoken, and anything else,
        // including the large wrapped values for past dates, gets the out-of-range notice.
        int daysBetween = WeatherDetailActivity.daysBetween(calendar, nowDate);
        if(daysBetween<0||daysBetween>=3){
            speakStr.append(",未找到该时间段的天气信息,为您转入此城市的当前天气查询.");
        }else{
            // When weather is null inside the range, only the city name is spoken.
            if(null != weather){
                List<DailyForecast> listForecasts = weather.getForecast().getForecasts();
                DailyForecast dayForecastToday;
                DailyForecast dayForecastTomorrow;
                DailyForecast dayForecastTheDay;
                // The forecast list is read at fixed positions 0 to 2 for today, tomorrow and the
                // day after, so it needs at least three entries.
                dayForecastToday = listForecasts.get(0);
                dayForecastTomorrow = listForecasts.get(1);
                dayForecastTheDay = listForecasts.get(2);
                if(0 == daysBetween){
                    int hour = nowDate.get(Calendar.HOUR_OF_DAY);
                    // From 18:00 on, today's night description is spoken instead of the day one.
                    if(hour<18){
                        speakStr.append(dayForecastToday.getDescribeDay());
                    }else{
                        speakStr.append(dayForecastToday.getDescribeNight());
                    }
                    speakStr.append(",");
                    // Speaks the night temperature, then "到", then the day temperature, each
                    // converted by formatTemperature.
                    speakStr.append(formatTemperature(dayForecastToday.getTempNight()));
                    speakStr.append("到");
                    speakStr.append(formatTemperature(dayForecastToday.getTempDay()));
                    speakStr.append("度,");
                    
                    String currentTemp = null;
                    CurrentWeather currentWeather = weather.getCurrent();
                    currentTemp = currentWeather.getTemp();

                    // 当前温度
                    String currTemp = formatTemperature(currentTemp);
                    speakStr.append("当前温度");
                    // An empty or unparsable current temperature is spoken as "未知" instead of a
                    // number.
                    speakStr.append(TextUtils.isEmpty(currTemp) ? "未知" : currTemp + "度.");
                }else if(1 == daysBetween){
                    if(null != dayForecastTomorrow){
                        speakStr.append("明天的天气为,");
                        speakStr.append(dayForecastTomorrow.getDescribeDay()+",");
                        speakStr.append(formatTemperature(dayForecastTomorrow.getTempNight()));
                        speakStr.append("到");
                        speakStr.append(formatTemperature(dayForecastTomorrow.getTempDay())+"度.");
                    }
                }else{
                    if(null != dayForecastTheDay){
                        speakStr.append("后天的天气为,");
                        speakStr.append(dayForecastTheDay.getDescribeDay()+",");
                        speakStr.append(formatTemperature(dayForecastTheDay.getTempNight()));
                        speakStr.append("到");
                        speakStr.append(formatTemperature(dayForecastTheDay.getTempDay())+"度.");
                    }
                }
            }
        }
        try {
            // The voice service is reached through a static field that may not be bound yet; in
            // that case nothing is spoken and a log line is written.
            if(VoiceServiceBinder.voiceManager != null) {
            	VoiceServiceBinder.voiceManager.speakText(speakStr.toString(), 0);
            } else {
                Log.i("WeatherCN200", "VoiceServiceUtil.mVoiceManager为空，报错");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds pages from the repository, selects the page whose city name equals name, and, for a
     * repeated voice query, re-delivers that city's weather. An empty repository list closes the
     * activity.
     */
    private void loadCities(String name) {
        cities.clear();
        cities = WeatherRepository.getInstance(this).getCities();
        int count = cities.size();
        if (count <= 0) {
            this.finish();
            return;
        }
        // Drops pages whose city is no longer in the list, using the iterator so the map can be
        // changed while walking it.
        for (Iterator<Map.Entry<WeatherCity, WeatherDetailItem>> it = itemViews.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<WeatherCity, WeatherDetailItem> entry = it.next();
            if (cities.indexOf(entry.getKey()) == -1) {
                it.remove();
            }
        }
        for (WeatherCity city : cities) {
            if (itemViews.containsKey(city)) continue;
            // New cities get a fresh page tagged with its city so the page can be matched back to
            // it.
            WeatherDetailItem view = (WeatherDetailItem) getLayoutInflater().inflate(LayoutIds.weather_detail_item, null);
            view.setCity(city);
            view.setTag(city);
            itemViews.put(city, view);
        }
        // The adapter must see the new page set before setCurrentItem, or the target index may not
        // exist yet.
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < count; i++) {
                if (name.equals(cities.get(i).getName())) {
                    viewPager.setCurrentItem(i, true);
                    break;
                }
            }
        }
        indicator.setCount(count);
        int current = viewPager.getCurrentItem();
        // Clamps a stale pager position after the list shrank; for example, position 4 with three
        // cities becomes 0.
        if (current > cities.size() - 1) {
            current = 0;
        }
        indicator.setCurr(current);
        currentIndex = current;
        // Runs only for a voice query with a date that arrived through onNewIntent: cached weather
        // is posted as a what = 0 message, and a missing cache triggers a repository load instead.
        if (!TextUtils.isEmpty(date) && this.needsReload) {
            this.needsReload = false;
            WeatherData weather = WeatherRepository.getInstance(this
                    .getApplicationContext()).getWeather(name);
            if (null != weather) {
                Message msg = new Message();
                msg.obj = weather;
                msg.what = 0;
                handler.sendMessage(msg);
            } else {
                // 当天气信息为null时，重新加载天气信息
                WeatherRepository.getInstance(this.getApplicationContext())
                        .loadWeather(name, this.getApplicationContext());
            }
        }
    }

    /**
     * Refreshes one page. Data for the city on screen is checked for age before it is spoken, and
     * stale data is shown as empty.
     */
    final void updateItem(String name, WeatherData weather,
                          WeatherDetailItem item, Calendar calendar) {

        // 天气信息超过一小时视为过期，否则播报
        if (weather == null) {
            item.reset();
        } else if (this.cities.get(currentIndex).getName().equals(name)) {
            if (weather.getAreaInfo() != null) {
                long current = System.currentTimeMillis();
                // The value returned by getAreaInfo().getCityName() is parsed as an
                // epoch-millisecond timestamp; a non-numeric value makes Long.parseLong throw.
                long time = Long.parseLong(weather.getAreaInfo().getCityName());
                long span = current - time;
                // Older than one hour is stale: a span of 3,600,001 ms resets the page and passes
                // null to update, while 3,600,000 ms is still spoken.
                if (span > 60 * 60 * 1000) {
                    item.reset();
                    weather = null;
                } else {
                    if (!usingFallbackCity) {
                        speakWeather(weather,calendar);
                    }
                }
            }
        }
        item.update(name, weather, calendar);
    }

    /**
     * Turns a temperature into spoken text: "-5" after stripping becomes "零下5", "12" stays "12",
     * and an empty or non-integer value gives "".
     */
    private String formatTemperature(String temperature) {
        String str = WeatherFormatter.stripCelsius(temperature);
        try {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(str)) {
                if (Integer.parseInt(str) < 0) {
                    builder.append("零下");
                    builder.append(Math.abs(Integer.parseInt(str)));
                } else {
                    builder.append(str);
                }
            } else {
                builder.append("");
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void initViews() {
        indicator = (IndicatorView) findViewById(ViewIds.detail_indicator);
        viewPager = (AnimViewPager) findViewById(ViewIds.pager);
        // The page listener and transition are set before the adapter is attached; initBars then
        // sets up the bottom tabs with the weather tab selected, and the top bar.
        viewPager.setOnPageChangeListener(pageListener);
        adapter = new WeatherDetailPagerAdapter(this);
        viewPager.setTransitionEffect(ViewPagerTransition.CubeOut);
        viewPager.setAdapter(adapter);
        initBars();
    }

    private void initBars() {
        LinearLayout bottom = (LinearLayout) findViewById(ViewIds.bottom);
        TabStyler.layoutTabs(this, bottom);
        TabStyler.selectWeatherTab(bottom);
        TabStyler.clearViews();

        // 顶部通知栏
        this.topLayout = (RelativeLayout) findViewById(ViewIds.top);
        TopBarUtil.setup(this, this.topLayout);
        TopBarUtil.reset();
    }

    /**
     * A "date" extra marks a voice query whose location comes in a "location" bundle; without it,
     * the plain "city" extra is used. Both paths end in loadCities, or in refreshCities when no
     * name results.
     */
    private void loadFromIntent() {
        date = this.getIntent().getStringExtra("date");
        String name = "";

        if (!TextUtils.isEmpty(date)) {
            Bundle location = this.getIntent().getBundleExtra("location");
            
            name = location.getString("area");
            if (!TextUtils.isEmpty(name)) {
                // The area is cut at the first "县", else "区", else "市", checked in that order; for
                // example, "朝阳区" becomes "朝阳".
                if (name.contains("县")) {
                    int index = name.indexOf("县");
                    name = name.substring(0, index);
                } else if (name.contains("区")) {
                    int index = name.indexOf("区");
                    name = name.substring(0, index);
                } else if (name.contains("市")) {
                    int index = name.indexOf("市");
                    name = name.substring(0, index);
                }
            } else {
                name = location.getString("city");
                
                // 语音传来的城市为当前城市时，改用本地gps城市
                if ("CURRENT_CITY".equals(name)) {
                    // 取出本地gps城市的名称
                    name = WeatherRepository.getInstance(this).getGpsCity();
                } else if (!TextUtils.isEmpty(name) && name.contains("市")) {
                    int index = name.indexOf("市");
                    name = name.substring(0, index);
                }
            }
            if (!TextUtils.isEmpty(name) && name.contains("香港")) {
                // Replacing the whole string with itself sets any name that contains Hong Kong or
                // Macau to the short form.
                name = name.replace(name, "香港");
            } else if (!TextUtils.isEmpty(name) && name.contains("澳门")) {
                name = name.replace(name, "澳门");
            } else if (!TextUtils.isEmpty(name) && null == WeatherFactory.getProvider(this).findCity(name)) {
                this.usingFallbackCity = true;// 使用gps
                Message msg = new Message();
                msg.what = 3;
                msg.obj = name;
                handler.sendMessage(msg);

                name = WeatherRepository.getInstance(this).getGpsCity();
            }
        } else {
            name = this.getIntent().getStringExtra("city");
        }

        this.cityName = name;
        
        if (!TextUtils.isEmpty(name)) {
            // A voice-requested city missing from the saved list is added first, so loadCities can
            // find a page for it.
            if (!WeatherRepository.getInstance(this).hasCity(name)) { // 添加此处是有可能通过语音传来的天气查询城市不存在于本地。添加该城市到本地列表
                WeatherRepository.getInstance(this).setCityGps(name, false);
            }
            this.loadCities(name);
        } else {
            // With no usable name, a what = 2 message is posted, speech is turned off, and the
            // saved list is shown at the current page.
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);

            // 无语音播报的话走这段逻辑
            this.usingFallbackCity = true;
            refreshCities();
        }
    }

    /**
     * 刷新城市列表
     */
    private void refreshCities() {
        // Same page rebuild as loadCities, but without selecting a city or reloading weather.
        cities.clear();
        cities = WeatherRepository.getInstance(this).getCities();
        int count = cities.size();
        if (count <= 0) {
            this.finish();
            return;
        }
        for (Iterator<Map.Entry<WeatherCity, WeatherDetailItem>> it = itemViews
                .entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<WeatherCity, WeatherDetailItem> entry = it.next();
            if (cities.indexOf(entry.getKey()) == -1) {
                it.remove();
            }
        }

        for (WeatherCity city : cities) {
            if (itemViews.containsKey(city)) {
                continue;
            }
            WeatherDetailItem view = (WeatherDetailItem) getLayoutInflater()
                    .inflate(LayoutIds.weather_detail_item, null);
            view.setCity(city);
            view.setTag(city);
            itemViews.put(city, view);
        }

        adapter.notifyDataSetChanged();
        indicator.setCount(count);
        
        int current = viewPager.getCurrentItem();
        if (current > cities.size() - 1) {
            current = 0;
        }
        indicator.setCurr(current);
        currentIndex = current;
    }

    @Override
    public void createNetworkDialog() {
        this.finish();
    }

    @Override
    public void onWeatherLoaded(String city, WeatherData weather) {
        // Both callbacks only post a message (what = 0 for data, 1 for an error with the city in
        // the bundle), so page updates happen in the handler rather than in the callback.
        Message msg = new Message();
        msg.obj = weather;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onWeatherError(String city, ErrorType error) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        msg.setData(bundle);
        msg.obj = error;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    public void onAirqualityClick(View view) {
        // The air-quality screen needs a CityInfo record; cities missing from the city database
        // get a toast instead.
        String name = cities.get(currentIndex).getName();
        CityInfo city = CityDatabase.getInstance(this).queryCity(name);
        if (city != null) {
            Intent i = new Intent(getApplicationContext(), AirQualityActivity.class);
            i.putExtra("city", city);
            startActivity(i);
        } else {
            Toast.makeText(this, "当前城市不支持空气质量查询", Toast.LENGTH_LONG).show();
        }
    }

    public void onBackClick(View view) {
        this.finish();
    }

    public void onChange(View view) {
        WeatherCity city = cities.get(currentIndex);
        // Reloads the current page from the repository's stored weather for that city, without a
        // network request.
        itemViews.get(city).setWeather(WeatherRepository.getInstance(this).getWeather(city.getName()));
    }

    public void onCityChangeClick(View view) {
        Intent i = new Intent(getApplicationContext(),
                CityManagerActivity.class);
        // Passes the current page index as "position", then closes this screen.
        i.putExtra("position", currentIndex);
        startActivity(i);
        this.finish();
    }

    public void onCitySwitchClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the listener is registered before loadFromIntent can start a load, and
        // initViews runs before it because loading uses the adapter, pager and indicator.
        this.setContentView(LayoutIds.weather_detail);
        WeatherRepository.getInstance(this).addListener(this);
        initViews();
        loadFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the repository stops calling back into a destroyed activity;
        // detaching the adapter releases the page views.
        WeatherRepository.getInstance(this).removeListener(this);
        if (cities.size() > 0) {
            cities.clear();
        }
        if (itemViews.size() > 0) {
            itemViews.clear();
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }

    public void onHomeClick(View view) {
        HomeNavigator.onHomeClick(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes loadFromIntent read the new extras, and needsReload lets loadCities
        // re-deliver weather for this query.
        this.setIntent(intent);
        this.needsReload = true;
        loadFromIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AppConfig.debugEnabled acts as a process-wide once flag: the proxy is notified only
        // while it is false, and it is set to true only after a notification succeeds, so a
        // missing proxy is retried on the next resume.
        if (!AppConfig.debugEnabled) {
            IApplicationCtlProxy appProxy = (IApplicationCtlProxy) ConnectivityHelper
                    .getProxy(ProxyType.applicationProxy);
            if (null != appProxy) {
                appProxy.notifyApplicationStarted(ApplicationType.Weather);
                AppConfig.debugEnabled = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onWeatherClick(View view) {

    }
 
}
