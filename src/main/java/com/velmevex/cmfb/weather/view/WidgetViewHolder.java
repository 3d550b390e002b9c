package com.velmevex.cmfb.weather.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps one ForecastWidget item's day, icon and temperature views together with their parent
 * widget.
 */
class WidgetViewHolder {
    
    /** the parent widget */
    final ForecastWidget widget;
    
    /** day */
    TextView weekText;
    
    /** icon */
    ImageView iconImage;
    
    /** temperature */
    TextView temperatureText;
    
    /**
     * Construct an instance.
     * @param parent  the widget
     */
    WidgetViewHolder(ForecastWidget parent) {
        widget = parent;
    }
}
