package com.ralmelor.bc.ui

import android.content.Context
import android.content.Intent

/**
 * Opens url in the app's web view screen.
 */
fun startWebView(context: Context, url: String) {
    context.startActivity(Intent(context, WebViewActivity2::class.java).putExtra("url", url))
}
