/*
 * Draws the phone enrollment bottom bar as one full-width row of five borderless buttons:
 * families, waitlist, forms, enrolling and store. The class keeps the navigation controller and
 * the layout view model. invoke passes both to every click handler and the view model to every
 * label, so all five buttons act on the same shared state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground

/**
 * Holds only the two dependencies that the buttons' click handlers and labels are built from.
 */
internal class ChildcareAdminEnrollmentBottomBar(
    private val nav: BCNavController,
    private val vm: IChildcareAdminLayoutViewModel
) {

    /**
     * The scope argument is not read; the weights below use the scope of the Row created here.
     */
    @Composable
    fun invoke(scope: RowScope) {
        // Every child is weighted, so no free space is left for SpaceBetween to spread. Top
        // alignment lines up labels of different heights at their tops.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Each button has weight 1f, so a 400 dp bar gives each of the five buttons 80 dp.
            BCButtonNoBackground(
                onClick = EnrollmentFamiliesButtonClick(nav, vm),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(2.dp),
                content = EnrollmentFamiliesButtonLabel(vm),
            )
            BCButtonNoBackground(
                onClick = EnrollmentWaitlistButtonClick(nav, vm),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(2.dp),
                content = EnrollmentWaitlistButtonLabel(vm),
            )
            BCButtonNoBackground(
                onClick = EnrollmentFormsButtonClick(nav, vm),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(2.dp),
                content = EnrollmentFormsButtonLabel(vm),
            )
            BCButtonNoBackground(
                onClick = EnrollmentEnrollingButtonClick(nav, vm),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(2.dp),
                content = EnrollmentEnrollingButtonLabel(vm),
            )
            BCButtonNoBackground(
                onClick = EnrollmentStoreButtonClick(nav, vm),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(2.dp),
                content = EnrollmentStoreButtonLabel(vm),
            )
        }
    }
}
