/*
 * A row of daily forecast cells, each showing a weekday, a weather icon and a pair of
 * temperatures. The constructor inflates as many cells as an integer resource gives and stores
 * each cell's views in a holder set as its tag. bindForecast later fills cell i from forecast day
 * i, starting with today.
 */
package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draroren.data.text.WeatherFormatter;
import com.draroren.data.weather.DailyForecast;
import com.draroren.data.weather.WeatherData;
import com.velmevex.cmfb.weather.IntegerIds;
import com.velmevex.cmfb.weather.LayoutIds;
import com.velmevex.cmfb.weather.StringIds;
import com.velmevex.cmfb.weather.ViewIds;

import java.util.Calendar;

public class ForecastWidget extends LinearLayout {
    public ForecastWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        int count = getResources().getInteger(IntegerIds.widget_fore_count);
        // Width 0 with weight 1 makes all cells share the row width equally; one params object is
        // used for every cell.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.width = 0;

        for (int i = 0; i < count; i++) {
            View child = inflate(context, LayoutIds.widget_forecast_item, null);
            WidgetViewHolder holder = new WidgetViewHolder(this);
            holder.weekText = (TextView) child.findViewById(ViewIds.wdg_fore_week);
            holder.iconImage = (ImageView) child.findViewById(ViewIds.wdg_fore_img);
            holder.temperatureText = (TextView) child.findViewById(ViewIds.wdg_fore_temp);

            child.setTag(holder);
            addView(child, params);
        }
    }

    public void bindForecast(WeatherData weather) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int curWeek = calendar.get(Calendar.DAY_OF_WEEK);

        for (int i = 0; i < getChildCount(); i++) {
            WidgetViewHolder holder = (WidgetViewHolder) getChildAt(i).getTag();

            // DAY_OF_WEEK runs from 1 (Sunday) to 7. On a Wednesday (4), cell 0 gets index 3 and
            // cell 4 gets (4+4-1)%7 = 0.
            int weekIndex = ((i + curWeek) - 1) % 7;
            holder.weekText.setText(getContext().getResources().getStringArray(StringIds.week_en_short)[weekIndex]);

            if (weather != null) {
                // Assumes the forecast list has at least as many days as there are cells.
                DailyForecast daily = (DailyForecast) weather.getForecast().getForecasts().get(i);
                Drawable icon;
                // Before 18:00 the day description picks the icon; from 18:00 on, the night
                // description does.
                if (calendar.get(Calendar.HOUR_OF_DAY) < 18) {
                    // 白天
                    icon = WeatherFormatter.getWeatherIcon(daily.getDescribeDay(), getContext());
                } else {
                    // 晚上
                    icon = WeatherFormatter.getWeatherIcon(daily.getDescribeNight(), getContext());
                }

                holder.iconImage.setImageDrawable(icon);
                String lowHigh = WeatherFormatter.joinWithSlash(daily.getTempDay(), daily.getTempNight());
                holder.temperatureText.setText(lowHigh);
            } else {
                holder.iconImage.setImageDrawable(null);
                holder.temperatureText.setText("");
            }
        }
    }
}
