/*
 * Test host screen: on creation it puts a new WeatherFragment in the test container, and its click
 * handler opens the weather detail screen with a date string and a city, then closes itself.
 */
package com.velmevex.cmfb.weather.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velmevex.cmfb.weather.LayoutIds;
import com.velmevex.cmfb.weather.ViewIds;
import com.velmevex.cmfb.weather.WeatherDetailActivity;
import com.velmevex.cmfb.weather.WeatherFragment;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);

        WeatherFragment fragment = new WeatherFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.test_fragment, fragment)
                .commit();
    }

    public void onclick(View view){
        Intent intent = new Intent(this, WeatherDetailActivity.class);
        intent.putExtra("date","2015-08-27");
        Bundle bundle = new Bundle();
        bundle.putString("city","扬州");
        // The city is sent inside a nested Bundle, so the receiving activity must read it with
        // getBundleExtra("location").
        intent.putExtra("location", bundle);
        startActivity(intent);
        super.finish();
    }
}
