/*
 * Supplies three themed preview states for the waitlist list screen. Each is an anonymous subclass
 * of the abstract preview view model that only sets its children and childcares state. Together
 * they cover an empty waitlist, a filled list with one childcare, and the same list with two
 * childcares where the second is selected. Everything else, including the no-op actions, the
 * search field and the fixed childcareId, comes from the preview base class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * Typed by the waitlist view model interface, so each entry returned from data must implement it.
 */
class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentWaitlistListViewModel>() {

    /**
     * The list order is the order of the preview states. Each call builds new objects, so their
     * mutableStateOf values start fresh every time data is called.
     */
    override fun data() =
        listOf(
            // single childcare, empty waitlist
            object : PreviewChildcareAdminEnrollmentWaitlistListViewModel() {

                // Overrides the nullable children state with a non-null empty list, which Kotlin
                // allows because Compose State only produces values. This state therefore shows an
                // empty waitlist rather than a null one.
                override val children: State<List<ChildcareAdminEnrollmentWaitlistListViewModel.ChildData>> =
                    mutableStateOf(listOf())

                // Exactly one childcare, with selected set to true, so the dropdown has a single
                // entry that is already chosen.
                override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(
                            childcareId = 1L,
                            name = "1. Childcare",
                            selected = mutableStateOf(true),
                        ),
                    )
                )
            },
            // single childcare, filled waitlist
            object : PreviewChildcareAdminEnrollmentWaitlistListViewModel() {

                // Four children from one family, with order 0 to 3 matching their list positions.
                // Three are WAITLISTED and the last is PROSPECT, so both statuses appear. Age and
                // start date are given as ready-made strings, so the preview shows them exactly as
                // written and runs no date or age formatting.
                override val children: State<List<ChildcareAdminEnrollmentWaitlistListViewModel.ChildData>> =
                    mutableStateOf(
                        listOf(
                            ChildcareAdminEnrollmentWaitlistListViewModel.ChildData(
                                familyId = 1L,
                                id = "1",
                                order = 0,
                                name = "Edison Wiza",
                                status = EnrollmentStatusData.WAITLISTED,
                                age = "2 year, 8 days",
                                startDate = "Mon, Jul 29, 2024",
                            ),
                            ChildcareAdminEnrollmentWaitlistListViewModel.ChildData(
                                familyId = 1L,
                                id = "2",
                                order = 1,
                                name = "Althea Wiza",
                                status = EnrollmentStatusData.WAITLISTED,
                                age = "5 months, 1 day",
                                startDate = "Sat, Aug 24, 2024",
                            ),
                            ChildcareAdminEnrollmentWaitlistListViewModel.ChildData(
                                familyId = 1L,
                                id = "3",
                                order = 2,
                                name = "Kary Simonis",
                                status = EnrollmentStatusData.WAITLISTED,
                                age = "2 years, 2 months, 25 days",
                                startDate = "Wed, Aug 14, 2024",
                            ),
                            ChildcareAdminEnrollmentWaitlistListViewModel.ChildData(
                                familyId = 1L,
                                id = "4",
                                order = 3,
                                name = "Edwin Cruickshank Cruickshank",
                                status = EnrollmentStatusData.PROSPECT,
                                age = "1 year, 5 months, 4 days",
                                startDate = "Fri, Aug 9, 2024",
                            ),
                        )
                    )

                // Same single selected childcare as the empty case, so this state differs from the
                // first one only in its children.
                override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(
                            childcareId = 1L,
                            name = "1. Childcare",
                            selected = mutableStateOf(true),
                        ),
                    )
                )
            },
            // two childcares, filled waitlist
            object : PreviewChildcareAdminEnrollmentWaitlistListViewModel() {

                // Repeats the previous filled list except for a shorter name on the fourth child,
                // so the long name appears only in the previous state.
                override val children: State<List<ChildcareAdminEnrollmentWaitlistListViewModel.ChildData>> =
                    mutableStateOf(
                        listOf(
                            ChildcareAdminEnrollmentWaitlistListViewModel.ChildData(
                                familyId = 1L,
                                id = "1",
                                order = 0,
                                name = "Edison Wiza",
                                status = EnrollmentStatusData.WAITLISTED,
                                age = "2 year, 8 days",
                                startDate = "Mon, Jul 29, 2024",
                            ),
                            ChildcareAdminEnrollmentWaitlistListViewModel.ChildData(
                                familyId = 1L,
                                id = "2",
                                order = 1,
                                name = "Althea Wiza",
                                status = EnrollmentStatusData.WAITLISTED,
                                age = "5 months, 1 day",
                                startDate = "Sat, Aug 24, 2024",
                            ),
                            ChildcareAdminEnrollmentWaitlistListViewModel.ChildData(
                                familyId = 1L,
                                id = "3",
                                order = 2,
                                name = "Kary Simonis",
                                status = EnrollmentStatusData.WAITLISTED,
                                age = "2 years, 2 months, 25 days",
                                startDate = "Wed, Aug 14, 2024",
                            ),
                            ChildcareAdminEnrollmentWaitlistListViewModel.ChildData(
                                familyId = 1L,
                                id = "4",
                                order = 3,
                                name = "Edwin Crist",
                                status = EnrollmentStatusData.PROSPECT,
                                age = "1 year, 5 months, 4 days",
                                startDate = "Fri, Aug 9, 2024",
                            ),
                        )
                    )

                // Two childcares, with only the second one, id 2, marked selected, so the dropdown
                // shows a choice where the active entry is not the first. Each entry holds its own
                // mutableStateOf, so flipping one flag leaves the other unchanged.
                override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(
                            childcareId = 1L,
                            name = "1. Childcare",
                            selected = mutableStateOf(false),
                        ),
                        IChildcareDropdownViewModel.ViewChildcare(
                            childcareId = 2L,
                            name = "2. Childcare",
                            selected = mutableStateOf(true),
                        ),
                    )
                )
            },
        )
}
