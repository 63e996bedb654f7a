package com.ralmelor.bc.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the intent's data URI (the parent billing page) inside the app.
 */
public class WebViewActivity extends BCActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());

        Uri url = getIntent().getData();
        if (url != null) {
            webView.loadUrl(url.toString());
        }
    }
}
