/*
 * Renders the billing charge library settings screen: a back-header layout with a save action and
 * a scrollable body that holds one auto-save switch. The composable keeps no state of its own and
 * reads every value from the view model. It sends the save and auto-save changes back to that view
 * model, and saving also hands over the navigation controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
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
fun DisplayChildcareAdminBillingSettingsChargeLibrary(nav : BCNavController, vm : IChildcareAdminBillingSettingsChargeLibraryViewModel) {
    // Runs load on every resume, not only on first composition, so returning to this screen
    // refreshes its values.
    OnResume { vm.load() }
    BackHeaderLayout(
        nav,
        stringResource(R.string.billing_charge_library_title),
        actions = {
            Row(Modifier.fillMaxWidth().padding(5.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // The saving flag drives the button's loading state while save runs.
                BCButtonGreen(onClick = { vm.save(nav) }, loading = vm.saving) { }
            }
        }
    ) {
        // Padding from the layout keeps the body clear of the header, and the scroll state
        // survives recomposition.
        Surface(modifier = Modifier.padding(it).fillMaxSize().verticalScroll(rememberScrollState())) {
            Column {
                // Tapping the row or the switch toggles automatic saving
                Row(
                    Modifier.fillMaxWidth().clickable { vm.setAutoSave(!vm.autoSave.value) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The switch passes the new checked value, while the row above passes the
                    // negation of the current one, and both go through setAutoSave.
                    Switch(checked = vm.autoSave.value, onCheckedChange = { vm.setAutoSave(it) })
                }
            }
        }
    }
}

@Composable
@Preview
fun Preview(@PreviewParameter(PreviewDataProvider::class) data : ThemingPreviewData<IChildcareAdminBillingSettingsChargeLibraryViewModel>) {
    ThemingPreview(data) {
        // The preview needs the provider to supply a view model, because a null one fails at the
        // non-null assertion.
        DisplayChildcareAdminBillingSettingsChargeLibrary(previewBCNavController, data.data!!)
    }
}
