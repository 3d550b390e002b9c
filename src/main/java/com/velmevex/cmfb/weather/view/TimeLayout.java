package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevex.cmfb.weather.StringIds;
import com.velmevex.cmfb.weather.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The clock the home panel shows while no city is saved: time, week day and date, kept current by
 * a TimeChangeReceiver while the view is attached.
 */
public class TimeLayout extends LinearLayout {
    private TextView timeText;
    private TextView weekText;
    private TextView dateText;
    private final TimeChangeReceiver receiver = new TimeChangeReceiver(this);

    public TimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeText = (TextView) findViewById(ViewIds.timelayout_time);
        weekText = (TextView) findViewById(ViewIds.timelayout_week);
        dateText = (TextView) findViewById(ViewIds.timelayout_date);
        updateTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(receiver, filter);
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
    }

    void updateTime() {
        Calendar now = Calendar.getInstance();
        timeText.setText(new SimpleDateFormat("HH:mm").format(now.getTime()));
        weekText.setText(getResources().getStringArray(StringIds.week_cn)[now.get(Calendar.DAY_OF_WEEK) - 1]);
        dateText.setText(new SimpleDateFormat("yyyy/MM/dd").format(now.getTime()));
    }
}
