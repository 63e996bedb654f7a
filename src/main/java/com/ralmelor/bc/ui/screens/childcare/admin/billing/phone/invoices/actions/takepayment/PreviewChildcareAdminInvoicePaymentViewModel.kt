/*
 * Gives previews fixed values and no-op actions so they can render the payment screen without
 * navigation or network.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment

import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * This class is abstract because invoice and the two payment flags are left for each preview
 * subclass to supply.
 */
abstract class PreviewChildcareAdminInvoicePaymentViewModel : IChildcareAdminInvoicePaymentViewModel {
    override val childcareId = 1L

    override val amount = TextFieldValueHolder()

    override val paymentSuccess = mutableStateOf(false)

    override val displayLoader = mutableStateOf(false)

    override fun load() {
    }

    /**
     * Returns an empty map, so previews send no HTTP headers.
     */
    override fun headers() = mapOf<String, String>()

    override fun paymentConfirmed(nav: BCNavController) {
    }
}
