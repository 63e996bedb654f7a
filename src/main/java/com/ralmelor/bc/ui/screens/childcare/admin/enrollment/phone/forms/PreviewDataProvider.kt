/*
 * Builds six preview instances of the enrollment form list view model, each an anonymous subclass
 * of PreviewChildcareAdminEnrollmentFormListViewModel that fixes its childcare list, tab and three
 * form lists in mutableStateOf holders. The cases come in pairs, one with every list empty and one
 * with entries, for the FORMS, CONTRACTS and CHARGES tabs in that order. The two FORMS cases list
 * one childcare. The other four list two childcares, with only the second one's flag true. Each
 * object creates its own state holders, so no state is shared between cases.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms.ChildcareAdminEnrollmentFormListViewModel.Form
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms.ChildcareAdminEnrollmentFormListViewModel.Tab
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * The type argument ties the inherited theming provider to the interface, so data() must return
 * IChildcareAdminEnrollmentFormListViewModel values.
 */
class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentFormListViewModel>() {

    /**
     * Returns a new list on each call. Index 0 is FORMS empty, 1 is FORMS filled, 2 is CONTRACTS
     * empty, 3 is CONTRACTS filled, 4 is CHARGES empty and 5 is CHARGES filled.
     */
    override fun data(): List<IChildcareAdminEnrollmentFormListViewModel> {
        return listOf(
            object : PreviewChildcareAdminEnrollmentFormListViewModel() {
                // A single childcare with id 1, passed mutableStateOf(true) as its flag.
                override val childcares =
                    mutableStateOf(listOf(IChildcareDropdownViewModel.ViewChildcare(1, "1. Childcare", mutableStateOf(true))))
                override val tab = mutableStateOf(Tab.FORMS)
                override val forms = mutableStateOf(emptyList<Form>())
                override val contracts = mutableStateOf(emptyList<Form>())
                override val charges = mutableStateOf(emptyList<Form>())
            },
            object : PreviewChildcareAdminEnrollmentFormListViewModel() {
                override val childcares =
                    mutableStateOf(listOf(IChildcareDropdownViewModel.ViewChildcare(1, "1. Childcare", mutableStateOf(true))))
                override val tab = mutableStateOf(Tab.FORMS)
                // Three forms that all pass 1 as the first argument. Two have the type "Admission
                // Form" and one has "Custom Form", and all pass true as the fourth argument.
                override val forms = mutableStateOf(listOf(
                    Form(1, "Admission Form 1", "Admission Form", true),
                    Form(1, "Admission Form O", "Admission Form", true),
                    Form(1, "Custom form 1", "Custom Form", true)
                ))
                override val contracts = mutableStateOf(emptyList<Form>())
                override val charges = mutableStateOf(emptyList<Form>())
            },
            object : PreviewChildcareAdminEnrollmentFormListViewModel() {
                // Two childcares, where only the second (id 2) gets a true flag. The four
                // remaining cases repeat this list.
                override val childcares = mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(1, "1. Childcare", mutableStateOf(false)),
                        IChildcareDropdownViewModel.ViewChildcare(2, "2. Childcare", mutableStateOf(true))
                    )
                )
                override val tab = mutableStateOf(Tab.CONTRACTS)
                override val forms = mutableStateOf(emptyList<Form>())
                override val contracts = mutableStateOf(emptyList<Form>())
                override val charges = mutableStateOf(emptyList<Form>())
            },
            object : PreviewChildcareAdminEnrollmentFormListViewModel() {
                override val childcares = mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(1, "1. Childcare", mutableStateOf(false)),
                        IChildcareDropdownViewModel.ViewChildcare(2, "2. Childcare", mutableStateOf(true))
                    )
                )
                override val tab = mutableStateOf(Tab.CONTRACTS)
                override val forms = mutableStateOf(emptyList<Form>())
                // These entries skip the third argument by naming sendable, so Form must give that
                // parameter a default value.
                override val contracts = mutableStateOf(
                    listOf(
                        Form(1, "Cummings-Ratke", sendable = true),
                        Form(1, "Beahan LLC", sendable = true),
                        Form(1, "Walter, Kertzmann and Mraz", sendable = true)
                    )
                )
                override val charges = mutableStateOf(emptyList<Form>())
            },
            object : PreviewChildcareAdminEnrollmentFormListViewModel() {
                override val childcares = mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(1, "1. Childcare", mutableStateOf(false)),
                        IChildcareDropdownViewModel.ViewChildcare(2, "2. Childcare", mutableStateOf(true))
                    )
                )
                // The empty CHARGES case, set against the filled one that follows.
                override val tab = mutableStateOf(Tab.CHARGES)
                override val forms = mutableStateOf(emptyList<Form>())
                override val contracts = mutableStateOf(emptyList<Form>())
                override val charges = mutableStateOf(emptyList<Form>())
            },
            object : PreviewChildcareAdminEnrollmentFormListViewModel() {
                override val childcares = mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(1, "1. Childcare", mutableStateOf(false)),
                        IChildcareDropdownViewModel.ViewChildcare(2, "2. Childcare", mutableStateOf(true))
                    )
                )
                override val tab = mutableStateOf(Tab.CHARGES)
                override val forms = mutableStateOf(emptyList<Form>())
                override val contracts = mutableStateOf(emptyList<Form>())
                // Charge entries pass sendable = false, unlike the contracts above, which pass
                // true.
                override val charges = mutableStateOf(
                    listOf(
                        Form(1, "Gorgeous Marble Coat", sendable = false),
                        Form(1, "Practical Steel Car", sendable = false),
                        Form(1, "Intelligent Wool Gloves", sendable = false)
                    )
                )
            }
        )
    }
}
