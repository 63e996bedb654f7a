/*
 * Preview base for the transactions view model whose load does nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

abstract class PreviewChildcareAdminShowInvoiceTransactionsViewModel : IChildcareAdminShowInvoiceTransactionsViewModel {
    override fun load() {}
}
