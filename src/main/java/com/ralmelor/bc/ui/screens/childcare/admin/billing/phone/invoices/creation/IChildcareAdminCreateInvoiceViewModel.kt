/*
 * Defines what the invoice creation screen's view model must provide. It combines the billing,
 * charge, children and schedule editing contracts with invoice state, saving flags, loading and
 * two save actions that take the navigation controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule.IEditScheduleVM
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.IBillingVM
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.IEditChargeVM
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.IEditChildrenVM

interface IChildcareAdminCreateInvoiceViewModel : IBillingVM, IEditChargeVM, IEditChildrenVM, IEditScheduleVM {

    val activeOTCEdition: State<Boolean>
    val invoice: State<ChildcareAdminCreateInvoiceViewModel.InvoiceData?>
    /**
     * Unlike the read-only State members, saving and savingDraft are MutableState, so holders of
     * this interface can also set them.
     */
    val saving: MutableState<Boolean>
    val savingDraft: MutableState<Boolean>

    fun load()

    fun saveAndActivate(nav: BCNavController)

    fun saveAsDraft(nav: BCNavController)
}
