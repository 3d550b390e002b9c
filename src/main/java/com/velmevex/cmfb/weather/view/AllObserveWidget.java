/*
 * Groups the current-weather widget, the air-quality widget, a city label and a location icon. It
 * also serves as the weather widget's WeatherDisplay callback, through which the city text and
 * icon visibility are set. Children are looked up after inflation. A click on the city label is
 * forwarded to the weather widget's click listener, and focus on any of the three parts enlarges
 * that part.
 */
package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.weather.ViewIds;

public class AllObserveWidget extends RelativeLayout implements
        View.OnClickListener, View.OnFocusChangeListener, WeatherDisplay {

    private ObserveWidget observeWidget;
    private AirQualityObserveWidget aqObserveWidget;
    private TextView cityWidget;
    private ImageView gpsImageView;

    public AllObserveWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AirQualityObserveWidget getAqObserveWidget() {
        return aqObserveWidget;
    }

    public TextView getCityWidget() {
        return cityWidget;
    }

    public ObserveWidget getObserveWidget() {
        return observeWidget;
    }

    @Override
    public void onClick(View v) {
        // The weather widget must already have a click listener. Only the city label is registered
        // with this handler.
        observeWidget.getClickListener().click();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        observeWidget = (ObserveWidget) findViewById(ViewIds.layout_weather);

        aqObserveWidget = (AirQualityObserveWidget) findViewById(ViewIds.layout_airquality);
        cityWidget = (TextView) findViewById(ViewIds.wdg_city);
        cityWidget.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (18.0 * ScreenMetrics.scale));
        gpsImageView = (ImageView) findViewById(ViewIds.wdg_isgps);
        cityWidget.setOnFocusChangeListener(this);
        observeWidget.setOnFocusChangeListener(this);
        aqObserveWidget.setOnFocusChangeListener(this);
        cityWidget.setOnClickListener(this);
        observeWidget.setCallback(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The pivot is on the right edge. The air-quality block scales from its bottom, so it
        // grows up and to the left; the other parts scale from the top, so they grow down and to
        // the left.
        v.setPivotX(v.getWidth());
        if (v.getId() == ViewIds.layout_airquality) {
            v.setPivotY(v.getHeight());
        } else {
            v.setPivotY(0);
        }
        if (hasFocus) {
            // Gaining focus grows the view to 120% over the platform's medium animation time.
            // Losing focus animates it back to 100%.
            v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime)).start();
        } else {
            v.animate().scaleX(1f).scaleY(1f).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime)).start();
        }
    }

    @Override
    public void setCityNameText(int resid) {
        cityWidget.setText(resid);

    }

    @Override
    public void setCityNameText(String text) {
        cityWidget.setText(text);
    }

    @Override
    public void setImgLocVisibility(int visibility) {
        gpsImageView.setVisibility(visibility);
    }
}
