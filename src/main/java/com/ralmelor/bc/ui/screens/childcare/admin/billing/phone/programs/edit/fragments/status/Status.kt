/*
 * Draws the status row of the program edit screen as an extension on the view model, so it can
 * read isCreation and call toggleStatus directly. It shows a title, a coloured label for the
 * program's current status and, when that status offers one, a clickable action. The action flows
 * back into the view model through toggleStatus(). Pausing goes through a confirmation dialog
 * first, while activating or resuming toggles at once.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramProgramState
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramProgramStateToggleAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.IChildcareAdminBillingProgramViewModel
import com.ralmelor.bc.ui.theme.colorLabelGreenBackground
import com.ralmelor.bc.ui.theme.colorLabelGreenForeground
import com.ralmelor.bc.ui.theme.components.BCLabel
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.FullClickableText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.confirmDialog

@Composable
fun IChildcareAdminBillingProgramViewModel.Status(program: ChildcareAdminBillingProgramData) {
    // A program that is still being created has no status to show or toggle, so nothing is drawn.
    if (isCreation) {
        return
    }
    // Modifier order matters here: the 15dp bottom padding comes before the background, so it
    // stays outside the coloured area, and the 10dp padding applied after it is inner spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weights 3, 4 and 3 split the width 30%, 40% and 30%. When there is no action, only
        // the first two children remain, so the title gets 3/7 of the width and the label 4/7.
        BCText(
            stringResource(R.string.billing_program_edit_status),
            modifier = Modifier.weight(3f),
            style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary)
        )
        Row(
            modifier = Modifier.weight(4f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both colour `when` expressions have no else branch, so a new status value will not
            // compile until it is given colours in each.
            val status = program.status.value
            val labelBg = when (status) {
                ChildcareAdminBillingProgramProgramState.ACTIVE -> colorLabelGreenBackground
                ChildcareAdminBillingProgramProgramState.INACTIVE -> MaterialTheme.colorScheme.errorContainer
                ChildcareAdminBillingProgramProgramState.DRAFT -> MaterialTheme.colorScheme.tertiary
                ChildcareAdminBillingProgramProgramState.ENDED -> MaterialTheme.colorScheme.secondary
            }
            val labelFg = when (status) {
                ChildcareAdminBillingProgramProgramState.ACTIVE -> colorLabelGreenForeground
                ChildcareAdminBillingProgramProgramState.INACTIVE -> MaterialTheme.colorScheme.error
                ChildcareAdminBillingProgramProgramState.DRAFT -> MaterialTheme.colorScheme.onTertiary
                ChildcareAdminBillingProgramProgramState.ENDED -> MaterialTheme.colorScheme.onSecondary
            }
            BCLabel(
                text = stringResource(status.label),
                backgroundColor = labelBg,
                contentColor = labelFg,
            )
        }

        // A status with a null action gets no action column at all, not an empty one.
        program.status.value.action?.let {
            Row(
                modifier = Modifier
                    .weight(3f)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The dialog holder is created on every composition, even when the action is not
                // PAUSE. Setting its value to true is what opens it, and confirming calls
                // toggleStatus().
                val pauseConfirmAlert = confirmDialog(
                    text = stringResource(R.string.billing_program_edit_status_inactive_warning),
                    confirmAction = { toggleStatus() }
                )
                FullClickableText(
                    stringResource(it.label)
                ) {
                    // Only PAUSE asks for confirmation. ACTIVATE and RESUME toggle immediately,
                    // and any other action does nothing when clicked.
                    when (it) {
                        ChildcareAdminBillingProgramProgramStateToggleAction.PAUSE -> pauseConfirmAlert.value =
                            true

                        ChildcareAdminBillingProgramProgramStateToggleAction.ACTIVATE,
                        ChildcareAdminBillingProgramProgramStateToggleAction.RESUME -> toggleStatus()

                        else -> {}
                    }
                }
            }
        }
    }
}
