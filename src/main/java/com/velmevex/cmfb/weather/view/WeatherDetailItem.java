package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draroren.data.text.WeatherFormatter;
import com.draroren.data.weather.CurrentWeather;
import com.draroren.data.weather.DailyForecast;
import com.draroren.data.weather.LifeIndex;
import com.draroren.data.weather.WeatherData;
import com.draroren.util.NetworkUtils;
import com.velmevex.cmfb.weather.DrawableIds;
import com.velmevex.cmfb.weather.StringIds2;
import com.velmevex.cmfb.weather.ViewIds;
import com.velmevex.cmfb.weather.WeatherDetailActivity;
import com.velmevex.cmfb.weather.WeatherRepository;
import com.velmevex.cmfb.weather.model.WeatherCity;

import java.util.Calendar;
import java.util.List;

/**
 * One page of the weather detail screen: a city's weather for the chosen day (today shows the
 * current observation, later days their forecast), humidity, wind, the clothing index, the release
 * time and a three-day forecast. Its refresh control fetches the city again, or, without a
 * network, asks the screen to close.
 */
public class WeatherDetailItem extends LinearLayout implements View.OnClickListener {
	private TextView cityText;
	private ImageView gpsImage;
	private ImageView weatherImage;
	private TextView tempText;
	private TextView describeText;
	private TextView observeText;
	private TextView humidityValue;
	private TextView windValue;
	private TextView clotheValue;
	private TextView releaseText;
	private View progress;
	private WeatherForecast forecast;

	private String city;
	private OnCompleteListener exit;

	public WeatherDetailItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		cityText = (TextView) findViewById(ViewIds.detail_city);
		gpsImage = (ImageView) findViewById(ViewIds.detail_isgps);
		weatherImage = (ImageView) findViewById(ViewIds.detail_image);
		tempText = (TextView) findViewById(ViewIds.detail_temp);
		describeText = (TextView) findViewById(ViewIds.detail_describe);
		observeText = (TextView) findViewById(ViewIds.detail_observe);
		humidityValue = (TextView) findViewById(ViewIds.humidity_value);
		windValue = (TextView) findViewById(ViewIds.wind_value);
		clotheValue = (TextView) findViewById(ViewIds.clothe_value);
		releaseText = (TextView) findViewById(ViewIds.release_time);
		progress = findViewById(ViewIds.progress_update);
		forecast = (WeatherForecast) findViewById(ViewIds.forecast_details);
		findViewById(ViewIds.btn_update).setOnClickListener(this);
	}

	/**
	 * A city without stored weather is fetched here; the repository's callback then fills the
	 * page.
	 */
	public void setCity(WeatherCity city) {
		this.city = city.getName();
		cityText.setText(city.getName());
		gpsImage.setVisibility(city.isGps() ? View.VISIBLE : View.GONE);
		WeatherRepository repository = WeatherRepository.getInstance(getContext());
		if (repository.getWeather(this.city) == null) {
			progress.setVisibility(View.VISIBLE);
			repository.loadWeather(this.city, getContext());
		}
	}

	public void setExit(OnCompleteListener exit) {
		this.exit = exit;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(getContext())) {
			if (exit != null) {
				exit.createNetworkDialog();
			}
			return;
		}
		progress.setVisibility(View.VISIBLE);
		WeatherRepository.getInstance(getContext()).loadWeather(city, getContext());
	}

	/**
	 * The empty state: N/A everywhere.
	 */
	public void reset() {
		progress.setVisibility(View.GONE);
		weatherImage.setImageResource(DrawableIds.weather_img_na);
		tempText.setText(StringIds2.na);
		describeText.setText(StringIds2.na);
		observeText.setText("");
		humidityValue.setText(StringIds2.na);
		windValue.setText(StringIds2.na);
		clotheValue.setText(StringIds2.na);
		releaseText.setText("");
		forecast.updateForecast(null);
	}

	public void setWeather(WeatherData weather) {
		update(city, weather, Calendar.getInstance());
	}

	/**
	 * Fills the page for the given day; null weather gives the empty state.
	 */
	public void update(String city, WeatherData weather, Calendar day) {
		if (weather == null || weather.getCurrent() == null || weather.getForecast() == null) {
			reset();
			return;
		}
		progress.setVisibility(View.GONE);
		CurrentWeather current = weather.getCurrent();
		List<DailyForecast> days = weather.getForecast().getForecasts();
		int offset = WeatherDetailActivity.daysBetween(day, Calendar.getInstance());
		if (offset == 0 || offset >= days.size()) {
			weatherImage.setImageDrawable(WeatherFormatter.getWeatherIcon(current.getWeather(), getContext()));
			tempText.setText(current.getTemp());
			describeText.setText(current.getWeather());
			observeText.setText(getResources().getString(StringIds2.today) + " " + current.getUpdateTime().substring(11, 16));
		} else {
			DailyForecast daily = days.get(offset);
			weatherImage.setImageDrawable(WeatherFormatter.getWeatherIcon(daily.getDescribeDay(), getContext()));
			tempText.setText(WeatherFormatter.joinWithSlash(daily.getTempDay(), daily.getTempNight()));
			describeText.setText(daily.getDescribeDay());
			observeText.setText(daily.getDatatime() + " " + daily.getWeek());
		}
		humidityValue.setText(current.getHumidity());
		windValue.setText(current.getWindDirection() + " " + current.getWindScale());
		LifeIndex clothe = weather.getIndexes() == null ? null : weather.getIndexes().getIndexes().get("clothe");
		if (clothe != null) {
			clotheValue.setText(clothe.getValue() + "，" + clothe.getDesc());
		} else {
			clotheValue.setText(StringIds2.na);
		}
		releaseText.setText(weather.getForecast().getReleaseTime() + " " + getResources().getString(StringIds2.release));
		forecast.updateForecast(weather);
	}
}
