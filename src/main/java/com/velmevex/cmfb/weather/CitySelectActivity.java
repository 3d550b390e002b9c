/*
 * Lets the user pick a city by searching with an in-app keyboard fragment, by tapping a hot-city
 * view, or by a one-shot location fix. The choice goes back to the caller as "city" and "isGps"
 * extras with RESULT_OK. Text changes in the search field filter the adapter, and the keyboard's
 * hidden state decides which of the result list, hot-city area and empty view are shown. The
 * location client is created in onCreate, started on demand, stopped on the first fix and released
 * in onDestroy.
 */
package com.velmevex.cmfb.weather;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.draroren.activity.NetBaseActivity;
import com.draroren.data.WeatherFactory;
import com.draroren.data.weather.CityInfo2;
import com.velmevex.cmfb.aqi.ui.HomeNavigator;
import com.velmevex.cmfb.aqi.ui.TabStyler;
import com.velmevex.cmfb.weather.city.CitySearchAdapter;
import com.velmevex.cmfb.weather.util.Logger;
import com.velmevex.cmfb.weather.view.FragmentKeyboard;
import com.velmevex.cmfb.weather.view.HotCityView;
import com.velmevex.cmfb.weather.view.OnInputListener;
import com.velmevex.cmfb.weather.view.OnTextResultListener;

public class CitySelectActivity extends NetBaseActivity implements TextWatcher {

  protected static final String TAG = CitySelectActivity.class.getName();

  private ListView cityList;

  CitySearchAdapter cityAdapter;

  FragmentKeyboard keyboard;

  private View hotArea;

  private HotCityView hotCityView;

  EditText searchEdit;
  private Dialog locatingDialog;

  private TextView emptyView;

  LocationClient locationClient;

  private View.OnClickListener searchClickListener = new ShowSearchClickListener(this);
  private AdapterView.OnItemClickListener itemClickListener = new CitySelectItemClickListener(this);
  private OnInputListener hotCityClickListener = new CityClickListener(this);

  private OnTextResultListener keyboardListener = new OkResultListener(this);

  private void initViews() {
    cityList = (ListView) findViewById(ViewIds.citys_list);
    cityList.setOnItemClickListener(itemClickListener);
    cityAdapter = new CitySearchAdapter(this);
    cityList.setAdapter(cityAdapter);

    searchEdit = (EditText) findViewById(ViewIds.search_edit);
    searchEdit.addTextChangedListener(this);
    searchEdit.setOnClickListener(searchClickListener);

    hotArea = findViewById(ViewIds.hot_area);
    hotCityView = (HotCityView) findViewById(ViewIds.hot_city);
    hotCityView.setOnClickListener(hotCityClickListener);

    keyboard = (FragmentKeyboard) getFragmentManager().findFragmentById(ViewIds.keyboard);
    keyboard.setInputField(searchEdit);
    keyboard.setListener(keyboardListener);

    emptyView = (TextView) findViewById(ViewIds.citys_empty_view);

    initBottomBar();
  }

  /**
   * The extra keys match what CityManagerActivity.onActivityResult reads, and finishing delivers
   * the result to it.
   */
  final void returnResult(final String city, final boolean isGPS) {

    Intent intent = new Intent();
    intent.putExtra("city", city);
    intent.putExtra("isGps", isGPS);
    setResult(RESULT_OK, intent);

    finish();
  }

  /**
   * Reuses the shared bottom bar but removes its air-quality and weather tabs and their labels.
   */
  private void initBottomBar() {
    LinearLayout bottomBar = (LinearLayout) findViewById(ViewIds.bottom);
    TabStyler.layoutTabs(this, bottomBar);
    TabStyler.selectWeatherTab(bottomBar);
    TabStyler.clearViews();
    bottomBar.findViewById(ViewIds.airquality).setVisibility(View.GONE);
    bottomBar.findViewById(ViewIds.airquality_text).setVisibility(View.GONE);
    bottomBar.findViewById(ViewIds.weather).setVisibility(View.GONE);
    bottomBar.findViewById(ViewIds.weather_text).setVisibility(View.GONE);
  }

  /**
   * With the keyboard shown, the result list replaces the hot-city area whenever the adapter has
   * matches, and the hot-city area returns when it has none. With the keyboard hidden, all three
   * areas are hidden.
   */
  final void updateVisibility() {
    Log.d("jdoe", "is keyboard hiden=" + keyboard.isHidden());
    if(!keyboard.isHidden()) {
      if(cityAdapter.getCount() > 0) {
        cityList.setVisibility(View.VISIBLE);
        hotArea.setVisibility(View.GONE);
      } else {
        cityList.setVisibility(View.GONE);
        hotArea.setVisibility(View.VISIBLE);
      }
    } else {
      emptyView.setVisibility(View.GONE);
      cityList.setVisibility(View.GONE);
      hotArea.setVisibility(View.GONE);
    }
  }

