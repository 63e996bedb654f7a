/*
 * Base for previews: it supplies an idle saving flag, empty text holders and actions that do
 * nothing. invoice is left abstract, so each preview chooses the summary it shows, and pressing
 * the buttons changes no state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareAdminInvoiceAddCreditViewModel : IChildcareAdminInvoiceAddCreditViewModel {
    override val saving: State<Boolean> = mutableStateOf(false)
    override val creditName = TextFieldValueHolder()
    override val amount = TextFieldValueHolder()
    override val description = TextFieldValueHolder()
    override val note = TextFieldValueHolder()

    override fun load() {}
    override fun addCredit(nav: BCNavController) {}
}
