/*
 * Supplies the admit-child screen previews with two fake view models built on the preview base,
 * one for each visual state. The first shows an incomplete form with error messages and an empty
 * start date, and the second shows a completed form with no errors. Each object overrides only
 * what differs and inherits the rest.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.BillingProgramData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.ChildData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.ClassData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ChildcareAdminEnrollmentAdmitChildViewModel.InviteParentsData
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import org.threeten.bp.LocalDate

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentAdmitChildViewModel>() {
    override fun data() = listOf(
        object : PreviewChildcareAdminEnrollmentAdmitChildViewModel() {
            // The second field is null here but an age string in the second preview, so both forms
            // of the child data render.
            override val child = mutableStateOf(ChildData("Jamie Doe", null))
            override val classes = mutableStateOf(listOf(ClassData(1, "Class 01", false)))
            // Overrides the base's null so the class error message appears.
            override val classesError = mutableStateOf<String?>("Please select a classroom")
            override val billingPrograms = mutableStateOf(listOf(BillingProgramData(1, "Stringtough", false)))
            override val startDate = mutableStateOf<LocalDate?>(null)
            // Same pattern for the start date: a null date together with its error text.
            override val startDateError = mutableStateOf<String?>("Start date is mandatory")
            override val parentInvitation = mutableStateOf(InviteParentsData.ONE_DAY_BEFORE)
        },
        object : PreviewChildcareAdminEnrollmentAdmitChildViewModel() {
            override val child = mutableStateOf(ChildData("Jamie Doe", "3 years, 1 month, 2 days"))
            // The flags flip to true here, and the errors fall back to the base's nulls.
            override val classes = mutableStateOf(listOf(ClassData(1, "Class 01", true)))
            override val billingPrograms = mutableStateOf(listOf(BillingProgramData(1, "Stringtough", true)))
            override val startDate = mutableStateOf<LocalDate?>(LocalDate.of(2024, 5, 30))
            override val parentInvitation = mutableStateOf(InviteParentsData.ONE_DAY_BEFORE)
        }
    )
}
