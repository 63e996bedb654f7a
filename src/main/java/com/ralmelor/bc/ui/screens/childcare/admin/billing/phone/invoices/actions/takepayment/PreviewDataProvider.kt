/*
 * Supplies two fixed payment view models for previews of the invoice payment view. Both show the
 * same sample invoice and differ only in whether bank account and credit card payments are
 * allowed. Each overrides the state holders of a preview base model, so the view can render
 * without a real one.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 *  Provider that generate 2 previews for the view (with or without payment methods allowed)
 */
class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminInvoicePaymentViewModel>() {
    override fun data(): List<IChildcareAdminInvoicePaymentViewModel> {
        return listOf(
            object : PreviewChildcareAdminInvoicePaymentViewModel() {
                override val invoice =
                    mutableStateOf(ChildcareAdminInvoicePaymentViewModel.InvoiceData(1L, "INV-1234", "Jane Sample", 12.34F, "$12.34"))
                override val bankAccountAllowed = mutableStateOf(true)
                override val creditCardAllowed = mutableStateOf(true)
            },
            object : PreviewChildcareAdminInvoicePaymentViewModel() {
                override val invoice =
                    mutableStateOf(ChildcareAdminInvoicePaymentViewModel.InvoiceData(1L, "INV-1234", "Jane Sample", 12.34F, "$12.34"))
                // Setting both flags to false gives the preview in which no payment method is
                // offered.
                override val bankAccountAllowed = mutableStateOf(false)
                override val creditCardAllowed = mutableStateOf(false)
            }
        )
    }
}
