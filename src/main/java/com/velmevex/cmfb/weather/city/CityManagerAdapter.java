/*
 * Supplies city tiles to an AdapterView: one tile per saved city plus a trailing add tile. Each
 * bind looks up cached weather for the city by name in WeatherRepository and shows either the
 * weather area or an empty placeholder. It then attaches small listener objects that capture the
 * position and call back through the shared listener field. The editing flag, which the long-click
 * listener also sets, controls whether delete buttons appear and whether selection clicks are
 * ignored. Every change to that flag or to the city list calls notifyDataSetChanged, so all tiles
 * rebind.
 */
package com.velmevex.cmfb.weather.city;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.draroren.data.text.WeatherFormatter;
import com.draroren.data.weather.CurrentWeather;
import com.draroren.data.weather.DailyForecast;
import com.draroren.data.weather.WeatherData;
import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.weather.LayoutIds;
import com.velmevex.cmfb.weather.StringIds2;
import com.velmevex.cmfb.weather.ViewIds;
import com.velmevex.cmfb.weather.WeatherRepository;
import com.velmevex.cmfb.weather.model.WeatherCity;

import java.util.Calendar;
import java.util.List;

public class CityManagerAdapter extends BaseAdapter {
    private Context context;
    private List<WeatherCity> cities;
    /**
     * Side length in pixels of each square tile; the weather area, empty placeholder and add
     * button all use it, and the weather icon is 0.4 of it.
     */
    private int itemSize;
    /**
     * Package-visible so EditModeLongClickListener and SelectClickListener read or set it
     * directly; true shows delete buttons and blocks selection clicks.
     */
    boolean editing = false;
    /**
     * May be null; every click listener checks it before calling.
     */
    CityManagerListener listener;
    
    /**
     * One instance serves all tiles because it needs no position: any long press switches the
     * adapter into editing mode.
     */
    private View.OnLongClickListener longClickListener = new EditModeLongClickListener(this);
    
    public CityManagerAdapter(Context context, List<WeatherCity> cities, int itemSize) {
        this.context = context;
        this.cities = cities;
        this.itemSize = itemSize;
    }
    
