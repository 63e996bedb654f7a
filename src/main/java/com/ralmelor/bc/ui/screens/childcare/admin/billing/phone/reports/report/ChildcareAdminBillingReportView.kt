/*
 * Shows a billing report screen: a back-header layout titled with the view model's report name
 * holds a classic Android view made by createReportView, with a progress spinner drawn over it
 * while a shared boolean state is true. The displayLoader state is created here and passed into
 * createReportView, so the report view code can clear it and hide the spinner. A preview renders
 * the screen with a fake view model through ThemingPreview.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminBillingReport(nav : BCNavController, vm : IChildcareAdminBillingReportViewModel) {
    // Remembered so the flag survives recomposition; it starts true, so the spinner shows until
    // the flag is set to false.
    val displayLoader = remember {
        mutableStateOf(true)
    }

    BackHeaderLayout(
        nav = nav,
        title = vm.reportName
    ) { paddingValues ->
        Column (
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
            val lifecycleOwner = LocalLifecycleOwner.current

            // createReportView(vm, displayLoader) is evaluated on each recomposition and returns
            // the factory, but AndroidView calls that factory only when it creates the view.
            AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = createReportView(vm, displayLoader)
                )
                // In a Box, later children draw on top, so this spinner sits over the report view.
                // Reading displayLoader.value here makes this scope recompose when the flag
                // changes.
                if (displayLoader.value) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start

                    ) {
                        Spacer(modifier = Modifier.height(20.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            // One value sets both height and width, giving a 50dp square. The 14dp
                            // end padding makes the centered item 64dp wide, so the spinner sits
                            // 7dp left of the row's center.
                            val progressSize = 50f
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(start = 0.dp, top = 0.dp, end = 14.dp, bottom = 0.dp)
                                    .height(progressSize.dp)
                                    .width(progressSize.dp),
                                color = MaterialTheme.colorScheme.primary,
                                trackColor = MaterialTheme.colorScheme.surface,
                            )
                        }
                    }
                }
            }

        }
    }
}


/**
 * Supplies one preview item: the fake view model with a theme lambda that just invokes the content
 * unchanged.
 */
private class FakePreviewDataProvider : PreviewParameterProvider<ThemingPreviewData<IChildcareAdminBillingReportViewModel>> {
    override val values: Sequence<ThemingPreviewData<IChildcareAdminBillingReportViewModel>>
        get() = sequenceOf(ThemingPreviewData(
            data = FakeChildcareAdminBillingReportViewModel(), theme = { _, content -> content() }
        ))
}

@Composable
@Preview(showSystemUi = true)
fun Preview(@PreviewParameter(FakePreviewDataProvider::class) data : ThemingPreviewData<IChildcareAdminBillingReportViewModel>) {
    // The non-null assertion on data.data holds in the preview because the provider above always
    // sets data to the fake view model.
    ThemingPreview(data = data) {
        val navController = getPreviewBCNavController()
        DisplayChildcareAdminBillingReport(
            nav = navController,
            vm = data.data!!
        )
    }
}
