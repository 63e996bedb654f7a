/*
 * Gives DCThemingPreviewDataProvider two fake billing-programs view models so the list screen can
 * be drawn in contrasting states. Each entry subclasses
 * PreviewChildcareAdminBillingProgramsViewModel and overrides three state properties: the
 * childcare choices, the information banner and the program rows. The first entry pairs an empty
 * program list with one childcare and no banner. The second has two childcares, an online-payments
 * banner and a row in every program state. Values are wrapped in mutableStateOf so they meet the
 * State contract, but nothing here changes them afterwards.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationAction
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationLevel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingProgramsViewModel>() {
    /**
     * Each call builds new objects and a new list; element 0 is the sparse case and element 1 the
     * populated case.
     */
    override fun data(): List<IChildcareAdminBillingProgramsViewModel> {
        return listOf(
            object : PreviewChildcareAdminBillingProgramsViewModel() {
                // A single childcare whose boolean flag is true. The flag sits in its own
                // mutableStateOf, so each entry's flag is observable apart from the list.
                override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(listOf(
                    IChildcareDropdownViewModel.ViewChildcare(
                        1,
                        "1. Childcare",
                        mutableStateOf(true)
                    )
                ))

                // An empty list, so this preview renders the screen with no program rows at all.
                override val programs: State<List<ChildcareAdminBillingProgramsProgramData>> = mutableStateOf(emptyList())

                // Null means this preview supplies no information banner.
                override val childcareInformation: State<ChildcareInformation?> = mutableStateOf(null)
            },
            object : PreviewChildcareAdminBillingProgramsViewModel() {
                // Two entries, flagged false then true, so unlike the first preview the true flag
                // is on a non-first item.
                override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(listOf(
                    IChildcareDropdownViewModel.ViewChildcare(
                        1,
                        "1. Childcare",
                        mutableStateOf(false)
                    ),
                    IChildcareDropdownViewModel.ViewChildcare(
                        2,
                        "2. Childcare",
                        mutableStateOf(true)
                    )
                ))

                // An INFORMATION-level message tied to the ENROLL_ONLINE_PAYMENT action, so the
                // preview shows a banner that carries an action.
                override val childcareInformation: State<ChildcareInformation?> = mutableStateOf(
                    ChildcareInformation(
                        "Online Payments feature is not activated yet for your account.",
                        ChildcareInformationLevel.INFORMATION,
                        ChildcareInformationAction.ENROLL_ONLINE_PAYMENT
                    )
                )

                // Five rows cover ACTIVE twice, then INACTIVE, DRAFT and ENDED. Only row 1 passes
                // the trailing note, and the rest pass null, so rows with and without it both
                // appear. Amount, frequency and date arrive as ready-made strings. Rows 4 and 5
                // share a name but differ in ID and state.
                override val programs: State<List<ChildcareAdminBillingProgramsProgramData>> = mutableStateOf(
                    listOf(
                        ChildcareAdminBillingProgramsProgramData(
                            1,
                            "Weekly Tuition 5/2",
                            "$100.0",
                            "Weekly",
                            ChildcareAdminBillingProgramsProgramState.ACTIVE,
                            "Sun, July 10",
                            "This program does not concern any children. No invoice will be created"
                        ),
                        ChildcareAdminBillingProgramsProgramData(
                            2,
                            "Monthly Tuition 2/2",
                            "$200.0",
                            "Bi-Weekly",
                            ChildcareAdminBillingProgramsProgramState.ACTIVE,
                            "Sun, July 10",
                            null
                        ),
                        ChildcareAdminBillingProgramsProgramData(
                            3,
                            "Monthly Tuition Toddlers",
                            "$200.0",
                            "Bi-Weekly",
                            ChildcareAdminBillingProgramsProgramState.INACTIVE,
                            "Sun, July 10",
                            null
                        ),
                        ChildcareAdminBillingProgramsProgramData(
                            4,
                            "Monthly Tuition Babies",
                            "$200.0",
                            "Bi-Weekly",
                            ChildcareAdminBillingProgramsProgramState.DRAFT,
                            "Sun, July 10",
                            null
                        ),
                        ChildcareAdminBillingProgramsProgramData(
                            5,
                            "Monthly Tuition Babies",
                            "$200.0",
                            "Bi-Weekly",
                            ChildcareAdminBillingProgramsProgramState.ENDED,
                            "Sun, July 10",
                            null
                        )
                    )
                )
            }
        )
    }
}
