package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open

import com.ralmelor.bc.repository.http.IBCHttpValues

/**
 * The invoice page shown in a WebView, loaded with the session headers.
 */
interface IChildcareAdminOpenInvoicesViewModel : IBCHttpValues {
    val url: String
}
