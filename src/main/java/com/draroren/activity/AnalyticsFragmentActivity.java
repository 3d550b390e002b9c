package com.draroren.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that hold support fragments.
 */
public class AnalyticsFragmentActivity extends FragmentActivity {
}
