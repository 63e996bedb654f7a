/*
 * Renders the parent-invitation step of the admit-child flow: a semibold heading, then a dropdown
 * listing every InviteParentsData value. Both composables are extensions on the view model
 * interface, so they read parentInvitation and call selectParentInvitation directly. Each
 * recomposition marks the chosen entry from the view model's value, and a pick is handed back to
 * it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.IChildcareAdminEnrollmentAdmitChildViewModel
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.BCText

@Composable
fun IChildcareAdminEnrollmentAdmitChildViewModel.ParentsInvitation() {
    // The two padding modifiers stack, so the heading gets 20dp above it and 10dp on every other
    // side.
    BCText(stringResource(R.string.enrollment_families_admit_child_invite_parents),
        modifier = Modifier
            .padding(10.dp)
            .padding(top = 10.dp),
        style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold))
    Classroom()
}

@Composable
private fun IChildcareAdminEnrollmentAdmitChildViewModel.Classroom() {
    val color = MaterialTheme.colorScheme.background
    val list = ChildcareAdminEnrollmentAdmitChildViewModel.InviteParentsData.values()
        .map {
            // The localized label fills both text slots, and the enum value rides along as the
            // payload. The selected flag is rebuilt from parentInvitation on every recomposition,
            // so the view model's value decides which entry shows as chosen.
            DropDownItemField(stringResource(it.label), stringResource(it.label), mutableStateOf(parentInvitation.value == it), it)
        }
    DropDownField(
        DropDownHolder(list),
        backgroundColor = color,
        onChoseItem = { selectParentInvitation(it) }
    )
}
