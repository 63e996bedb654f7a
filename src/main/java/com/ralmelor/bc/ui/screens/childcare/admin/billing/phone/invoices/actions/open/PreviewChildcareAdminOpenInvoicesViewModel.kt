/*
 * Preview view model that gives a placeholder URL and no request headers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open

abstract class PreviewChildcareAdminOpenInvoicesViewModel() : IChildcareAdminOpenInvoicesViewModel {

    override val url: String = "..."

    override fun headers(): Map<String, String> {
        return emptyMap()
    }
}
