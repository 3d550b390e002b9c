/*
 * Shows three air-quality lines (level, index and PM2.5) from a record. The child text views are
 * looked up once inflation finishes and are sized in pixels from the shared screen scale.
 */
package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroren.aqi.entity.AirQualityRecord;
import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.weather.StringIds2;
import com.velmevex.cmfb.weather.ViewIds;

public class AirQualityObserveWidget extends RelativeLayout {

    private TextView levelText;
    private TextView aqiText;
    private TextView pm25Text;

    public AirQualityObserveWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 18 px is multiplied by ScreenMetrics.scale, so a scale of 1.5 gives 27 px. Pixel units mean
     * the user's font-size setting is not applied.
     */
    private void updateTextSize(){
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (18.0*ScreenMetrics.scale));
        aqiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (18.0*ScreenMetrics.scale));
        pm25Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (18.0*ScreenMetrics.scale));
    }

    /**
     * Works only after onFinishInflate has bound the text views. A null record shows the
     * not-available string on all three lines instead of clearing them.
     */
    public void setAirQuality(AirQualityRecord record){
        if (record == null) {
            levelText.setText(StringIds2.na);
            aqiText.setText(StringIds2.na);
            pm25Text.setText(StringIds2.na);
        } else {
            levelText.setText("空气质量 : " + record.getQuality());
            aqiText.setText("指数 : " + record.getAqi());
            pm25Text.setText("PM2.5 : " + record.getPm2_5());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        levelText = (TextView)findViewById(ViewIds.airquality_level);
        aqiText = (TextView)findViewById(ViewIds.airquality_aqi);
        pm25Text = (TextView)findViewById(ViewIds.airquality_pm25);
        updateTextSize();
    }
}
