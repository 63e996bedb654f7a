/*
 * Shows a billing settings screen with a back header where a tax ID is entered, plus a Save button
 * in the bottom bar. The view keeps no state of its own. It asks the view model to load through
 * OnResume, binds the text field to the view model's taxId, shows the view model's saving flag on
 * the button and passes the nav controller into save. The form sits in a vertically scrolling
 * surface inside the layout's padding. A preview renders the screen from themed sample data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminBillingSettingsTax(nav: BCNavController, vm: IChildcareAdminBillingSettingsTaxViewModel) {

    // Loading is handed to OnResume, so when it runs depends on that helper; the view starts no
    // other load.
    OnResume {
        vm.load()
    }

    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.billing_settings_tax_title),
        bottomBar = {
            // Buttons Row
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
            ) {
                // The loading state follows vm.saving. Passing nav into save leaves any navigation
                // after saving to the view model rather than the view.
                BCButtonGreen(
                    loading = vm.saving,
                    onClick = { vm.save(nav) },
                ) {
                    BCText(stringResource(R.string.save))
                }
            }
        },
    ) { padding ->
        Surface(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(20.dp)
            ) {
                BCText(stringResource(R.string.billing_settings_tax_tax_id))
                // The explanation is styled smaller, italic and in the secondary color, so it
                // reads as a hint under the label.
                BCText(stringResource(R.string.billing_settings_tax_tax_id_explanation), textStyle = bcTextStyleDefaults(
                    fontSize = 12.sp,
                    fontStyle = FontStyle.Italic,
                    lineHeight = 14.sp,
                    color = MaterialTheme.colorScheme.secondary
                ))
                Spacer(modifier = Modifier.height(10.dp))
                // The field is given vm.taxId directly, so edits go to the view model's state,
                // which save later uses.
                BCTextField(vm.taxId, modifier = Modifier.fillMaxWidth(), placeHolderText = stringResource(R.string.billing_settings_tax_enter_a_tax_id))
            }
        }
    }
}

@Composable
@Preview(device = "spec:width=312dp,height=1284dp,dpi=320")
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingSettingsTaxViewModel>) {
    ThemingPreview(data) {
        // data.data!! throws if the preview provider supplies null data, so every preview case
        // must carry a view model.
        DisplayChildcareAdminBillingSettingsTax(
            nav = previewBCNavController,
            vm = data.data!!,
        )
    }
}
