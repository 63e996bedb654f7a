package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * The refund button of the refund screen: it refunds the selected transaction.
 */
internal fun refundSubmitAction(vm: IChildcareAdminInvoiceRefundViewModel, nav: BCNavController): () -> Unit = { vm.refund(nav) }

@Composable
internal fun refundButtonLabel() {
    Text(stringResource(R.string.invoice_refund_void_title))
}
