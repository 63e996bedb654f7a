/*
 * Builds the payment WebView when given a Context. It registers the JavaScript bridge under the
 * name the injected script calls, enables cookies and scripts, and hides the view. It then starts
 * loading the authenticated redirect to the parent's payment page. The WebViewClient takes over
 * from that first load and shows the view.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView

import androidx.compose.runtime.MutableState

import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import kotlinx.coroutines.CoroutineScope

class ChildcareAdminFamiliesOnlinePaymentWebViewFactory(
        private val parent: ChildcareAdminFamiliesOnlinePaymentViewModel.ParentData,
        private val vm: IChildcareAdminFamiliesOnlinePaymentViewModel,
        private val scope: CoroutineScope,
        private val displayPaymentProgress: MutableState<Boolean>,
        private val nav: BCNavController,
        private val displayError: MutableState<Boolean>,
        private val displayErrorMessage: MutableState<Pair<String, () -> Unit>>,
        private val canceled: MutableState<Boolean>
) : Function1<Context, WebView> {

    override fun invoke(context: Context): WebView {
        return WebView(context).also { webView ->
            webView.addJavascriptInterface(ChildcareAdminFamiliesOnlinePaymentJsBridge(scope, displayPaymentProgress, vm, nav, displayError, displayErrorMessage, webView, context, canceled), "BCAndroid")
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Third-party cookies have to be enabled per WebView.
            cookieManager.setAcceptThirdPartyCookies(webView, true)
            // Hidden until the payment page has finished loading
            webView.visibility = View.GONE
            webView.settings.apply {
                // This user agent is used only until the client's first overridden navigation
                // resets it.
                userAgentString = vm.headers()["User-Agent"]
                builtInZoomControls = false
                javaScriptEnabled = true
                displayZoomControls = true
                domStorageEnabled = true
            }
            webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            webView.webViewClient = ChildcareAdminFamiliesOnlinePaymentWebViewClient(context, vm, webView)
            // The path value is percent-encoded so its query stays inside the path parameter. For
            // parent id 42 and childcare 7 it decodes to /parents/42/pay?app=true&ccid=7. The
            // headers are sent on this load only.
            webView.loadUrl(BCPreferences.getAppServerUrl() + "web-auth-redirect?path=/parents/" + parent.id + "/pay%3Fapp%3Dtrue%26ccid%3D" + vm.childcareId, vm.headers())

        }
    }
}
