/*
 * Renders the onboarding billing screen from any IOnboardingBillingViewModel, so a preview can
 * supply fake data. OnResume triggers load, and the stat groups the view model publishes are drawn
 * as cards inside a back-header layout. Because stats is a Compose State, reading its value here
 * recomposes the cards whenever the view model replaces the list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats.ChildcareStatsCards
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayOnbordingBillingView(nav: BCNavController, vm: IOnboardingBillingViewModel) {
    // load is handed to OnResume instead of being called in the composable body, which
    // recomposition can run many times.
    OnResume {
        vm.load(nav)
    }
 BackHeaderLayout(nav, headerContent = {

 }) {
     // The header's content padding is applied before the surface background, and the 20 dp
     // padding after it, so the cards sit 20 dp inside a background that starts below the header.
     Column(
         Modifier
             .padding(it)
             .fillMaxSize()
             .background(MaterialTheme.colorScheme.surface)
             .padding(20.dp)) { ChildcareStatsCards(groups = vm.stats.value
             )
     }
 }
}




@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IOnboardingBillingViewModel>) {
    ThemingPreview(data){
        DisplayOnbordingBillingView(nav = previewBCNavController, data.data!!);
    }

}
