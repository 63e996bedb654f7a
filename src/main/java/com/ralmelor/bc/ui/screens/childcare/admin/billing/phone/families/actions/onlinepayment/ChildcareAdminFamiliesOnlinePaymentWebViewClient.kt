/*
 * Drives page loading in the payment WebView. It keeps every navigation inside the same view and
 * reveals the page only once it is past the auth redirect. At that point it wires the page's DOM
 * payment events to the bridge registered as BCAndroid.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import android.content.Context
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class ChildcareAdminFamiliesOnlinePaymentWebViewClient(
        private val context: Context,
        private val vm: IChildcareAdminFamiliesOnlinePaymentViewModel,
        private val webView: WebView
) : WebViewClient() {

    /**
     * Returning true stops the WebView's default handling, and the URL is loaded again here after
     * the user agent is reset to the platform default. This replaces the one the factory set from
     * the view model headers, and those headers are not sent on these loads.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        view.settings.userAgentString = WebSettings.getDefaultUserAgent(context)
        view.loadUrl(request.url.toString())

        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // Once past the auth redirect, show the page and forward its payment events to the BCAndroid bridge
        if (!url.contains("web-auth-redirect")) {
            vm.displayLoader.value = false
            webView.visibility = View.VISIBLE
            view.loadUrl("""javascript:(function f() {
                                                        document.addEventListener("payment-done", () => { BCAndroid.onPaymentConfirmed(); });
                                                        document.addEventListener("payment-progress", () => { BCAndroid.onPaymentProgress(); });
                                                        document.addEventListener("payment-canceled", () => { BCAndroid.onPaymentCanceled(); });
                                                        document.addEventListener("payment-failed", (e) => { BCAndroid.onPaymentError(e.detail.message); });
                                                        document.addEventListener("process-error", (e) => { BCAndroid.processError(e.detail.message); });
                                                      })()""")
        }
    }
}
