/*
 * Supplies fixed values for preview models, leaving invoice and transactions abstract for each
 * preview to set.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation

abstract class PreviewChildcareAdminInvoiceRefundViewModel : IChildcareAdminInvoiceRefundViewModel {
    /**
     * Previews report childcare id 1, not saving, no selection error and no childcare information.
     */
    override val childcareId = 1L
    override val saving: State<Boolean> = mutableStateOf(false)
    override val note: TextFieldValueHolder = TextFieldValueHolder()
    override val transactionSelectionError: State<String?> = mutableStateOf(null)
    override val childcareInformation: State<ChildcareInformation?> = mutableStateOf(null)

    /**
     * All three actions have empty bodies, so interacting with a preview changes no state and
     * triggers no loading or navigation.
     */
    override fun selectTransaction(transaction: ChildcareAdminInvoiceRefundViewModel.TransactionData) {
    }

    override fun load() {
    }

    override fun refund(nav: BCNavController) {
    }
}
