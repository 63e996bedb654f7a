/*
 * Builds the WebView that hosts the online invoice payment page and passes its outcome into
 * Compose state owned by the calling screen. The view starts hidden and first loads an
 * authenticating redirect sent with the view model's headers. Once a page without the redirect
 * marker finishes, the loader is cleared and the view is shown. On app-server pages, a script then
 * subscribes to the page's payment events. Those events call the BCAndroid bridge object, and each
 * bridge method acts only while the current URL shares scheme, host and port with the app server.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("SetJavaScriptEnabled")
internal class PaymentWebViewFactory(
    private val invoice: ChildcareAdminInvoicePaymentViewModel.InvoiceData,
    private val vm: IChildcareAdminInvoicePaymentViewModel,
    private val scope: CoroutineScope,
    private val displayPaymentProgress: MutableState<Boolean>,
    private val nav: BCNavController,
    private val displayError: MutableState<Boolean>,
    private val displayErrorMessage: MutableState<Pair<String, () -> Unit>?>,
    private val scroll: ScrollState
) : (Context) -> WebView {
    private fun isAppServerPage(url: String?): Boolean {
        if (url == null) return false
        val page = Uri.parse(url)
        // The server URL is read again on every call, so each bridge callback checks against the
        // current preference value.
        val server = Uri.parse(BCPreferences.getAppServerUrl().toString())
        return page.scheme.equals(server.scheme, ignoreCase = true) &&
                page.host.equals(server.host, ignoreCase = true) &&
                page.port == server.port
    }

    override fun invoke(context: Context): WebView {
        val webView = WebView(context)
        // JavascriptInterface methods are called on a WebView background thread, so each one
        // launches its work in scope and reads webView.url there.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun onPaymentConfirmed() {
                scope.launch {
                    if (isAppServerPage(webView.url)) {
                        confirmPayment(displayPaymentProgress, vm, nav)
                    }
                }
            }

            @JavascriptInterface
            fun onPaymentError(message: String) {
                scope.launch {
                    if (isAppServerPage(webView.url)) {
                        showPaymentError(displayPaymentProgress, displayError, displayErrorMessage, message)
                    }
                }
            }

            // Unlike onPaymentError, this hides the web view, logs the page's message, and shows a
            // generic error whose action pops the back stack.
            @JavascriptInterface
            fun processError(message: String) {
                scope.launch {
                    if (isAppServerPage(webView.url)) {
                        webView.visibility = View.GONE
                        displayPaymentProgress.value = false
                        displayError.value = true
                        BCUtils.log(Level.SEVERE, "invoice online payment failure: $message")
                        displayErrorMessage.value = context.getString(R.string.unknown_error) to { nav.popBackStack() }
                    }
                }
            }

            @JavascriptInterface
            fun onPaymentInProgress() {
                scope.launch {
                    if (isAppServerPage(webView.url)) {
                        showPaymentInProgress(scroll, displayPaymentProgress)
                    }
                }
            }
        }, "BCAndroid")
        // Cookie acceptance is a process-wide CookieManager setting, while third-party cookies are
        // enabled for this view only.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // Stays hidden until a page whose URL lacks the redirect marker finishes loading.
        webView.visibility = View.GONE
        webView.settings.let { settings ->
            settings.userAgentString = vm.headers()["User-Agent"]
            settings.builtInZoomControls = true
            settings.javaScriptEnabled = true
            settings.displayZoomControls = true
            settings.domStorageEnabled = true
        }
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.webViewClient = object : WebViewClient() {
            // Every later navigation is reloaded here after resetting the user agent to the system
            // default. These pages are fetched without vm.headers(), and returning true stops the
            // WebView's own load.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                view.settings.userAgentString = WebSettings.getDefaultUserAgent(context)
                view.loadUrl(request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // For example, finishing .../web-auth-redirect?path=... leaves the loader on and
                // the view hidden. Only a later page without that text reveals the view.
                if (!url.contains("web-auth-redirect")) {
                    vm.displayLoader.value = false
                    webView.visibility = View.VISIBLE
                    // Forward the page's payment events to the BCAndroid bridge
                    if (isAppServerPage(url)) view.loadUrl("javascript:(function f() {\n" +
                            "                                                        document.addEventListener(\"payment-done\", () => { BCAndroid.onPaymentConfirmed(); });\n" +
                            "                                                        document.addEventListener(\"payment-failed\", (e) => { BCAndroid.onPaymentError(e.detail.message); });\n" +
                            "                                                        document.addEventListener(\"payment-progress\", (e) => { BCAndroid.onPaymentInProgress(); });\n" +
                            "                                                        document.addEventListener(\"process-error\", (e) => { BCAndroid.processError(e.detail.message); });\n" +
                            "                                                      })()")
                }
            }
        }
        // The inner query is percent-encoded (%3F, %3D), so app=true travels inside the path
        // parameter rather than as a parameter of the redirect URL itself. The view model's
        // headers accompany only this first request.
        webView.loadUrl(BCPreferences.getAppServerUrl() + "web-auth-redirect?path=/invoices/pay/${invoice.id}%3Fapp%3Dtrue", vm.headers())
        return webView
    }
}
