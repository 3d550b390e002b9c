/*
 * Builds a vertical forecast panel of three rows and fills it from weather data. The constructor
 * inflates each row, stores a ForecastItemHolder as the row's tag, and sizes the row's parts
 * through layoutItem using the ScreenMetrics scale factors. updateForecast later walks the
 * children and takes each holder back out of its tag. It then writes a weekday label, an MM/DD
 * date, an icon, a description and a day/night temperature pair. When there is no data, rows show
 * not-available placeholders.
 */
package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroren.data.text.WeatherFormatter;
import com.draroren.data.weather.DailyForecast;
import com.draroren.data.weather.WeatherData;
import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.weather.DrawableIds;
import com.velmevex.cmfb.weather.LayoutIds;
import com.velmevex.cmfb.weather.StringIds;
import com.velmevex.cmfb.weather.StringIds2;
import com.velmevex.cmfb.weather.ViewIds;

import java.util.Calendar;

public class WeatherForecast extends LinearLayout{

	private Context context;
	
	
	private String[] weekNames;

	
	
	public WeatherForecast(Context context) {
		this(context, null);
	}

	public WeatherForecast(Context context, AttributeSet attrs){
		super(context, attrs);

		this.context = context;
		setOrientation(VERTICAL);

		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// inflate three items
		final LayoutParams lpItem = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		// Height 0 with weight 1 makes the three rows share the panel's height equally; every row
		// reuses the same params object.
		lpItem.weight = 1;

		final int count = 3;
		for (int i = 0; i < count; ++i){
			final View view = inflater.inflate(LayoutIds.forecast_item, null /* root */);

			final ForecastItemHolder holder = new ForecastItemHolder(this);
			holder.weekDateLayout = (LinearLayout)view.findViewById(ViewIds.forecast_week_date);
			holder.weekText = (TextView) view.findViewById(ViewIds.forecast_week);
			holder.dateText = (TextView) view.findViewById(ViewIds.forecast_date);
			
			holder.iconImage = (ImageView) view.findViewById(ViewIds.forecast_image);
			
			holder.descriptTempLayout = (LinearLayout) view.findViewById(ViewIds.forecast_descript_temp);
			holder.descriptText = (TextView) view.findViewById(ViewIds.forecast_descript);
			holder.tempText = (TextView) view.findViewById(ViewIds.forecast_temp);
			
			// The tag is how updateForecast finds each row's views later; that method skips any
			// child without a holder tag.
			view.setTag(holder);
			addView(view, lpItem);
			layoutItem(holder);
		}

		// Loaded after the rows because only updateForecast reads the names. It indexes them 0 to
		// 6 and maps Calendar's Sunday to index 0.
		weekNames = getContext().getResources().getStringArray(StringIds.week_cn);
	}

	private void layoutItem(ForecastItemHolder holder){
		//add Screen Metrics
		double scale = ScreenMetrics.scale;
		double verticalScale = ScreenMetrics.verticalScale;
		
		// Text and icon sizes are scaled raw pixels, while margins go through dpToPx, and the
		// vertical margins also follow verticalScale. With scale 1.0 the icon is 72 by 72 px and
		// the text is 17 px.
		final RelativeLayout.LayoutParams lpWeek = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT
		);
		
		lpWeek.leftMargin = ScreenMetrics.dpToPx(context, (float)(22*scale));
		lpWeek.topMargin = ScreenMetrics.dpToPx(context, (float)(6*scale*verticalScale));
		lpWeek.bottomMargin = ScreenMetrics.dpToPx(context, (float)(4*scale*verticalScale));
		holder.weekDateLayout.setLayoutParams(lpWeek);
		
