/*
 * Sets immediately to true and nextInvoice to false, so the two view-model flags never end up both
 * true.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

class SelectImmediately(
    private val vm: AddOneTimeChargeViewModel
): () -> Unit {
    override fun invoke() {
        vm.immediately.value = true
        vm.nextInvoice.value = false
    }
}
