/*
 * Shows the air quality of one city and opens the national ranking screen. onCreate binds the
 * views first, then loadInitialData takes the city from the intent or from the selected tab name.
 * It either reads a database record less than one hour old or shows a progress dialog and queues a
 * network request of type 1. The WeatherListener callbacks post Handler messages instead of
 * writing views: what 0 carries a record, 1 an ErrorType with the request type in arg1, and 2 a
 * formatted update time. onNationalSort builds the ranking list from the shared in-memory list,
 * the database or the network, then opens AirQualitySortActivity.
 */
package com.velmevex.cmfb.aqi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.activity.NetBaseActivity;
import com.draroren.aqi.db.AirQualityDbHelper;
import com.draroren.aqi.entity.AirQualityRecord;
import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.weather.ErrorType;
import com.draroren.aqi.weather.WeatherListener;
import com.draroren.aqi.weather.WeatherTaskFactory;
import com.draroren.aqi.weather.WeatherTaskManager;
import com.velmevex.cmfb.aqi.state.SharedAqiData;
import com.velmevex.cmfb.aqi.ui.HomeNavigator;
import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.aqi.ui.SelectedTabHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AirQualityActivityOld extends NetBaseActivity implements WeatherListener {

    private static final String logTag = AirQualityActivityOld.class.getSimpleName();
    // UI State
    private CityInfo currentCity;
    /**
     * Cached data for currentCity read from the database in loadInitialData, or null when the
     * database has none; handleError falls back to it only while currentAirData is still null.
     */
    private CityAirQuality cityData = null;
    /**
     * The record chosen for display, set when a cached record with position name "null" is found;
     * a non-null value makes handleError show it instead of "N/A".
     */
    private AirQualityRecord currentAirData = null;
    private ImageButton airQualityButton;
    private TextView airValueView;
    private TextView airLevelView;
    private RelativeLayout sortButton;
    /**
     * Indexes 0 to 3 hold PM2.5, PM10, SO2 and NO2 in that order, and the name and value arrays
     * below follow the same order.
     */
    private RelativeLayout[] paramLayouts = new RelativeLayout[4];
    private TextView[] paramNameViews = new TextView[4];
    private TextView[] paramValueViews = new TextView[4];
    /**
     * Time-query string from the database, read as epoch milliseconds; it is set only by
     * onNationalSort, and onError parses it when a ranking request fails.
     */
    private String lastUpdateTime = null;
    /**
     * Names for the sort screen: the first three cities of the ranking list followed by its last
     * three, rebuilt by buildSortList.
     */
    private ArrayList<String> sortNames = new ArrayList<String>();
    /**
     * Stays null unless the current city appears in the ranking list; openSortScreen then leaves
     * sort_ranking out, and the sort screen reads 0.
     */
    private Integer sortRanking = null;
    private int cityCount = 1;

    // Services and helpers
    private WeatherTaskManager requestQueue;
    /**
     * Assigned in loadInitialData; onNationalSort and onError read rankings and time queries
     * through it, so they depend on that call having run.
     */
    AirQualityDbHelper airQualityCache;
    private Handler handler = new AirQualityHandler(this);
    private Dialog loadingDialog;
    private Dialog sortingDialog;


    /**
     * Binds the views this activity writes to; it must run before anything calls showAirData or
     * handleError, which assume these fields are set.
     */
    private void createNetworkDialog() {
        airQualityButton = (ImageButton) findViewById(IdRes.airquality);

        airValueView = (TextView) findViewById(IdRes.air_value);
        airLevelView = (TextView) findViewById(IdRes.air_level);

        sortButton = (RelativeLayout) findViewById(IdRes.sort_btn);

        paramLayouts[0] = (RelativeLayout) findViewById(IdRes.pm25);
        paramLayouts[1] = (RelativeLayout) findViewById(IdRes.pm10);
        paramLayouts[2] = (RelativeLayout) findViewById(IdRes.so2);
        paramLayouts[3] = (RelativeLayout) findViewById(IdRes.no2);

        // Each parameter block reuses the same child ids, so the name and value lookups are scoped
        // to that block's layout rather than the whole screen.
        for (int i = 0; i < 4; i++) {
            paramNameViews[i] = (TextView) paramLayouts[i].findViewById(IdRes.param_name);
            paramValueViews[i] = (TextView) paramLayouts[i].findViewById(IdRes.param_value);
        }

        paramNameViews[0].setText("PM2.5");
        paramNameViews[1].setText("PM10");
        paramNameViews[2].setText("SO2");
        paramNameViews[3].setText("NO2");

        // Set the air quality button to the 'down' indicator.
        airQualityButton.setImageResource(DrawableRes.ic_tab_airquality_down);
    }

    /**
     * Shows a toast for the error type, then fills the screen from the cache if possible,
     * otherwise with "N/A" in all six value fields.
     */
    void handleError(ErrorType et) {
        Log.i("AirQualityActivity", "网络获取数据失败");
        if (et == ErrorType.CITY_ERROR) {
            Toast.makeText(this, "该城市还未有PM2.5数据。。。", Toast.LENGTH_LONG).show();
        } else if (et == ErrorType.COUNT_ERROR) {
            Toast.makeText(this, "Sorry，您这个小时内的API请求次数用完了，休息会再来吧！。。。", Toast.LENGTH_LONG).show();
        } else if (et == ErrorType.PARA_ERROR) {
            Toast.makeText(this, "参数不能为空。。。", Toast.LENGTH_LONG).show();
        } else if (et == ErrorType.TOKEN_ERROR) {
            Toast.makeText(this, "You need to sign in or sign up before continuing.。。。", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_LONG).show();
        }
        //从数据库中获取
        if (cityData != null && currentAirData == null) {
            List<AirQualityRecord> list = cityData.getRecords();
            for (int index = 0; index < list.size(); ++index) {
                if (list.get(index).getPositionName().equals("null")) {
                    Log.i("datafrom", "从数据库中获取");
                    currentAirData = list.get(index);
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = list.get(index);
                    handler.sendMessage(msg);
                }
            }
        }
        if (currentAirData != null) {
            showAirData(currentAirData);
        } else {
            airLevelView.setText("N/A");
            airValueView.setText("N/A");
            paramValueViews[0].setText("N/A");
            paramValueViews[1].setText("N/A");
            paramValueViews[2].setText("N/A");
            paramValueViews[3].setText("N/A");
        }
    }

    /**
     * Queues a task on the shared request holder; its outcome comes back through onAqi, onAqiList
     * or onError, which receive the same requestType.
     */
    private void fetchFromNetwork(CityInfo city, int requestType) {
        requestQueue = AqiManager.getInstance(this).getRequestHolder();
        requestQueue.submit(WeatherTaskFactory.create(city, this, requestType));
        Log.i("datafrom", "从网络获取");
    }

    void showAirData(AirQualityRecord data) {
        Log.i("AirQualityActivity", "获取数据成功");
        airValueView.setText(data.getAqi() + "");
        airLevelView.setText(data.getQuality());
        paramValueViews[0].setText(data.getPm2_5() + "");
        paramValueViews[1].setText(data.getPm10() + "");
        paramValueViews[2].setText(data.getSo2() + "");
        paramValueViews[3].setText(data.getNo2() + "");
    }

    /**
     * Picks the city, then decides between the cached record and a network request by the cache's
     * age.
     */
    private void loadInitialData() {
        Log.i("屏幕宽度及高度", ScreenMetrics.width + ", " + ScreenMetrics.height);
        currentCity = getIntent().getParcelableExtra("city");
        // Without a "city" extra, a CityInfo carrying only the selected tab's name is used; if
        // both are missing currentCity stays null.
        if (currentCity == null && !TextUtils.isEmpty(SelectedTabHolder.selectedTab)) {
            currentCity = new CityInfo();
            currentCity.setCityName(SelectedTabHolder.selectedTab);
        }
        airQualityCache = AqiManager.getInstance(this).getDatabase();
        try {
            cityData = airQualityCache.getCityAirQuality(currentCity);
            if (cityData != null) {//如果数据库中存在这个城市的信息
                long cachedTime = Long.parseLong(cityData.getTimeQuery());
                // The age is compared with 3,600,000 ms; for example, a cache written 90 minutes
                // ago is 5,400,000 ms old, so it is refetched.
                if ((System.currentTimeMillis() - cachedTime) > 60 * 60 * 1000) {//在数据库中找不到1个小时以内的记录，那就从网络上获取一次
                    loadingDialog = new AlertDialog.Builder(this)
                            .setMessage("正在从网络上获取" + currentCity.toString() + "城市的空气质量数据，请稍后...")
                            .setCancelable(false)
                            .show();
                    fetchFromNetwork(currentCity, 1);
                } else {
                    //从数据库中获取
                    List<AirQualityRecord> list = cityData.getRecords();
                    for (int index = 0; index < list.size(); ++index) {
                        if (list.get(index).getPositionName().equals("null")) {
                            Log.i("datafrom", "从数据库中获取");
                            currentAirData = list.get(index);
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = list.get(index);
                            handler.sendMessage(msg);
                        }
                    }
                }
            } else {//在数据库中找不到这个城市的记录，那就从网络上获取一次
                loadingDialog = new AlertDialog.Builder(this)
                        .setMessage("正在从网络上获取" + currentCity.toString() + "城市的空气质量数据，请稍后...")
                        .setCancelable(false)
                        .show();
                fetchFromNetwork(currentCity, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }

    }

    /**
     * Example with 10 cities: indexes 0 to 2 pass the first test and indexes 7 to 9 pass the last
     * (index > 6), giving six names; sortRanking is set only if the current city's name matches an
     * entry.
     */
    private void buildSortList(List<CityAirQuality> data) {
        sortNames.clear();
        sortRanking = null;
        cityCount = data.size();
        for (int index = 0; index < data.size(); ++index) {
            if (index < 3) {
                sortNames.add(data.get(index).getCityInfo().toString());
            }
            if (data.get(index).getCityInfo().toString().equals(currentCity.toString())) {
                sortRanking = data.get(index).getRanking();
            }
            // Lists shorter than six add some entries twice: with 4 cities, indexes 1 and 2 are
            // added by both tests.
            if (index > (data.size() - 4)) {
                sortNames.add(data.get(index).getCityInfo().toString());
            }
        }
    }

    /**
     * Closes any open dialog, re-enables the sort button and passes the current city, the names,
     * the optional ranking and the city count to the sort screen.
     */
    final void openSortScreen() {
        dismissDialogs();
        sortButton.setClickable(true);
        // Open the 'sort' activity of the air quality module.
        Intent intent = new Intent(getApplicationContext(), AirQualitySortActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("local_city", currentCity.toString());
        bundle.putStringArrayList("sort_name", sortNames);
        if (sortRanking != null) {
            bundle.putInt("sort_ranking", sortRanking);
        }
        bundle.putInt("city_count", cityCount);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    final void dismissDialogs() {
        if (sortingDialog != null) {
            sortingDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(CityInfo city, ErrorType errorType, int requestType) {
        // Type 1 is the current city's air quality; the error goes to the handler with the request
        // type in arg1.
        if (requestType == 1) {
            dismissDialogs();
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = requestType;
            msg.obj = errorType;
            handler.sendMessage(msg);
        } else if (requestType == 2) {
            dismissDialogs();
            if (lastUpdateTime != null && sortNames.size() == 0) {
                List<CityAirQuality> list = airQualityCache.getRankings();
                cityCount = list.size();
                buildSortList(list);
            }
            if (sortNames.size() != 0) {
                try {
                    Calendar c = Calendar.getInstance();
                    // A null lastUpdateTime makes Long.valueOf throw NumberFormatException, which
                    // the catch below turns into an error message.
                    c.setTimeInMillis(Long.valueOf(lastUpdateTime));
                    // "HH" is a 24-hour hour, so no AM/PM marker is needed.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String currentTime = format.format(c.getTime());
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = currentTime;
                    handler.sendMessage(msg);
                } catch (Exception exception) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = requestType;
                    msg.obj = errorType;
                    handler.sendMessage(msg);
                }

            } else {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = requestType;
                msg.obj = errorType;
                handler.sendMessage(msg);
            }
            // The button is re-enabled on the main thread, because onNationalSort disabled it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            sortButton.setClickable(true);
                }
            });
        }
    }

    /**
     * Listener for the request to get air quality data for the current city, so
     * we can populate some ui elements.
     */

    @Override
    public void onAqi(CityInfo cityInfo, CityAirQuality airQuality) {
        // Saves the result to the database before posting, so the next launch within the hour can
        // read it from the cache.
        List<AirQualityRecord> list = airQuality.getRecords();
        airQualityCache.saveRecords(airQuality);
        for (int index = 0; index < list.size(); ++index) {
            if (list.get(index).getPositionName().equals("null")) {
                dismissDialogs();
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = list.get(index);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Replaces the shared ranking list so later onNationalSort calls skip the network, then builds
     * the names and opens the sort screen.
     */
    @Override
    public void onAqiList(CityInfo cityInfo, List<CityAirQuality> data) {
        cityCount = data.size();
        SharedAqiData.entries.clear();
        SharedAqiData.entries.addAll(data);
        buildSortList(data);
        // Results arrive on the request's worker thread, and views may only be touched on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        sortButton.setClickable(true);
        // A single-thread executor runs ListRefreshTask off the main thread; shutdown right after
        // execute still lets the queued task finish.
        ExecutorService cachedThreadPool = Executors.newSingleThreadExecutor();
        cachedThreadPool.execute(new ListRefreshTask(AirQualityActivityOld.this, data));
        cachedThreadPool.shutdown();
        Log.i("sortdatafrom", "从网络中获取");
        dismissDialogs();
        openSortScreen();
            }
        });
    }

    @Override
    public void onCitiesLoaded(List<CityInfo> data) {
    }

    public void onAirqualityClick(View view) {
        Log.i("button", "onAirqualityClick");
    }

    public void onBackClick(View view) {
        Log.i("button", "onBackClick");
        finish();
    }

    /**
     * The views must be bound before loadInitialData, because the display and error paths it leads
     * to write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the UI and load any initial UI values.
        setContentView(LayoutRes.airquality_param_all);

        createNetworkDialog();

        // Set up the database and load any previous UI state into the view. 
        loadInitialData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onHomeClick(View view) {
        HomeNavigator.onHomeClick(this);
    }

    /**
     * Disables the button until a result or an error arrives. The shared list is used when
     * non-empty; otherwise the database is used if its time query is under one hour old, else a
     * type 4 request is sent.
     */
    public void onNationalSort(View view) {
        Log.i("button", "onNationalSort");
        sortButton.setClickable(false);
        sortingDialog = new AlertDialog.Builder(this)
                .setMessage("正在获取全国排名数据，请稍后...")
                .setCancelable(false)
                .show();
        if (SharedAqiData.entries.size() == 0) {
            Log.e(logTag, "从网络或者数据库中获取排名数据");
            lastUpdateTime = airQualityCache.getTimeQuery(currentCity);
            long curTime = System.currentTimeMillis();
            if (lastUpdateTime == null) {
                fetchFromNetwork(currentCity, 4);
            } else {
                // For example, a time query written 30 minutes ago is 1,800,000 ms old, which is
                // not above 3,600,000, so the database rankings are used.
                if ((curTime - Long.parseLong(lastUpdateTime)) > (60 * 60 * 1000)) {
                    fetchFromNetwork(currentCity, 4);
                } else {
                    Log.i("sortdatafrom", "从数据库中获取");
                    List<CityAirQuality> list = airQualityCache.getRankings();
                    cityCount = list.size();
                    buildSortList(list);
                    dismissDialogs();
                    openSortScreen();
                }
            }
        } else {
            Log.e(logTag, "从缓存中获取排名数据");
            buildSortList(SharedAqiData.entries);
            openSortScreen();
        }
    }

    /**
     * Starts the weather screen by an explicit component name in another package and passes the
     * city as a plain name string; CLEAR_TOP reuses an instance already in the task.
     */
    public void onWeatherClick(View view) {
        Log.i("button", "onWeatherClick");
        Intent intent = new Intent();
        intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.weather.WeatherDetailActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("city", currentCity.toString());
        startActivity(intent);
    }

}
