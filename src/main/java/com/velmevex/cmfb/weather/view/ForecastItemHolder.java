/*
 * Caches the views of one inflated forecast row so that WeatherForecast can fill them through the
 * row's tag instead of repeating findViewById; WeatherForecast assigns the fields right after
 * inflating the row.
 */
package com.velmevex.cmfb.weather.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/*package*/ class ForecastItemHolder {
	
	/** the forecast widget */
    final WeatherForecast forecast;
	    
    LinearLayout weekDateLayout;
	
    TextView weekText;
    
    TextView dateText;
    
	ImageView iconImage;
	
	LinearLayout descriptTempLayout;
	
	
    TextView descriptText;
    
    TextView tempText;
    
    /**
     * Construct an instance.
     * @param parent  the widget
     */
    ForecastItemHolder(WeatherForecast parent) {
    	forecast = parent;
    }
    
}
