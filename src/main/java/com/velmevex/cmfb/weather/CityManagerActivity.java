/*
 * Screen that lists saved weather cities in a grid and leads to the detail, air-quality and
 * city-selection screens. onCreate sizes the grid from screen metrics before loadCities reads the
 * repository into the cities list and builds the adapter with the computed column width. While
 * started, the activity is a repository weather listener and forwards results to the handler as
 * message 0 or 1. City choices returned through onActivityResult update the repository, the list
 * and the adapter together.
 */
package com.velmevex.cmfb.weather;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.activity.NetBaseActivity;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.weather.CityDatabase;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.data.ErrorType;
import com.draroren.data.weather.WeatherData;
import com.draroren.util.AppConfig;
import com.velmevex.cmfb.aqi.AirQualityActivity;
import com.velmevex.cmfb.aqi.ui.HomeNavigator;
import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.aqi.ui.TabStyler;
import com.velmevex.cmfb.weather.city.CityManagerAdapter;
import com.velmevex.cmfb.weather.model.WeatherCity;
import com.velmevex.cmfb.weather.util.Logger;
import com.velmevex.cmfb.weather.util.TopBarUtil;
import com.velmevex.cmfb.weather.view.CityGridView;

import java.util.ArrayList;
import java.util.List;

public class CityManagerActivity extends NetBaseActivity implements View.OnClickListener,
    WeatherListener {

  private CityGridView cityGrid;
  /**
   * Holds the cities in repository order. onActivityResult appends to it or changes it in place,
   * and onDestroy clears it.
   */
  List<WeatherCity> cities = new ArrayList<WeatherCity>();
  CityManagerAdapter adapter;

  private RelativeLayout topLayout;
  /**
   * Set by initLayout and read by loadCities, so initLayout must run first or the adapter gets 0.
   */
  private int columnWidth;
  /**
   * Weather callbacks only post a code here: 0 for a loaded city, 1 for an error.
   */
  private Handler handler = new CityListHandler(this);

  private void initViews() {
    cityGrid = (CityGridView) findViewById(ViewIds.city_list);

    initLayout();

  }

  /**
   * With a null city the detail screen starts without a "city" extra; either way this activity
   * finishes after starting it.
   */
  final void openCityDetail(final WeatherCity city) {
    Intent intent = new Intent(getApplicationContext(), WeatherDetailActivity.class);
    if(null != city) {
      Log.d("jdoe", "city=" + city);
      intent.putExtra("city", city.getCityName());
    }
    startActivity(intent);
    super.finish();
  }

  private void initLayout() {
    final LinearLayout bottomBar = (LinearLayout) findViewById(ViewIds.bottom);
    TabStyler.layoutTabs(this, bottomBar);
    TabStyler.selectWeatherTab(bottomBar);

    topLayout = (RelativeLayout) findViewById(ViewIds.top);
    TopBarUtil.layoutTopBar(this, topLayout);

    TopBarUtil.bindTopBar(CityManagerActivity.this, topLayout);
    TopBarUtil.applyStyle();

    int padding = ScreenMetrics.dpToPx(this, (float) (14.0 * ScreenMetrics.density));
    Log.i("测试", "padding:" + padding);
    cityGrid.setPadding(padding, padding, padding, padding);

    int vertical_spacing = ScreenMetrics.dpToPx(this, (float) (15.0 * ScreenMetrics.density));

    // Two columns share five of the 7.5 screen-width units, less padding and spacing.
    int itemWidth = (int) (ScreenMetrics.screenWidth / 7.5 * 5.0 - padding * 2 - vertical_spacing) / 2;
    Log.i("测试", "columnWidth:" + itemWidth);
    // Example: screenWidth 1280, padding 20, spacing 22 gives 1280/7.5*5 = 853.3, minus 40 and 22
    // is 791.3, truncated to 791, then halved by integer division to 395.
    cityGrid.setColumnWidth(itemWidth);
    columnWidth = itemWidth;

    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 5f);
    layoutParams.leftMargin = ScreenMetrics.dpToPx(this, (float) (41.0 * ScreenMetrics.density));
    layoutParams.rightMargin = ScreenMetrics.dpToPx(this, (float) (41.0 * ScreenMetrics.density));
    cityGrid.setLayoutParams(layoutParams);

    int horizontal_spacing = ScreenMetrics.dpToPx(this, (float) (13.0 * ScreenMetrics.density));

    cityGrid.setHorizontalSpacing(horizontal_spacing);

    cityGrid.setVerticalSpacing(vertical_spacing);

  }

  /**
   * Looks the city up by name in the air-quality database. Only a match opens AirQualityActivity
   * and finishes this screen; otherwise a toast says the city is not supported.
   */
  private void openAirQuality(final WeatherCity city) {
    String cityName = city.getCityName();
    CityInfo info = CityDatabase.getInstance(this).queryCity(cityName);
    if(info != null) {
      Intent intent = new Intent(getApplicationContext(), AirQualityActivity.class);
      intent.putExtra("city", info);
      startActivity(intent);
      finish();
    } else {
      Toast.makeText(this, "当前城市不支持空气质量查询", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * The order of the column array fixes the cursor indices below: 0 name, 1 GPS flag, 2 has-data
   * flag, 3 update time. Flags are stored as integers where 1 means true. A null cursor leaves the
   * list empty, but the adapter is still created.
   */
  private void loadCities() {
    String[] columns = {"city", "isgps", "has_data", "update_time"};
    final WeatherRepository repository = WeatherRepository.getInstance(this);
    final Cursor cursor = repository.queryCityColumns(columns);

    if(cursor != null) {
      while (cursor.moveToNext()) {
        WeatherCity city = new WeatherCity();
        city.setCityName(cursor.getString(0));
        city.setGps(cursor.getInt(1) == 1);
        city.setHasData(cursor.getInt(2) == 1);
        city.setUpdateTime(cursor.getLong(3));

        cities.add(city);
      }
      cursor.close();
    }

    adapter = new CityManagerAdapter(this, cities, columnWidth);

    adapter.setListener(new CityListItemListener(this));
    cityGrid.setAdapter(adapter);
  }

  /**
   * Back first leaves edit mode and restores the "编辑" label; the activity finishes only when not
   * editing. Before the adapter exists, back does nothing.
   */
  private void handleBackAction() {
    if(null != adapter) {
      if(adapter.isEditing()) {
        adapter.stopEditing();
        ((TextView) findViewById(ViewIds.edit_text)).setText("编辑");
      } else {
        finish();
      }
    }
  }

  @Override
  public void onWeatherLoaded(final String city, final WeatherData data) {

    handler.sendEmptyMessage(0);
  }

  @Override
  public void onWeatherError(final String city, final ErrorType error) {
    Logger.log("CityManagerActivity", "http error =" + error);
    handler.sendEmptyMessage(1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any result carrying data is handled, whatever the request or result code.
    if(data != null) {
      String city = data.getStringExtra("city");
      boolean isGps = data.getBooleanExtra("isGps", false);

      WeatherRepository repository = WeatherRepository.getInstance(this);
      boolean isNewCity = repository.setCityGps(city, isGps);
      // Clearing every GPS flag first leaves the chosen city as the only one marked GPS once its
      // own flag is set below.
      if(isGps) {
        for (WeatherCity c : cities) {
          if(c.isGps()) {
            c.setGps(false);
          }
        }
      }
      // A true result from setCityGps is treated as a new city: it is appended and its weather is
      // fetched. Otherwise the matching entry's flag is changed in place.
      if(isNewCity) {
        WeatherCity newCity = new WeatherCity();
        newCity.setCityName(city);
        newCity.setGps(isGps);
        cities.add(newCity);

        repository.loadWeather(city, this);
        adapter.setCities(cities);

      } else {
        for (WeatherCity c : cities) {
          if(c.getCityName().equals(city)) {
            c.setGps(isGps);
            break;
          }
        }
        adapter.setCities(cities);
      }
    }
  }

  /**
   * With several cities the GPS city wins; otherwise the city at the intent's "position" extra is
   * used, defaulting to 0. Example: three cities, none GPS, position 2 opens the third. A single
   * city opens directly, and an empty list shows a toast.
   */
  public void onAirqualityClick(final View view) {
    if(cities.size() > 1) {
      boolean hasGps = false;
      for (WeatherCity city : cities) {
        if(city.gps) {
          openAirQuality(city);
          hasGps = true;
          break;
        }
      }
      if(!hasGps) {
        openAirQuality(cities.get(getIntent().getIntExtra("position", 0)));
      }
    } else if(cities.size() == 1) {
      openAirQuality(cities.get(0));
    } else {
      Toast.makeText(this, "当前管理界面无城市记录，不能切换到空气质量界面", Toast.LENGTH_LONG).show();
    }

  }

  public void onBackClick(final View view) {
    handleBackAction();
  }

  @Override
  public void onBackPressed() {
    handleBackAction();
  }

  @Override
  public void onClick(final View view) {

  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutIds.city_manager);

    initViews();

    loadCities();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(cities.size() > 0) {
      cities.clear();
    }

    if(null != cityGrid) {
      cityGrid.setAdapter(null);
      cityGrid = null;
    }

  }

  /**
   * The label text serves as the mode state. "编辑" enters edit mode and switches the label to "完成".
   * Any other label goes back to "编辑" and runs the back logic, which stops editing when the
   * adapter is editing and otherwise finishes.
   */
  public void onEdit(View view) {
    TextView text = (TextView) findViewById(ViewIds.edit_text);
    if(text.getText().equals("编辑")) {
      text.setText("完成");

      if(null != adapter) {
        adapter.startEditing();
      }
    } else {
      text.setText("编辑");

      handleBackAction();
    }
  }

  public void onHomeClick(final View view) {
    HomeNavigator.onHomeClick(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The start of the weather app is reported to the application proxy once, and the flag is set
    // only after a proxy was found. A missing proxy is therefore retried on the next resume.
    if(!AppConfig.debugEnabled) {
      IApplicationCtlProxy appCtlProxy =
          (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
      if(appCtlProxy != null) {
        appCtlProxy.notifyApplicationStarted(ApplicationType.Weather);
        AppConfig.debugEnabled = true;
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registration covers only the started period and is undone in onStop, so repository callbacks
    // do not reach a stopped screen.
    WeatherRepository.getInstance(this).addListener(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    WeatherRepository.getInstance(this).removeListener(this);
  }

  public void onWeatherClick(final View view) {

  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Each time the window regains focus, focus moves to the back control.
    if(hasFocus) {
      View view = findViewById(ViewIds.back_text);
      view.requestFocus();
    }
  }
}
