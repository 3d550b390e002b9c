/*
 * Shows the national ranking: the top three and bottom three city lists, the local city's rank and
 * the share of cities it beats. It reads these from the extras that the air quality screen's
 * openSortScreen puts in the intent, then may speak a summary through the shared voice manager.
 * The back and ranking buttons both simply finish the screen.
 */
package com.velmevex.cmfb.aqi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroren.activity.NetBaseActivity;
import com.velmevex.cmfb.aqi.adapter.CityListAdapter;
import com.velmevex.cmfb.aqi.ui.HomeNavigator;
import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.aqi.ui.SortLayoutHelper;
import com.velmevex.cmfb.aqi.ui.TabStyler;
import com.velmevex.cmfb.aqi.ui.ViewResetHelper;
import com.velmevex.cmfb.aqi.ui.VoiceServiceBinder;

import java.util.ArrayList;
import java.util.List;

public class AirQualitySortActivity extends NetBaseActivity {
    // UI State
    private ImageButton airQualityButton;
    private TextView localNameView, localSortView, sortDeclareView;
    private ListView firstList, thirdList;
    private ArrayList<String> sortNames = null;
    private Integer sortRanking = null;
    private String localCity = null;
    private int cityCount = 1;

    private void createNetworkDialog() {
        airQualityButton = (ImageButton) findViewById(IdRes.airquality);
        firstList = (ListView) ((RelativeLayout) findViewById(IdRes.first_module)).findViewById(IdRes.sort_content);
        thirdList = (ListView) ((RelativeLayout) findViewById(IdRes.third_module)).findViewById(IdRes.sort_content);
        localNameView = (TextView) findViewById(IdRes.local_name);
        localSortView = (TextView) findViewById(IdRes.local_sort);
        sortDeclareView = (TextView) findViewById(IdRes.sort_declare);
        ((TextView) ((RelativeLayout) findViewById(IdRes.third_module)).findViewById(IdRes.sort_name)).setText("空气最差TOP3");

        // Set the air quality button to the 'down' indicator.
        airQualityButton.setImageResource(DrawableRes.ic_tab_airquality_down);

        // Each layout helper call is followed by that helper's clearViews before the next helper
        // runs; the sort helper does this once per module.
        ViewResetHelper.resetViews(this, (LinearLayout) findViewById(IdRes.title_sort));
        ViewResetHelper.clearViews();
        TabStyler.layoutTabs(this, (LinearLayout) findViewById(IdRes.status_sort));
        TabStyler.clearViews();

        SortLayoutHelper.layoutSort(this, (RelativeLayout) findViewById(IdRes.first_module));
        SortLayoutHelper.clearViews();
        SortLayoutHelper.layoutLocal(this, (RelativeLayout) findViewById(IdRes.middle_module));
        SortLayoutHelper.clearViews();
        SortLayoutHelper.layoutSort(this, (RelativeLayout) findViewById(IdRes.third_module));
        SortLayoutHelper.clearViews();
    }

    /**
     * Expects sort_name to hold at least three names, because the first loop reads indexes 0 to 2
     * without checking the size.
     */
    private void populateData() {
        Bundle bundle = getIntent().getExtras();
        sortNames = bundle.getStringArrayList("sort_name");
        // Bundle.getInt returns 0 when sort_ranking was left out, so a city missing from the
        // ranking shows rank 0.
        sortRanking = bundle.getInt("sort_ranking");
        cityCount = bundle.getInt("city_count");
        localCity = bundle.getString("local_city");
        List<String> topNames = new ArrayList<String>();
        List<String> bottomNames = new ArrayList<String>();
        for (int index = 0; index < 3; ++index) {
            topNames.add(sortNames.get(index));
        }
        // Reads the last three names backwards: with [A, B, C, X, Y, Z] the indexes are 5, 4 and
        // 3, giving [Z, Y, X], so the worst city comes first.
        for (int index = sortNames.size() - 1; index > (sortNames.size() - 4); --index) {
            bottomNames.add(sortNames.get(index));
        }
        CityListAdapter topAdapter = new CityListAdapter(this, topNames);
        firstList.setAdapter(topAdapter);
        CityListAdapter bottomAdapter = new CityListAdapter(this, bottomNames);
        thirdList.setAdapter(bottomAdapter);

        localSortView.setText(sortRanking + "");
        localNameView.setText(localCity);
        // Integer division: with 300 cities and rank 30, (300 - 30) * 100 / 300 = 90; with rank 0
        // it gives 100. A city count of 0 would throw ArithmeticException.
        int beyondPercent = (cityCount - sortRanking) * 100 / cityCount;
        sortDeclareView.setText("击败全国" + beyondPercent + "%的城市");
        // The spoken text joins the city, its rank and the percentage line already on screen; any
        // failure while speaking is only logged.
        if (VoiceServiceBinder.voiceManager != null) {
            try {
                StringBuffer speech = new StringBuffer();
                speech.append(localCity);
                speech.append("城市的全国排名为");
                speech.append(sortRanking);
                speech.append(sortDeclareView.getText());
                VoiceServiceBinder.voiceManager.speakText(speech.toString(), 0);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void onAirqualityClick(View view) {

    }

    /**
     * Back behaves the same as the ranking button: both close this screen.
     */
    public void onBackClick(View view) {
        onNationalSort(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the UI and load any initial UI values.
        setContentView(LayoutRes.airquality_sort_all);

        createNetworkDialog();
        populateData();
        Log.i("屏幕宽度及高度", ScreenMetrics.width + ", " + ScreenMetrics.height);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onHomeClick(View view) {
        HomeNavigator.onHomeClick(this);
    }

    public void onNationalSort(View view) {
        Log.i("button", "onBackClick");
        finish();
    }

    public void onWeatherClick(View view) {
        Log.i("button", "onWeatherClick");
        Intent intent = new Intent();
        intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.weather.WeatherDetailActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("city", localCity);
        startActivity(intent);
        // Closes this screen after starting the weather screen, so back does not return here.
        finish();
    }
}
