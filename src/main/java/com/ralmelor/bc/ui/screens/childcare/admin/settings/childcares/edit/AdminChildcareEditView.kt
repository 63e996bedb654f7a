/*
 * Shows an admin screen for editing a childcare's name. Each time OnResume fires, the screen asks
 * the view model to load the childcare, then shows a text field bound to vm.name and a save
 * button. The keyboard's Done action and the button both call vm.save(nav) and pass it the
 * navigation controller. The button's loading state is read from vm.saving, and a preview renders
 * the screen with themed sample data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayAdminChildcareEdit(nav: BCNavController, vm: IAdminChildcareEditViewModel) {

    // The load sits inside OnResume rather than directly in the composable body, where it would
    // run again on every recomposition.
    OnResume {
        vm.loadChildcare()
    }

    BackHeaderLayout(
        nav,
        stringResource(R.string.adminchildcare_childcareinformation_title)
    ) { padding ->

        Column(
            Modifier
                .padding(padding)
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(all = 20.dp)
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(Modifier.fillMaxWidth()) {
                BCText(stringResource(R.string.adminchildcare_childcareinformation_field_name))

                // Done is the IME action so that submitting from the keyboard saves just as the
                // button does.
                val keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done
                )
                val keyboardActions = KeyboardActions(onDone = {
                    vm.save(nav)
                })
                BCTextField(
                    vm.name,
                    Modifier.fillMaxWidth(),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions
                )
            }
            Spacer(Modifier.height(20.dp))
            BCButtonGreen(
                onClick = {
                    vm.save(nav)
                },
                loading = vm.saving
            ) {
                Text(
                    text = stringResource(id = R.string.common_save),
                    color = MaterialTheme.colorScheme.surface,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IAdminChildcareEditViewModel>) {
    ThemingPreview(data = data) {
        DisplayAdminChildcareEdit(getPreviewBCNavController(), data.data!!)
    }
}
