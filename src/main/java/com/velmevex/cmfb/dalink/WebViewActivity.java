package com.velmevex.cmfb.dalink;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draroren.activity.AnalyticsActivity;

/**
 * Shows the web page of a grid item; its address comes in the extra "html_type_url".
 */
public class WebViewActivity extends AnalyticsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("html_type_url"));
    }
}
