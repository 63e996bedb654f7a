/*
 * A no-argument action, usable as a click handler, that opens invoice creation for the view
 * model's childcare.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.ScreenChildcareAdminCreateInvoiceNav

internal class GoToInvoiceCreationAction(
    private val nav: BCNavController,
    private val vm: IChildcareAdminInvoicesViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        // The with block puts the extension gotoInvoiceCreation in scope. childcareId is read on
        // each call, not at construction.
        with(ScreenChildcareAdminCreateInvoiceNav) { nav.gotoInvoiceCreation(vm.childcareId) }
    }
}