		holder.weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(17*scale));
		holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(17*scale));
		
		
		final RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(
			(int)(72*scale), (int)(72*scale)
		);
		lpImage.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		lpImage.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		holder.iconImage.setLayoutParams(lpImage);

		final RelativeLayout.LayoutParams lpDescpriptTemp = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT
		);
		
		lpDescpriptTemp.rightMargin = ScreenMetrics.dpToPx(context, (float)(10*scale));
		lpDescpriptTemp.topMargin = ScreenMetrics.dpToPx(context, (float)(6*scale*verticalScale));
		lpDescpriptTemp.bottomMargin = ScreenMetrics.dpToPx(context, (float)(4*scale*verticalScale));
		lpDescpriptTemp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		
		holder.descriptTempLayout.setLayoutParams(lpDescpriptTemp);
		
		holder.descriptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(17*scale));
		holder.tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(17*scale));

		// Sets the whole panel's right padding, so each of the three calls writes the same value.
		setPadding(0, 0, ScreenMetrics.dpToPx(context, (float)(3*scale)), 0);
	}
	
	public void updateForecast(WeatherData data) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		final int System_YearDay = calendar.get(Calendar.DAY_OF_YEAR);
		// The reference time defaults to now; otherwise the area info's city name is parsed as
		// epoch milliseconds, and a non-numeric value throws NumberFormatException.
		if (data == null || data.getAreaInfo() == null||data.getAreaInfo().getCityName() == null)
			calendar.setTimeInMillis(System.currentTimeMillis());
		else
			calendar.setTimeInMillis(Long.parseLong(data.getAreaInfo().getCityName()));
		final int yearDay = calendar.get(Calendar.DAY_OF_YEAR);
		final int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		final int date = calendar.get(Calendar.DATE);
		final int theMonth = calendar.get(Calendar.MONTH);
		final int lastDateOfMonth = calendar.getActualMaximum(Calendar.DATE);
		
		final int count = getChildCount();
		Log.i("new_year_day", System_YearDay+"");
		Log.i("year_day", yearDay+"");
		for (int i = 0; i < count; ++i){
			final ForecastItemHolder holder = (ForecastItemHolder) getChildAt(i).getTag();
			if (holder != null){
				// WEEK 今天、周N 
				if (i==(System_YearDay - yearDay)){
					holder.weekText.setText("今天");
				}else{
					// DAY_OF_WEEK runs from 1 (Sunday) to 7, so a Saturday reference gives index 6
					// for row 0 and wraps to 0 for row 1.
					int weekDayIndex = (firstDayOfWeek + i - 1) % 7;
					holder.weekText.setText(weekNames[weekDayIndex]);
				}
				
				
				//Date 0N/0N
				int month=0, day=0;
				// Rolls past the month's end: on the 30th of a 31-day month, row 2 gives 32 % 31 =
				// 1 and the next month number, and (11+1)%12+1 turns December into 1.
				if((date + i) > lastDateOfMonth){
					month = (theMonth+1)%12 + 1;
					day = (date + i) % lastDateOfMonth;
				} else{
					month = theMonth%12 + 1;
					day=date + i;
				}
				
				// Zero-pads month and day to two digits, so 3/7 becomes 03/07.
				if(month<10){
						if(day<10){
							holder.dateText.setText("0"+month+"/0"+day);
						}else{
							holder.dateText.setText("0"+month+"/"+day);
						}
				}else{
						if(day<10){
							holder.dateText.setText(month+"/"+"0"+day);
						}else{
							holder.dateText.setText(month+"/"+day);
						}
				}
				
				//Image,Day_night descript, Temp		
				if (data != null) {
					// Row i reads the i-th daily forecast, so the list needs at least three
					// entries.
					final DailyForecast forecast = (DailyForecast) data.getForecast().getForecasts().get(i);
					
					Drawable id;
					// The hour comes from the reference time, not the clock: before 18:00 the day
					// description and icon are used, otherwise the night ones.
					if (calendar.get(Calendar.HOUR_OF_DAY) < 18) {
						id = WeatherFormatter.getWeatherIcon(forecast.getDescribeDay(), getContext());
						holder.descriptText.setText(forecast.getDescribeDay());
					}else {
						id = WeatherFormatter.getWeatherIcon(forecast.getDescribeNight(), getContext());
						holder.descriptText.setText(forecast.getDescribeNight());
					}

					holder.iconImage.setImageDrawable(id);

					
					final String temperature = WeatherFormatter.joinWithSlash(forecast.getTempDay(), forecast.getTempNight());
					holder.tempText.setText(temperature);
				} else {
						holder.iconImage.setImageResource(DrawableIds.weather_img_na);
						holder.tempText.setText(StringIds2.na);
						holder.descriptText.setText(StringIds2.na);
				}
			}
		}
	}
	/**
     * {@inheritDoc}
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    /**
     * Delegates to LinearLayout, so touches get the default handling and nothing specific to the
     * forecast.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	return super.onTouchEvent(event);
    }
}
