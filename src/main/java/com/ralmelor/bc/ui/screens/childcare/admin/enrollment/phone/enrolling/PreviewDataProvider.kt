/*
 * Feeds three preview view models to the themed preview provider: an empty list, two unsubmitted
 * items, and a submitted item with an archived item. Each one is an anonymous subclass of the
 * preview base that overrides only forms.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentEnrollingListViewModel>() {

    override fun data(): List<IChildcareAdminEnrollmentEnrollingListViewModel> =
        listOf(
            object : PreviewChildcareAdminEnrollmentEnrollingListViewModel() {
                // The type here is a non-null List, which narrows the interface's nullable type,
                // as Kotlin allows for a val override. As a result, none of the three previews has
                // a null list.
                override val forms: State<List<ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData>> =
                    mutableStateOf(emptyList())
            },
            object : PreviewChildcareAdminEnrollmentEnrollingListViewModel() {
                // The positional arguments follow the order id, name, recipients, forms, sent,
                // matching the named arguments in the mapper. Updated appears in none of the three
                // lists.
                override val forms: State<List<ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData>> =
                    mutableStateOf(
                        listOf(
                            ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.NotOpened(
                                1L, "Preview Sender", listOf("parent@example.com"), listOf("Enrollment form"), "Jan 1, 2024"
                            ),
                            ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Opened(
                                2L, "Preview Sender", listOf("parent@example.com"), listOf("Enrollment form"), "Jan 1, 2024"
                            )
                        )
                    )
            },
            object : PreviewChildcareAdminEnrollmentEnrollingListViewModel() {
                // Submitted takes one extra trailing string, the submitted date, after the sent
                // date.
                override val forms: State<List<ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData>> =
                    mutableStateOf(
                        listOf(
                            ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted(
                                3L, "Preview Sender", listOf("parent@example.com"), listOf("Enrollment form"), "Jan 1, 2024", "Jan 2, 2024"
                            ),
                            ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Archived(
                                4L, "Preview Sender", listOf("parent@example.com"), listOf("Enrollment form"), "Jan 1, 2024"
                            )
                        )
                    )
            }
        )

}
