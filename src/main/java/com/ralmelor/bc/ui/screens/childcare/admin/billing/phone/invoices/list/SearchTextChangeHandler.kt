/*
 * A text-change handler that triggers a view model search on every edit.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.ui.text.input.TextFieldValue

internal class SearchTextChangeHandler(
    private val vm: IChildcareAdminInvoicesViewModel,
) : Function1<TextFieldValue, Unit> {
    override operator fun invoke(it: TextFieldValue) {
        // The incoming TextFieldValue is unused, and this handler does not store it.
        vm.search()
    }
}
