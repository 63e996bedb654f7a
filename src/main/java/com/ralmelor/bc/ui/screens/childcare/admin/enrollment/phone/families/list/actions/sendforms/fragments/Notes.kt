/*
 * Draws the notes section of the send-admission-forms form as an extension on the form's view
 * model interface. It shows a semibold heading, then a smaller italic explanation in the secondary
 * color, then a fixed-height text field inside a background-colored column. The field reads
 * `notes` straight from the receiver, and its Done key action only clears focus.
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
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.IChildcareAdminEnrollmentSendAdmissionFormsViewModel
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
fun IChildcareAdminEnrollmentSendAdmissionFormsViewModel.Notes() {
    // Chained paddings give 10dp at the start and end plus 20dp above, with no bottom padding, so
    // the explanation sits directly under the heading.
    BCText(
        text = stringResource(R.string.enrollment_send_forms_notes),
        modifier = Modifier
            .padding(horizontal = 10f.dp)
            .padding(top = 20f.dp),
        style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold),
    )

    // Font size and line height are both 14sp, so wrapped lines of the explanation sit close
    // together, and the 10dp bottom padding separates it from the field.
    BCText(
        text = stringResource(R.string.enrollment_send_forms_notes_explanation),
        modifier = Modifier
            .padding(horizontal = 10f.dp)
            .padding(bottom = 10f.dp),
        style = bcTextStyleDefaults(
            fontStyle = FontStyle.Italic,
            fontSize = 14f.sp,
            lineHeight = 14f.sp,
            color = MaterialTheme.colorScheme.secondary
        ),
    )

    // The background is applied before both paddings, so the color fills the whole padded area.
    // The paddings add up to 20dp at each side and 10dp above and below the field.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(10f.dp)
            .padding(horizontal = 10f.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The focus manager is read during composition so that the Done callback can clear focus
        // later, which normally dismisses the soft keyboard.
        val focusManager = LocalFocusManager.current

        // Equal minLines and maxLines of 5 keep the field five lines tall, whether it is empty or
        // full.
        BCBasicTextField(
            value = notes,
            modifier = Modifier.fillMaxWidth(),
            maxLines = 5,
            minLines = 5,
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        )
    }
}
