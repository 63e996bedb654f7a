/*
 * Shows a web page inside the app, taken from the url and title extras of the launching intent,
 * with back, forward and close buttons in a header. onCreate wires the views and accepts cookies,
 * including third-party ones. It also enables JavaScript and DOM storage, turns off the cache and
 * sets a user agent from app preferences. A WebViewClient keeps every navigation inside the view
 * and, after each page finishes, updates the back and forward buttons from the view's history. The
 * system back key steps through that history before leaving the activity.
 */
package com.ralmelor.bc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.utils.BCUtils;

import java.text.MessageFormat;
import java.util.logging.Level;

public class WebViewActivity2 extends BCActivity {

    WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview2);
        Intent intent = getIntent();
        String strUrl = intent.getStringExtra("url");
        Uri url = Uri.parse(strUrl);

        webView = findViewById(R.id.webview);
        // The navigation buttons are kept in fields because updateButtonStates reads them after
        // each page load.
        buttonBack = findViewById(R.id.button_back);
        buttonForward = findViewById(R.id.button_forward);
        TextView headerText = findViewById(R.id.header_text);
        String title = intent.getStringExtra("title");
        headerText.setText(title);

        findViewById(R.id.button_close).setOnClickListener(v -> finish());

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The third-party cookie setting applies per WebView, so it needs the view found above.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // Enable JavaScript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every page load from the network rather than from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Replaces the WebView's default user agent with the configured agent string and the app
        // version, joined by one space.
        settings.setUserAgentString(MessageFormat.format("{0} {1}", BCPreferences.getUserAgent(), BCPreferences.getAppVersion()));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Load all URLs within the WebView instead of opening an external browser
                view.loadUrl(request.getUrl().toString());
                // Returning true tells the WebView the request is already handled, since the URL
                // was just loaded into this same view.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors are only logged; the view is left showing whatever the WebView renders
                // for the failure.
                Log.e("WebView Error", "Error Code: " + error.getErrorCode() + ", Description: " + error.getDescription().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The buttons are refreshed here rather than in their click handlers, so links
                // followed inside the page update them too.
                updateButtonStates();
                // Only log whether cookies exist, never their values
                Log.d("WebView Log", "Cookies for " + url + ": " + (cookieManager.getCookie(url) != null ? "set" : "none"));
            }
        });


        buttonBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        buttonForward.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });

        if (url != null) {
            BCUtils.log(Level.INFO, "Opening in WebView: " + url);
            // The page loads last, so the client, settings and cookie rules above already apply to
            // it.
            webView.loadUrl(url.toString());
        }
    }

    private ImageButton buttonBack, buttonForward;
    /**
     * INVISIBLE rather than GONE keeps each button's space in the layout, so only its visibility
     * changes as the history grows or shrinks.
     */
    private void updateButtonStates() {
        // Show/hide buttons based on navigation history

        if (!webView.canGoBack()) {
            buttonBack.setVisibility(View.INVISIBLE);
        }
        else {
            buttonBack.setVisibility(View.VISIBLE);
        }

        if (!webView.canGoForward()) {
            buttonForward.setVisibility(View.INVISIBLE);
        }
        else {
            buttonForward.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when there is no earlier page does the
        // activity handle back as usual.
        if (webView.canGoBack()) {
            webView.goBack(); // Go to the previous page
        } else {
            super.onBackPressed(); // Default back button behavior
        }
    }

}
