package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list

import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

/**
 * A preview base of the reports list: childcare 1, picking a childcare does nothing; subclasses
 * give the childcares and the reports.
 */
abstract class PreviewChildcareAdminBillingReportsViewModel : APreviewChildcareAdminLayoutViewModel(), IChildcareAdminBillingReportsViewModel {
    override val childcareId: Long = 1
    override val screen = ChildcareAdminMenuScreen.PARENT_BILLING_REPORTS

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {}
}
