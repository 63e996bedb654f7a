/*
 * Builds four fixed sample states for the screen that sends enrollment forms to a child's parents,
 * each held in an anonymous subclass of
 * PreviewChildcareAdminEnrollmentSendAdmissionFormsViewModel. data() returns them as one list
 * typed by the view model interface, so anything that reads the interface gets the same properties
 * from each sample. Every sample replaces the same six properties: the parent list, the child, and
 * four form lists split by EnrollmentFormType. Each property is a Compose mutableStateOf holder,
 * so its value can be read and replaced like the live model's. The samples differ only in which
 * properties are empty or null and which entries carry a true flag.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * The type argument ties every sample to IChildcareAdminEnrollmentSendAdmissionFormsViewModel, so
 * a property added to that interface without a body in the preview base class makes all four
 * anonymous objects fail to compile until each one overrides it.
 */
internal class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentSendAdmissionFormsViewModel>() {
    /**
     * The list order is fixed: sample one has empty form lists, sample two has flags set, sample
     * three has no flags, and sample four has a null parent and child. Its size is four, so
     * adding, removing or reordering objects changes both the count and the position of every
     * later sample.
     */
    override fun data(): List<IChildcareAdminEnrollmentSendAdmissionFormsViewModel> = listOf(
        object : PreviewChildcareAdminEnrollmentSendAdmissionFormsViewModel() {
            // Two parents, each with an email and a phone built from CommunicationData with only a
            // label, so the selected argument keeps its default for all four entries.
            override val parents = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.ParentData(
                        name = "Dell Kuphal",
                        email = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "dell.kuphal@example.com",
                        ),
                        phone = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "1-733-298-5350",
                        ),
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.ParentData(
                        name = "Neely Kuphal",
                        email = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "neely.Kuphal@example.com",
                        ),
                        phone = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "1-527-789-9436",
                        ),
                    ),
                ),
            )
            // The child is a pair: the first element is the string "1" and the second is a display
            // name. Samples one to three use the same pair.
            override val child = mutableStateOf("1" to "Gilbert Kuphal")
            // This and the three lines below set every form category to an empty list of
            // EnrollmentFormData. The element type is given explicitly because emptyList() has no
            // item from which Kotlin could infer it.
            override val admissionForms = mutableStateOf(emptyList<ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData>())
            // Empty contract list, built the same way as the admission list above.
            override val contractForms = mutableStateOf(emptyList<ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData>())
            // Empty charge list. With all four categories empty, this sample has a parent and
            // child but no form to list.
            override val chargesForms = mutableStateOf(emptyList<ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData>())
            // Empty custom list, the last of the four empty categories in this first sample.
            override val customForms = mutableStateOf(emptyList<ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData>())
        },
        object : PreviewChildcareAdminEnrollmentSendAdmissionFormsViewModel() {
            // Same parents as the first sample, except that the first parent's phone passes
            // selected = true. This is the only CommunicationData in the file that sets the flag;
            // every other email and phone keeps the default.
            override val parents = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.ParentData(
                        name = "Dell Kuphal",
                        email = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "dell.kuphal@example.com",
                        ),
                        phone = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "1-733-298-5350",
                            selected = true,
                        ),
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.ParentData(
                        name = "Neely Kuphal",
                        email = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "neely.Kuphal@example.com",
                        ),
                        phone = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "1-527-789-9436",
                        ),
                    ),
                ),
            )
            // The child pair is the same as in the first sample, so the only differences here are
            // the selected phone and the flags on the form lists.
            override val child = mutableStateOf("1" to "Gilbert Kuphal")
            // Six admission forms with ids 1L to 6L. Ids 1L, 3L and 5L pass a fourth argument of
            // true and the others omit it, so three of six carry the flag and the rest take the
            // parameter's default. Entries 5 and 6 have longer titles than the rest.
            override val admissionForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 1",
                        true,
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 2",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        3L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 3",
                        true,
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        4L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 4",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        5L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 5 with a long name",
                        true,
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        6L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 6 with a long name",
                    ),
                ),
            )
            // Two contract forms, with only id 1L passing true. Ids restart at 1L in each category
            // list, so an id repeats across lists and is distinct only together with the
            // EnrollmentFormType given beside it.
            override val contractForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CONTRACT,
                        "Contract 1",
                        true,
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CONTRACT,
                        "Contract 2",
                    ),
                ),
            )
            // Both charge forms pass true. This makes charges the only category in this sample
            // where every entry carries the flag, against three of six admissions, one of two
            // contracts and one of two customs.
            override val chargesForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CHARGE,
                        "Charge 1",
                        true,
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CHARGE,
                        "Charge 2",
                        true,
                    ),
                ),
            )
            // Two custom forms; id 1L passes true and id 2L omits the fourth argument. Each
            // entry's EnrollmentFormType matches the property that holds it, as in every other
            // list in the file.
            override val customForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CUSTOM,
                        "Custom 1",
                        true,
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CUSTOM,
                        "Custom 2",
                    ),
                ),
            )
        },
        object : PreviewChildcareAdminEnrollmentSendAdmissionFormsViewModel() {
            // The parent list repeats the first sample's entries exactly: no phone or email sets
            // selected, so both parents keep the default for all four communication entries.
            override val parents = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.ParentData(
                        name = "Dell Kuphal",
                        email = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "dell.kuphal@example.com",
                        ),
                        phone = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "1-733-298-5350",
                        ),
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.ParentData(
                        name = "Neely Kuphal",
                        email = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "neely.Kuphal@example.com",
                        ),
                        phone = ChildcareAdminEnrollmentSendAdmissionFormsViewModel.CommunicationData(
                            label = "1-527-789-9436",
                        ),
                    ),
                ),
            )
            // Same child pair as the first two samples.
            override val child = mutableStateOf("1" to "Gilbert Kuphal")
            // The same six admission ids and titles as the second sample, but none passes the
            // fourth argument, so every entry takes the parameter's default. This and the three
            // lists below make a full set of forms with no flag set anywhere.
            override val admissionForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 1",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 2",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        3L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 3",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        4L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 4",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        5L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 5 with a long name",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        6L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 6 with a long name",
                    ),
                ),
            )
            // Two contract forms, ids 1L and 2L, both without the fourth argument.
            override val contractForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CONTRACT,
                        "Contract 1",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CONTRACT,
                        "Contract 2",
                    ),
                ),
            )
            // Two charge forms without the fourth argument. Compared with the second sample, where
            // both charges pass true, only that argument differs.
            override val chargesForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CHARGE,
                        "Charge 1",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CHARGE,
                        "Charge 2",
                    ),
                ),
            )
            // Two custom forms without the fourth argument, which ends the all-default sample.
            override val customForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CUSTOM,
                        "Custom 1",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CUSTOM,
                        "Custom 2",
                    ),
                ),
            )
        },
        object : PreviewChildcareAdminEnrollmentSendAdmissionFormsViewModel() {
            // The holder's type is inferred from null alone, so this compiles only because the
            // overridden parents property accepts a null value. It is the only sample where the
            // parent list is absent rather than filled with parents.
            override val parents = mutableStateOf(null)
            // The child is null as well, the same way, so this sample has forms to list but
            // neither a parent nor a child to show.
            override val child = mutableStateOf(null)
            // Same six admission forms as the third sample, except that id 1L passes true. That
            // makes it the only flagged form in this fourth sample.
            override val admissionForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 1",
                        true,
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 2",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        3L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 3",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        4L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 4",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        5L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 5 with a long name",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        6L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.ADMISSION,
                        "Admission 6 with a long name",
                    ),
                ),
            )
            // Two contract forms without the fourth argument, the same as in the third sample.
            override val contractForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CONTRACT,
                        "Contract 1",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CONTRACT,
                        "Contract 2",
                    ),
                ),
            )
            // Two charge forms without the fourth argument, the same as in the third sample.
            override val chargesForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CHARGE,
                        "Charge 1",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CHARGE,
                        "Charge 2",
                    ),
                ),
            )
            // Two custom forms without the fourth argument. This closes the last sample; its form
            // lists differ from the third sample's only by the flag on admission 1L.
            override val customForms = mutableStateOf(
                listOf(
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        1L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CUSTOM,
                        "Custom 1",
                    ),
                    ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData(
                        2L,
                        ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType.CUSTOM,
                        "Custom 2",
                    ),
                ),
            )
        },
    )
}