    /**
     * Sizes a freshly inflated tile from ScreenMetrics.scale and heightScale; it runs only on
     * inflation, because recycled views keep the params set here. For example, with scale 2 the
     * city names get 36 px text, the release time 28 px and the GPS icons 40 x 40 px.
     */
    private void layoutHolder(CityManagerViewHolder holder) {
    	double scale = ScreenMetrics.scale;
		double heightRate = ScreenMetrics.heightScale;

		Log.i("测试", scale + "");
		
		// This single params object is reused for the empty placeholder and the add button at the
		// end, so all three are itemSize squares.
		RelativeLayout.LayoutParams weatherParam = new LayoutParams(
				(int) itemSize,
				(int) itemSize);
		holder.weatherArea.setLayoutParams(weatherParam);
		
		// The icon is 40% of the tile, e.g. itemSize 200 gives an 80 x 80 px icon.
		RelativeLayout.LayoutParams imageParam = new LayoutParams(
				(int) (itemSize * 0.4),
				(int) (itemSize * 0.4));
		holder.weatherIcon.setLayoutParams(imageParam);
		
		RelativeLayout.LayoutParams temperParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The top margin grows with both scale factors, e.g. scale 1 and heightScale 1 give 6 dip
		// converted to pixels.
		temperParam.topMargin = ScreenMetrics.dipToPx(context, (float)(heightRate * (6.0 * scale)));
		temperParam.rightMargin = ScreenMetrics.dipToPx(context, (float) (2.0 * scale));
		temperParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		temperParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		holder.temperature.setLayoutParams(temperParam);
		// The scaled size is truncated, e.g. scale 1.5 gives 25 px.
		holder.temperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * scale));
		
		RelativeLayout.LayoutParams cityGpsParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		cityGpsParams.rightMargin = ScreenMetrics.dipToPx(context, (float) (2.0 * scale));
		cityGpsParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		holder.cityGps.setLayoutParams(cityGpsParams);
		
		RelativeLayout.LayoutParams cityGpsSecondaryParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		cityGpsSecondaryParams.rightMargin = ScreenMetrics.dipToPx(context, (float) (2.0 * scale));
		cityGpsSecondaryParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		cityGpsSecondaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		holder.cityGpsSecondary.setLayoutParams(cityGpsSecondaryParams);
		
		holder.cityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (18 * scale));
		holder.cityNameSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (18 * scale));

		RelativeLayout.LayoutParams gpsIconParams = new LayoutParams(
				(int)(20 * scale), (int)(20 * scale));
		// LEFT_OF and ALIGN_BOTTOM name the primary city view by id, so they take effect only if
		// that view shares this RelativeLayout parent.
		gpsIconParams.addRule(RelativeLayout.LEFT_OF, ViewIds.manager_city);
		gpsIconParams.addRule(RelativeLayout.ALIGN_BOTTOM, ViewIds.manager_city);
		holder.gpsIcon.setLayoutParams(gpsIconParams);

		RelativeLayout.LayoutParams gpsIconSecondaryParams = new LayoutParams(
				(int)(20 * scale), (int)(20 * scale));
		// Same placement, against the secondary city name view.
		gpsIconSecondaryParams.addRule(RelativeLayout.LEFT_OF, ViewIds.manager_city1);
		gpsIconSecondaryParams.addRule(RelativeLayout.ALIGN_BOTTOM, ViewIds.manager_city1);
		holder.gpsIconSecondary.setLayoutParams(gpsIconSecondaryParams);

		RelativeLayout.LayoutParams timeParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		timeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		timeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		timeParam.rightMargin = ScreenMetrics.dipToPx(context, (float)(2.0 * scale));
		holder.releaseTime.setLayoutParams(timeParam);
		holder.releaseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(14 * scale));
		
		holder.emptyView.setLayoutParams(weatherParam);
		holder.addButton.setLayoutParams(weatherParam);
    }

	/**
	 * Leaves edit mode and rebinds every tile so the delete buttons hide again.
	 */
	public void stopEditing() {
		editing = false;
		notifyDataSetChanged();
	}

	public void setListener(CityManagerListener listener) {
		this.listener = listener;
	}

	/**
	 * Keeps the given list reference; null is allowed and leaves only the add tile.
	 */
	public void setCities(List<WeatherCity> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	public boolean isEditing() {
		return editing;
	}

	/**
	 * Enters the same state a long press sets and rebinds to show delete buttons.
	 */
	public void startEditing() {
		editing = true;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra slot for the add tile, e.g. 3 cities give 4 items with the add tile at
		// position 3; a null list gives just the add tile.
		return cities == null ? 1 : cities.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Positions are resolved against cities inside getView rather than through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityManagerViewHolder holder = null;
		// Holder fields are filled and layoutHolder runs only for new views; a recycled view
		// brings its holder back through its tag.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(LayoutIds.city_manager_item, null);

			holder = new CityManagerViewHolder(this);
			holder.weatherIcon = (ImageView) convertView.findViewById(ViewIds.manager_image);
			holder.temperature = (TextView) convertView.findViewById(ViewIds.manager_temp);
			holder.releaseTime = (TextView) convertView.findViewById(ViewIds.manager_release);
			holder.cityName = (TextView) convertView.findViewById(ViewIds.manager_city);
			holder.cityNameSecondary = (TextView) convertView.findViewById(ViewIds.manager_city1);
			holder.emptyView = convertView.findViewById(ViewIds.manager_empty);
			holder.weatherArea = convertView.findViewById(ViewIds.manager_weather_area);
			holder.addButton = (ImageView) convertView.findViewById(ViewIds.manager_add);
			holder.deleteButton = (ImageView) convertView.findViewById(ViewIds.manager_delete);
			holder.gpsIcon = convertView.findViewById(ViewIds.manager_gps);
			holder.gpsIconSecondary = convertView.findViewById(ViewIds.manager_gps1);
			holder.cityGps = convertView.findViewById(ViewIds.city_gps);
			holder.cityGpsSecondary = convertView.findViewById(ViewIds.city_gps1);
			convertView.setTag(holder);
			layoutHolder(holder);
		} else {
			holder = (CityManagerViewHolder) convertView.getTag();
		}
		
		// The last position is the add tile, so cities.get below is never called with the list
		// size.
		if (position == getCount() - 1) { // 添加按钮
			holder.cityName.setText("");
			holder.weatherArea.setVisibility(View.GONE);
			holder.emptyView.setVisibility(View.GONE);
			holder.addButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.gpsIcon.setVisibility(View.GONE);
			// A new listener on each bind keeps the captured position in step with the recycled
			// view's current slot.
			holder.addButton.setOnClickListener(new AddClickListener(this, position));
		} else { // 城市管理按钮
			WeatherCity pairedCity = cities.get(position);
			// Weather is looked up by city name; null means nothing is cached and the placeholder
			// is shown instead.
			WeatherData weatherData = WeatherRepository.getInstance(context).getWeather(pairedCity.getName());
			holder.cityName.setText(pairedCity.getName());
			holder.cityNameSecondary.setText(pairedCity.getName());
			if (pairedCity.isGpsCity()) {
				holder.gpsIcon.setVisibility(View.VISIBLE);
				holder.gpsIconSecondary.setVisibility(View.VISIBLE);
			} else {
				holder.gpsIcon.setVisibility(View.GONE);
				holder.gpsIconSecondary.setVisibility(View.GONE);
			}
			holder.addButton.setVisibility(View.GONE);
			if (weatherData != null) {
				CurrentWeather current = weatherData.getCurrent();
				// The first forecast entry is taken as today.
				DailyForecast today = (DailyForecast) weatherData.getForecast().getForecasts().get(0);
				Drawable weatherIcon = null;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Hours 0 to 17 use the day description and 18 onward the night one, e.g. 17:59
                // shows the day icon and 18:00 the night icon.
                if (calendar.get(calendar.HOUR_OF_DAY) < 18) { // 取出和当前时间最接近的白天天气图片
                	weatherIcon = WeatherFormatter.getWeatherIcon(today.getDescribeDay(), context);
    			} else {
    				weatherIcon = WeatherFormatter.getWeatherIcon(today.getDescribeNight(), context);
    			}
				
				holder.weatherIcon.setImageDrawable(weatherIcon);
				// Characters at indices 10 to 15 of the update time are reformatted as HH:mm, then
				// the StringIds2.release string is appended.
				String time = WeatherFormatter.reformatDate(current.getUpdateTime().substring(10, 16), "HH:mm", "HH:mm");
				holder.releaseTime.setText( time + context.getResources().getString(StringIds2.release));
				holder.temperature.setText(current.getTemp());
				holder.emptyView.setVisibility(View.GONE);
				holder.weatherArea.setVisibility(View.VISIBLE);
				// Selection is wired only when data exists, and SelectClickListener drops the
				// click while editing.
				holder.weatherArea.setOnClickListener(new SelectClickListener(this, position));
				holder.weatherArea.setOnLongClickListener(longClickListener);
			} else {
				holder.emptyView.setVisibility(View.VISIBLE);
				holder.weatherArea.setVisibility(View.GONE);
				// The placeholder stays clickable in edit mode because EmptyClickListener does not
				// check the editing flag.
				holder.emptyView.setOnClickListener(new EmptyClickListener(this, position));
				holder.emptyView.setOnLongClickListener(longClickListener);
			}
			// Delete buttons appear only on city tiles, never on the add tile, and only while
			// editing.
			if (editing) {
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
			} else {
				holder.deleteButton.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
