package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

/**
 * A preview base of the programs list: childcare 1, picking a childcare does nothing; subclasses
 * give the childcares, the programs and the information card.
 */
abstract class PreviewChildcareAdminBillingProgramsViewModel : APreviewChildcareAdminLayoutViewModel(), IChildcareAdminBillingProgramsViewModel {
    override val childcareId: Long = 1
    override val screen = ChildcareAdminMenuScreen.PARENT_BILLING_BILLING_PROGRAMS

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {}
}
