/*
 * Shows a web page full screen: the page layout goes into the base container, the top bar is
 * hidden, and the WebView loads the text of the intent's url extra.
 */
package com.garrilix.gecco.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.garrilix.gecco.R;
import com.garrilix.gecco.foundation.BaseActivity;

/**
 * Shows the page of the "url" extra.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addMidView(R.layout.activity_web);

        hideTopLayout();

        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
