/*
 * Embeds a server web page in the childcare admin layout. The composable loads the model through
 * OnResume, builds a web-auth-redirect url from the app server url and an escaped path, and places
 * a WebView filling the layout's content. The WebView requests that url once with the model's
 * session headers. The model must be both a layout model and a source of HTTP headers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.main.ChildcareAdminMainLayout
import com.ralmelor.bc.ui.screens.childcare.admin.main.ChildcareAdminMainLayoutTextTitle

/**
 * A tablet console: the server's web page for one area of the childcare, opened through
 * web-auth-redirect with the session headers, in the admin layout. path is the page's path with its
 * query, e.g. "/childcares/7/attendance?app=true&lg=en".
 */
@Composable
fun <VM> ChildcareAdminTabletConsole(
    nav: BCNavController,
    vm: VM,
    title: String,
    path: String,
) where VM : IChildcareAdminLayoutViewModel, VM : IBCHttpValues {
    // vm.load(nav) is handed to OnResume, so loading follows that helper rather than the first
    // composition.
    OnResume {
        vm.load(nav)
    }
    // Escaping "?", "&" and "=" keeps the page's own query inside the single path parameter, e.g.
    // "/childcares/7/staff?app=true&lg=en" becomes "/childcares/7/staff%3Fapp%3Dtrue%26lg%3Den".
    val url = BCPreferences.getAppServerUrl() + "web-auth-redirect?path=" +
        path.replace("?", "%3F").replace("&", "%26").replace("=", "%3D")
    // Gestures on the navigation menu are off, so the web page keeps the swipes.
    ChildcareAdminMainLayout(
        nav = nav,
        vm = vm,
        title = { ChildcareAdminMainLayoutTextTitle(title) },
        withGestureOnNavigationMenu = false,
    ) {
        // The factory runs only when the view is created, so a url built in a later recomposition
        // does not reload the page.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    // The served page runs with JavaScript on.
                    settings.javaScriptEnabled = true
                    // DOM storage lets the page keep local storage in the WebView.
                    settings.domStorageEnabled = true
                    // A plain WebViewClient keeps links inside this WebView instead of handing
                    // them to a browser.
                    webViewClient = WebViewClient()
                    // WebView sends these extra headers with this first request only, not with the
                    // page's later loads.
                    loadUrl(url, vm.headers())
                }
            }
        )
    }
}
