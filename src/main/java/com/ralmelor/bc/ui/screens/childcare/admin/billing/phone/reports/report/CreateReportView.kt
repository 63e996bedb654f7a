package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.ralmelor.bc.app.BCPreferences

/**
 * The report page of the server in a WebView, signed in through web-auth-redirect with the
 * model's headers. The loader is hidden once a page past the redirect has loaded; files the page
 * offers go to the model's download.
 */
internal fun createReportView(
    vm: IChildcareAdminBillingReportViewModel,
    displayLoader: MutableState<Boolean>
): (Context) -> View = { context ->
    WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.userAgentString = vm.headers()["User-Agent"]
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (!url.contains("web-auth-redirect")) displayLoader.value = false
            }
        }
        setDownloadListener { url, _, _, _, _ -> vm.download(url) }
        loadUrl(
            BCPreferences.getAppServerUrl() + "web-auth-redirect?path=/childcares/" + vm.childcareId +
                "/reports/" + vm.report + "%3Fapp%3Dtrue",
            vm.headers()
        )
    }
}
