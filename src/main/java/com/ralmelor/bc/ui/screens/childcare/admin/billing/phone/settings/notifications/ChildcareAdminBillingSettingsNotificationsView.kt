/*
 * Builds the billing notification settings screen as a back-header layout with a save button in
 * its bottom bar and a scrollable surface around the content composable as its body. The view
 * model drives all of it: load() runs through OnResume, the saving flag sets the button's loading
 * state, and save receives the nav controller. A preview renders the screen once for each view
 * model that the provider supplies, inside the theming preview wrapper.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminBillingSettingsNotifications(nav: BCNavController, vm: IChildcareAdminBillingSettingsNotificationsViewModel) {
  OnResume { vm.load() }

  BackHeaderLayout(
    nav,
    stringResource(R.string.billing_settings_notifications_title),
    bottomBar = {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(all = 5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
      ) {
        // save gets nav, so any navigation after saving is decided inside the view model rather
        // than here.
        BCButtonGreen(onClick = { vm.save(nav) }, loading = vm.saving) {
          Text(stringResource(R.string.save))
        }
      }
    },
  ) { paddings ->
    Surface(
      modifier = Modifier
        .padding(paddings)
        .fillMaxSize()
        .verticalScroll(rememberScrollState()),
    ) {
      DisplayChildcareAdminBillingSettingsNotificationsContent(vm)
    }
  }
}

@Preview
@Composable
fun Preview(@PreviewParameter(provider = PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingSettingsNotificationsViewModel>) {
  ThemingPreview(data) {
    val navController = previewBCNavController
    // data.data!! throws if a provider entry has no view model, so every preview case must supply
    // one.
    DisplayChildcareAdminBillingSettingsNotifications(nav = navController, vm = data.data!!)
  }
}
