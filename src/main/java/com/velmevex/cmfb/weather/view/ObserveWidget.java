package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroren.data.text.WeatherFormatter;
import com.draroren.data.weather.CurrentWeather;
import com.draroren.data.weather.WeatherData;
import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.weather.StringIds;
import com.velmevex.cmfb.weather.ViewIds;
import com.velmevex.cmfb.weather.model.WeatherCity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The current-weather block of the home panel: date, week day, icon, temperature and description
 * of one city, or "N/A" without data. Its update control calls the OnUpdateListener; the city
 * label and GPS mark it sets through the WeatherDisplay around it.
 */
public class ObserveWidget extends RelativeLayout implements View.OnClickListener {

    /**
     * Performs the widget's own click.
     */
    public class ClickAction {
        public void click() {
            performClick();
        }
    }

    private TextView dateText;
    private TextView weekText;
    private TextView tempText;
    private TextView detailText;
    private TextView naText;
    private ImageView weatherImage;

    private OnUpdateListener updateListener;
    private WeatherDisplay display;
    private final ClickAction clickAction = new ClickAction();

    public ObserveWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dateText = (TextView) findViewById(ViewIds.wdg_obsv_date);
        weekText = (TextView) findViewById(ViewIds.wdg_obsv_week);
        tempText = (TextView) findViewById(ViewIds.wdg_obsv_temp);
        detailText = (TextView) findViewById(ViewIds.wdg_obsv_weather_detail);
        naText = (TextView) findViewById(ViewIds.wdg_obsv_na);
        weatherImage = (ImageView) findViewById(ViewIds.wdg_obsv_img);
        findViewById(ViewIds.btn_update).setOnClickListener(this);
        tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (30.0 * ScreenMetrics.scale));
    }

    @Override
    public void onClick(View v) {
        if (updateListener != null) {
            updateListener.onUpdate();
        }
    }

    public void setOnObserveClickListener(OnUpdateListener listener) {
        updateListener = listener;
    }

    public void setCallback(WeatherDisplay display) {
        this.display = display;
    }

    public ClickAction getClickListener() {
        return clickAction;
    }

    public void setCity(WeatherCity city) {
        display.setCityNameText(city.getName());
        display.setImgLocVisibility(city.isGps() ? View.VISIBLE : View.GONE);
    }

    public void setCity(int resId) {
        display.setCityNameText(resId);
        display.setImgLocVisibility(View.GONE);
    }

    /**
     * Shows the current weather; a null city or weather shows the N/A state.
     */
    public void update(WeatherCity city, WeatherData weather) {
        Calendar now = Calendar.getInstance();
        dateText.setText(new SimpleDateFormat("yyyy/MM/dd").format(now.getTime()));
        weekText.setText(getResources().getStringArray(StringIds.week_cn)[now.get(Calendar.DAY_OF_WEEK) - 1]);
        CurrentWeather current = weather == null ? null : weather.getCurrent();
        if (city == null || current == null) {
            naText.setVisibility(View.VISIBLE);
            weatherImage.setImageDrawable(null);
            tempText.setText("");
            detailText.setText("");
        } else {
            naText.setVisibility(View.GONE);
            weatherImage.setImageDrawable(WeatherFormatter.getWeatherIcon(current.getWeather(), getContext()));
            tempText.setText(current.getTemp());
            detailText.setText(current.getWeather() + " " + current.getWindDirection() + current.getWindScale());
        }
    }
}
