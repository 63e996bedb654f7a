/*
 * Shows an invoice web page under a back header with a title. The view model supplies the URL and
 * request headers: a WebView is built once in the AndroidView factory and loads that URL with
 * those headers in its update step. The User-Agent header is also set on the WebView, and the page
 * is scaled to fit the phone's width. The preview draws the screen with a preview nav controller
 * and each view model from PreviewDataProvider.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminOpenInvoice(nav : BCNavController, vm : IChildcareAdminOpenInvoicesViewModel) {
    BackHeaderLayout(
        nav = nav,
        title = stringResource(id = R.string.invoice_title)) { pv ->
        val currentContext = LocalContext.current
        // Read here so the screen width is ready when the factory computes the initial scale.
        val displayMetrics = currentContext.getResources().getDisplayMetrics()
        Column (
            modifier = Modifier
                .padding(pv),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The factory runs once to build the WebView, and update runs after it and again on
            // recomposition, calling loadUrl with the current vm.url and headers each time.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        webViewClient = WebViewClient()
                        settings.javaScriptEnabled = true
                        // If there is no User-Agent key this is null, and Android then uses the
                        // default user agent.
                        settings.userAgentString = vm.headers()["User-Agent"]
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = false
                        settings.setSupportZoom(true)
                        // For the initial scale below, a 1080-pixel-wide screen gives 1080 * 100 /
                        // 600 = 180 percent, so a page 600 pixels wide fills the width; integer
                        // division drops any remainder.
                        settings.textZoom = 100
                        //Set the scale for WebView to fit the page horizontally so the phone doesn't need to scroll horizontally
                        setInitialScale(displayMetrics.widthPixels * 100 / 600)

                        //Allow pinch to zoom without on-screen zoom buttons
                        settings.builtInZoomControls = true
                        settings.displayZoomControls = false
                    }
                },
                update = { view ->
                    view.loadUrl(vm.url, vm.headers())
                }
            )
        }
    }
}

@Preview
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class)
    data: ThemingPreviewData<IChildcareAdminOpenInvoicesViewModel>
) {
    ThemingPreview(data) {
        val childcarePreview = getPreviewBCNavController()
        DisplayChildcareAdminOpenInvoice(childcarePreview, data.data!!) // if data!! fails, you are missing something in PreviewDataProvider
    }
}
