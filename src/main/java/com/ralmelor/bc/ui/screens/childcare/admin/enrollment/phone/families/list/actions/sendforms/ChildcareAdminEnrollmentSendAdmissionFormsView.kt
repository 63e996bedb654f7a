/*
 * Shows the screen for sending admission forms to a family or a child. The view model loads once
 * for each set of route arguments. The screen is a scrolling, surface-coloured column of the
 * title, forms selection, recipient and notes fragments, with a centred send button in the bottom
 * bar. Both load and send receive familyId and childId, either of which may be null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.fragments.FormsSelection
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.fragments.Notes
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.fragments.Recipient
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.fragments.Title
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Sending admission forms: title, forms, recipient and notes, then the send button. The family,
 * child and preselected forms come from the route and are loaded once.
 */
@Composable
fun DisplayChildcareAdminEnrollmentSendAdmissionForms(
    nav: BCNavController,
    familyId: Long?,
    childId: String?,
    selectedForms: List<Long>,
    viewModel: IChildcareAdminEnrollmentSendAdmissionFormsViewModel,
) {
    // LaunchedEffect restarts only when a key changes, compared with equals. Load therefore runs
    // on first composition and again for new route arguments, but not on recomposition, and a new
    // list equal to the old selectedForms does not restart it.
    LaunchedEffect(familyId, childId, selectedForms) {
        viewModel.load(familyId, childId, selectedForms)
    }
    // viewModel.loading is read with .value, so the header's loader follows it.
    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.enrollment_send_forms),
        loading = viewModel.loading.value,
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // send gets nav and the two route ids but not selectedForms. Only load receives
                // the preselected forms.
                BCButtonGreen(
                    onClick = { viewModel.send(nav, familyId, childId) },
                    content = ComposableSingletonsChildcareAdminEnrollmentSendAdmissionFormsViewKt.sendFormsLabel,
                )
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(rememberScrollState()),
        ) {
            // The four fragments are extensions on the view model and compose top to bottom in
            // this order.
            viewModel.Title()
            viewModel.FormsSelection()
            // Recipient is the only fragment that also gets nav and the route's familyId.
            viewModel.Recipient(nav, familyId)
            viewModel.Notes()
        }
    }
}
