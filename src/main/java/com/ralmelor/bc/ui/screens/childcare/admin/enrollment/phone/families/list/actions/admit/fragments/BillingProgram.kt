/*
 * Renders the billing program picker on the admission screen as an extension of the admission view
 * model interface. It takes its options from billingPrograms and passes the user's choice back
 * through selectBillingProgram.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.IChildcareAdminEnrollmentAdmitChildViewModel
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
fun IChildcareAdminEnrollmentAdmitChildViewModel.BillingProgram() {
    // With an empty billingPrograms list, neither the label nor the dropdown is emitted.
    if(billingPrograms.value.isNotEmpty()) {
        // The two padding calls add up: 10dp on every side plus another 10dp on top, so the label
        // gets 20dp of top spacing.
        BCText(
            text =   stringResource(R.string.enrollment_families_admit_child_billing_program),
            modifier = Modifier
                .padding(10.dp)
                .padding(top = 10.dp),
            style = bcTextStyleDefaults(
                fontWeight = FontWeight.SemiBold
            )
        )

        DropDownField(
            dataHolder = DropDownHolder(
                listOf(
                    *billingPrograms.value.map {
                        // Each program's name fills both of the first two fields, and its
                        // selecting flag is passed as the third. The program object itself is
                        // attached as data.
                        DropDownItemField(
                            it.name,
                            it.name,
                            it.selecting,
                            data = it,
                        )
                    }.toTypedArray()
                )
            ),
            backgroundColor = MaterialTheme.colorScheme.background,
            onChoseItem = { selectBillingProgram(it) }
        )
    }
}
