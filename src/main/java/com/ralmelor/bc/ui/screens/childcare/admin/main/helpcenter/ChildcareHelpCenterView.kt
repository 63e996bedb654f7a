/*
 * Shows the childcare admin help center as a web page inside the shared admin layout. The WebView
 * is built once by the factory. The page address is loaded in the update callback, which runs
 * after creation and can run again on later recompositions.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.main.ChildcareAdminMainLayout
import com.ralmelor.bc.ui.screens.childcare.admin.main.ChildcareAdminMainLayoutTextTitle

@Composable
fun DisplayChildcareHelpCenter(nav: BCNavController, vm: IChildcareHelpCenterViewModel) {
    // Reloads every time the screen resumes.
    OnResume {
        vm.load()
    }
    ChildcareAdminMainLayout(
        nav = nav,
        vm = vm,
        title = {
            ChildcareAdminMainLayoutTextTitle(title = stringResource(id = R.string.childcare_admin_help_center_title))
        },
        content = {
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // The default WebViewClient keeps clicked links inside this WebView rather
                        // than handing them to an outside browser.
                        settings.javaScriptEnabled = true
                        webViewClient = WebViewClient()
                        // Together these start the page zoomed out to its full width and let the
                        // user zoom.
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.setSupportZoom(true)
                    }
                },
                update = { webView ->
                    webView.loadUrl("https://support.example/support/solutions/48000454950")
                }
            )
        }
    )
}
