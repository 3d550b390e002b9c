/*
 * Test screen that, on click, looks up a fixed city in CityDatabase and launches
 * AirQualityActivityOld with it as the "city" extra.
 */
package com.velmevex.cmfb.aqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.weather.CityDatabase;

public class AirQualityActivityTest extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_air_quality_main);
	}
	
	public void onclick(View view) {
		CityInfo info = CityDatabase.getInstance(this).queryCity("九江");
		// If the lookup finds nothing, the click does nothing.
		if (info != null) {
		Intent intent = new Intent(this, AirQualityActivityOld.class);
			intent.putExtra("city", info);
			startActivity(intent);
		}
	}
}