  private void handleBackAction() {
    if(!keyboard.isHidden()) {
      hideKeyboard();
    } else {
      finish();
    }
  }

  /**
   * Because commit() runs the transaction later, isHidden below still reports the keyboard's
   * earlier state. The list or the empty view is therefore updated only when the keyboard was
   * showing.
   */
  final void hideKeyboard() {
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.hide(keyboard);
    transaction.commit();

    if(!keyboard.isHidden()) {
      if(cityAdapter.getCount() > 0) {
        cityList.setVisibility(View.VISIBLE);
        hotArea.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * GPS and address type "all" are requested because the listener reads the district name from the
   * fix. Scan span 0 pairs with the listener stopping the client after the first fix.
   */
  private LocationClientOption createLocationOption() {
    final LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);
    option.setAddrType("all");

    option.setScanSpan(0);
    return option;
  }

  /**
   * On the first fix the client is stopped and the dialog dismissed. The district name is matched
   * against the weather provider's cities: a match is returned as a GPS city, a miss shows a
   * toast, and an empty district does nothing further.
   */
  BDLocationListener locationListener = new BDLocationListener() {
    @Override
    public void onReceiveLocation(final BDLocation location) {
      locationClient.stop();
      dismissLocatingDialog();

      final String cityName = location.getDistrict();
      Logger.log(TAG, "onReceiveLocation :District=" + cityName);

      Log.d(TAG, "Longitude" + location.getLongitude() + "  Latitude" + location.getLatitude());
      if(!TextUtils.isEmpty(cityName)) {
        CityInfo2 info = WeatherFactory.getProvider(CitySelectActivity.this).findCity(cityName);
        if(info != null) {
          returnResult(info.getCityName(), true);
        } else {
          Toast.makeText(CitySelectActivity.this, cityName + "城市暂不支持天气查询", Toast.LENGTH_SHORT)
              .show();
        }

      }
    }
  };

  /**
   * Starts the client and asks for a fix, which arrives in locationListener.
   */
  final void startLocation() {
    locationClient.start();
    locationClient.requestLocation();
  }

  /**
   * Built once and reused; the cancel and dismiss listeners are attached only at creation.
   */
  final void showLocatingDialog() {
    if(locatingDialog == null) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(StringIds2.locating);
      locatingDialog = builder.create();
      locatingDialog.setCancelable(true);
      locatingDialog.setOnCancelListener(new CancelDialogListener(this));
      locatingDialog.setOnDismissListener(new DismissDialogListener(this));
    }

    locatingDialog.show();
  }

  final void dismissLocatingDialog() {
    if(locatingDialog != null) {
      locatingDialog.dismiss();
    }
  }

  @Override
  public void afterTextChanged(final Editable s) {

  }

  @Override
  public void beforeTextChanged(final CharSequence s, final int start, final int count,
      final int after) {
  }

  public void onBackClick(final View view) {
    handleBackAction();
  }

  /**
   * Back also dismisses any locating dialog before applying the keyboard-or-finish logic.
   */
  @Override
  public void onBackPressed() {
    dismissLocatingDialog();
    handleBackAction();
  }

  /**
   * Unlike hideKeyboard, this always shows the hot-city area, whatever the adapter count.
   */
  public void onBackTOHotCity(final View view) {
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.hide(keyboard);
    transaction.commit();
    cityList.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
    hotArea.setVisibility(View.VISIBLE);
  }

  public void onClearAll(final View view) {
    if(null != keyboard) {
      keyboard.clearText();
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutIds.select_city);

    initViews();
    locationClient = new LocationClient(this, createLocationOption());
    locationClient.registerLocationListener(locationListener);
    // Because commit() is asynchronous, updateVisibility below still sees the keyboard as not
    // hidden and chooses between the result list and the hot-city area.
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.hide(keyboard);
    transaction.commit();
    updateVisibility();

  }

  /**
   * Stops the client only if it is still running, then unregisters the listener added in onCreate.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();

    if(locationClient.isStarted()) {
      locationClient.stop();
    }

    locationClient.unRegisterLocationListener(locationListener);
  }

  public void onHomeClick(final View view) {
    HomeNavigator.onHomeClick(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Each edit refilters the adapter asynchronously. The list is not shown again here; that happens
   * only in updateVisibility or hideKeyboard.
   */
  @Override
  public void onTextChanged(final CharSequence s, final int start, final int before,
      final int count) {
    cityAdapter.getFilter().filter(s);
  }
}
