/*
 * Draws the title section of the send-admission-forms form as an extension on its view model
 * interface. It shows a semibold label above a single text field inside a background-colored
 * column. The field displays `title` from the receiver and reports each edit back through
 * `onTitleChanged`.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.IChildcareAdminEnrollmentSendAdmissionFormsViewModel
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
fun IChildcareAdminEnrollmentSendAdmissionFormsViewModel.Title() {

    // Chained paddings give 10dp on every side plus another 10dp on top, for 20dp in all above the
    // label.
    BCText(
        text = stringResource(R.string.enrollment_send_forms_title_field),
        modifier = Modifier
            .padding(10f.dp)
            .padding(top = 10f.dp),
        style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold),
    )

    // As in the notes section, the background sits outside both paddings, leaving 20dp at the
    // sides and 10dp above and below the field.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(10f.dp)
            .padding(horizontal = 10f.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val focusManager = LocalFocusManager.current

        // Only the text of each updated value is handed to onTitleChanged, and nothing else the
        // value carries is passed on. No line limits are set, so the field uses the component's
        // own line settings.
        BCBasicTextField(
            value = title,
            onValueChange = { updatedValue -> onTitleChanged(updatedValue.text) },
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        )
    }
}
