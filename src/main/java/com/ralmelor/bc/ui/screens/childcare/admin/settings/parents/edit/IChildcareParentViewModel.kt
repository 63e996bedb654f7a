/*
 * Declares what the parent screen reads and calls. Parent details, invoice entries and the two
 * online-payment flags are Compose State, so composables that read them recompose when an
 * implementation replaces their values. loadParent, loadMoreInvoices and reloadInvoices are the
 * only actions declared here. Headers and invoice-management members come from the two inherited
 * interfaces.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.IInvoiceManager
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData

import kotlinx.coroutines.CoroutineScope

interface IChildcareParentViewModel : IBCHttpValues, IInvoiceManager {
    val childcareId: Long
    val parentId: Long
    val parent: State<ChildcareParentViewParent?>
    val invoices: State<List<InvoiceViewData.InvoiceEntryViewData>>
    val onlinePaymentAvailableOnCountry: State<Boolean>
    val onlinePaymentActive: State<Boolean>
    val scope: CoroutineScope

    fun loadParent()
    fun loadMoreInvoices()
    fun reloadInvoices()
}
