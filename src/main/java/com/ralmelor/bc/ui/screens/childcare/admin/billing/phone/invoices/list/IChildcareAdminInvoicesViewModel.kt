/*
 * Declares the contract the invoice list screen works against. It offers observable state for the
 * invoices, paging progress, the empty result and the selected tab, plus actions for searching,
 * paging, reloading, switching tabs and acting on one invoice by id. It also inherits the layout,
 * childcare dropdown, childcare information and invoice manager contracts, so one object can back
 * the whole screen.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.IInvoiceManager
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareInformation

import kotlinx.coroutines.CoroutineScope

interface IChildcareAdminInvoicesViewModel : IChildcareAdminLayoutViewModelTemp,
    IChildcareDropdownViewModel, IChildcareInformation, IInvoiceManager {

    /**
     * The list builder reads this value and renders each entry as one row.
     */
    val invoices: State<List<InvoiceViewData.InvoiceEntryViewData>>
    val scope: CoroutineScope
    val noData: State<Boolean>
    /**
     * When true, the list builder shows a progress spinner in its trailing item.
     */
    val loadingMore: State<Boolean>
    val searchField: TextFieldValueHolder
    val selectedInvoiceTab: State<ChildcareAdminInvoiceSelectedTab>
    fun search()
    fun loadMore()
    fun reloadTab()
    fun changeInvoiceTab(childcareAdminInvoiceSelectedTab: ChildcareAdminInvoiceSelectedTab)

    /**
     * Supplies the online payment flags passed into each invoice's actions sheet.
     */
    val selectedChildcare: ChildcareAdminInvoicesViewModel.Childcare
    fun send(invoiceId: Long)
    fun notifyOverdue(invoiceId: Long)
    fun sendReceipt(invoiceId: Long)
    fun delete(invoiceId: Long)
}
