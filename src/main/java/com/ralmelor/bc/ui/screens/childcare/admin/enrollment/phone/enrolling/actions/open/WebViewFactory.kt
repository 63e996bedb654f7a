/*
 * Builds the hidden WebView that shows an enrollment form from the app server. The view registers
 * the BCAndroid bridge, accepts cookies, enables JavaScript and DOM storage, and uses the view
 * model's User-Agent header. It attaches the photo-picking chrome client and the redirect client.
 * The first load goes to the server's web-auth-redirect page with the view model's headers. Its
 * path parameter carries "%3Fapp%3Dtrue", an encoded "?app=true" that stays part of the form path
 * rather than becoming a query on the redirect URL.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableState
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import kotlinx.coroutines.CoroutineScope

class WebViewFactory(
    private val vm: IChildcareAdminEnrollmentOpenEnrollingFormViewModel,
    private val scope: CoroutineScope,
    private val nav: BCNavController,
    private val saveFilePathCallback: MutableState<ValueCallback<Array<Uri>>?>,
    private val photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val displayLoader: MutableState<Boolean>
) : (Context) -> WebView {
    override fun invoke(ctx: Context): WebView {
        return WebView(ctx).apply {
            // The name must match the BCAndroid object called by the script that
            // AuthRedirectWebViewClient injects.
            addJavascriptInterface(
                FormSubmittedBridge(scope, vm, nav),
                "BCAndroid"
            )

            // Cookies from the app server, and third-party cookies for this view, are stored
            // across the redirect's loads.
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

            // The view stays hidden until AuthRedirectWebViewClient finishes a non-redirect page
            // and makes it visible.
            visibility = View.GONE
            settings.apply {
                userAgentString = vm.headers()["User-Agent"]
                builtInZoomControls = false
                javaScriptEnabled = true
                displayZoomControls = true
                domStorageEnabled = true
                allowFileAccess = false
            }
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webChromeClient = FileChooserChromeClient(
                saveFilePathCallback = saveFilePathCallback,
                photoPickerLauncher = photoPickerLauncher,
            )
            // The client receives this same view so it can change its visibility once the form has
            // rendered.
            webViewClient = AuthRedirectWebViewClient(
                context = ctx,
                displayLoader = displayLoader,
                webView = this
            )
            // log in new WebView client
            loadUrl(
                "${BCPreferences.getAppServerUrl()}web-auth-redirect?path=/enrollment/forms/answers/${vm.formId}%3Fapp%3Dtrue",
                vm.headers()
            )
        }
    }
}
