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
        return WebView(context).also { thisApply ->
            thisApply.addJavascriptInterface(ChildcareAdminFamiliesOnlinePaymentJsBridge(scope, displayPaymentProgress, vm, nav, displayError, displayErrorMessage, thisApply, context, canceled), "BCAndroid")
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(thisApply, true)
            // Hidden until the payment page has finished loading
            thisApply.visibility = View.GONE
            thisApply.settings.apply {
                userAgentString = vm.headers()["User-Agent"]
                builtInZoomControls = false
                javaScriptEnabled = true
                displayZoomControls = true
                domStorageEnabled = true
            }
            thisApply.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            thisApply.webViewClient = ChildcareAdminFamiliesOnlinePaymentWebViewClient(context, vm, thisApply)
            thisApply.loadUrl(BCPreferences.getAppServerUrl() + "web-auth-redirect?path=/parents/" + parent.id + "/pay%3Fapp%3Dtrue%26ccid%3D" + vm.childcareId, vm.headers())

        }
    }
}
