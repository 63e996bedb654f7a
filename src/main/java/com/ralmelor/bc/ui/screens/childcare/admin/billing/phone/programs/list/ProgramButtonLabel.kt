/*
 * Returns a composable lambda with a RowScope receiver, so the program list can pass it as a
 * button's content; inside, the lines are stacked in a full-width column. The state enum is mapped
 * to a localized label and joined to the period with a middle dot. The next-invoice and warning
 * lines appear only when those values are set.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * A program's row in the list: name and amount, then period, state and next invoice, then the
 * warning (in the error colour) when there is one.
 */
internal fun programButtonLabel(program: ChildcareAdminBillingProgramsProgramData): @Composable RowScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        // SpaceBetween pushes the amount to the right edge, opposite the title.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            BCText(program.title, style = MaterialTheme.typography.titleMedium)
            BCText(program.amount)
        }
        // The when expression covers every enum value plus null, so adding a new state will not
        // compile until it is mapped here.
        val state = when (program.state) {
            ChildcareAdminBillingProgramsProgramState.ACTIVE -> stringResource(R.string.billing_program_state_active)
            ChildcareAdminBillingProgramsProgramState.INACTIVE -> stringResource(R.string.billing_program_state_inactive)
            ChildcareAdminBillingProgramsProgramState.DRAFT -> stringResource(R.string.billing_program_state_draft)
            ChildcareAdminBillingProgramsProgramState.ENDED -> stringResource(R.string.billing_program_state_ended)
            null -> null
        }
        // listOfNotNull drops the missing parts: a period P with an ACTIVE state gives "P · "
        // followed by the active label, a null period leaves only the label, and when both are
        // null the line is empty.
        BCText(listOfNotNull(program.period, state).joinToString(" · "), color = MaterialTheme.colorScheme.secondary)
        // nextTrigger is formatted into the next-invoice string resource; no line is added when it
        // is null.
        program.nextTrigger?.let { BCText(stringResource(R.string.billing_program_next_invoice, it)) }
        program.warning?.let { BCText(it, color = MaterialTheme.colorScheme.error) }
    }
}
