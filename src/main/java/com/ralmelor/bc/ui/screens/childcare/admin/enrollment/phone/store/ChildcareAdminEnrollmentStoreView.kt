/*
 * Shows the enrollment store instructions inside the admin enrollment layout, with an optional
 * video and a link that opens the enrollment site in another app. `vm.load()` is passed to
 * `OnResume`, and the view model's `videoURL` decides whether the video player is shown. A
 * `FrameLayout` holder is shared with `VideoPlayer`. Whenever that holder is non-null, its view is
 * drawn over the whole screen. The preview renders the same screen with preview data and a preview
 * nav controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store

import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.AdminMainScreenTitle
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.ChildcareAdminEnrollmentLayout
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.ClickableTextWithUrl
import com.ralmelor.bc.ui.theme.components.VideoPlayer
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
internal fun DisplayChildcareAdminEnrollmentStore(nav: BCNavController, vm: IChildcareAdminEnrollmentStoreViewModel) {
    // Holds the full-screen view that `VideoPlayer` may fill in. Null means no overlay is drawn.
    // `remember` keeps the same holder across recompositions.
    val webView = remember { mutableStateOf<FrameLayout?>(null) }
    OnResume {
        vm.load()
    }
    // The `Box` stacks its children, so the overlay added after the layout is drawn on top of it.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        ChildcareAdminEnrollmentLayout(
            nav, vm, { AdminMainScreenTitle(vm) },
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp, vertical = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BCText(
                    stringResource(R.string.enrollment_store_explanation_1),
                    style = bcTextStyleDefaults().copy(textAlign = TextAlign.Center),
                )
                Column(
                    Modifier
                        .padding(vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // No player is composed while `videoURL` is null.
                    val videoURL = vm.videoURL.value
                    if (videoURL != null) {
                        VideoPlayer(videoURL, fullScreenView = webView)
                    }
                }
                val url = "https://www.enrollment-site.example"
                ClickableTextWithUrl(
                    stringResource(R.string.enrollment_store_explanation_2, url),
                    url,
                    bcTextStyleDefaults(textAlign = TextAlign.Center),
                ) {
                    // `ACTION_VIEW` with the parsed URL lets the system choose an app that can
                    // open it. `it` is the value `ClickableTextWithUrl` passes to this handler,
                    // and it is used to start the activity.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    it.startActivity(intent)
                }
            }
        }
        // This comes after the layout inside the `Box`, so it covers the whole screen. The
        // `safeContent` insets keep it clear of system bars and cutouts. The factory returns the
        // existing `FrameLayout` rather than creating a new view.
        webView.value?.let { frameLayout ->
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeContent),
                factory = { frameLayout },
            )
        }
    }
}

@Preview
@Composable
internal fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminEnrollmentStoreViewModel>) {
    ThemingPreview(data) {
        // `data.data!!` requires the preview provider to supply a view model; a null value throws
        // when the preview renders.
        DisplayChildcareAdminEnrollmentStore(getPreviewBCNavController(), data.data!!)
    }
}
