/*
 * Reruns the view model's search on every text change without reading the passed TextFieldValue.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.ui.text.input.TextFieldValue

class SearchOnTextChange(private val vm: IChildcareAdminBillingFamiliesViewModel) : (TextFieldValue) -> Unit {
    override operator fun invoke(it: TextFieldValue) {
        vm.search()
    }
}
