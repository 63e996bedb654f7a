/*
 * Keeps navigation to the configured app server inside the WebView and hands every other link to
 * an outside app through an ACTION_VIEW intent. A URL counts as the app server's when its scheme
 * and host match the configured server URL. When a page finishes loading and is not the
 * auth-redirect step, the client hides the loader, shows the view and injects a script. That
 * script forwards the page's "submit-form" event to the BCAndroid bridge.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.ralmelor.bc.app.BCPreferences

class AuthRedirectWebViewClient(
    private val context: Context,
    private val displayLoader: MutableState<Boolean>,
    private val webView: WebView
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        /**
         * Once WebView is pointed to the redirect_url, redirect to render the form
         */
        if (!isAppServerUrl(request.url)) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                // no application can open this link
            }
            // Returning true stops the WebView from loading the foreign URL, whether or not an app
            // could open it.
            return true
        }
        // Replaces the user agent the factory set from vm.headers() with the platform default, and
        // the reload below sends no extra headers.
        view.settings.userAgentString = WebSettings.getDefaultUserAgent(context)
        view.loadUrl(request.url.toString())
        return true
    }

    private fun isAppServerUrl(uri: Uri): Boolean {
        val appServer = Uri.parse(BCPreferences.getAppServerUrl().toString())
        // With no host in the configured URL, every link counts as foreign and leaves the app.
        val appHost = appServer.host ?: return false
        return uri.scheme.equals(appServer.scheme, ignoreCase = true) &&
            uri.host.equals(appHost, ignoreCase = true)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (!url.contains("web-auth-redirect")) {
            // render
            displayLoader.value = false
            webView.visibility = View.VISIBLE
            // Runs after every finished page, because each load starts a new document without the
            // listener.
            view.loadUrl(
                """javascript:(function f() {
                                        document.addEventListener("submit-form", () => { BCAndroid.onFormSubmitted(); });
                                      })()"""
            )
        }
    }
}
