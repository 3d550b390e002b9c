package com.velmevex.cmfb.dalink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher's entry and the screen the car link brings back: hands over to the home screen.
 */
public class LogoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, CarActivity.class));
        finish();
    }
}
