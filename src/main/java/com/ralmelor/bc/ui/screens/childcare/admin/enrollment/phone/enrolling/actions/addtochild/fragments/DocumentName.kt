/*
 * Renders the part of the screen where a document name is typed when adding a form to an existing
 * child. It shows a padded, background-colored column holding one full-width text field bound to
 * the view model's document, and the keyboard's Done action clears focus.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.fragments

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
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.IChildcareAdminEnrollmentAddFormToExistingChildViewModel
import com.ralmelor.bc.ui.theme.components.BCBasicTextField

/**
 * Declared as an extension on the view model interface so the body reads document straight from
 * the receiver.
 */
@Composable
fun IChildcareAdminEnrollmentAddFormToExistingChildViewModel.Document() {
    val focusManager = LocalFocusManager.current
    // The top padding comes before background, so that 20 dp gap stays outside the colored area,
    // while the later 20/10 dp padding insets the field inside it.
    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BCBasicTextField(
            document,
            Modifier.fillMaxWidth(),
            label = stringResource(R.string.enrollment_add_form_to_existing_child_document_name),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        )
    }
}
