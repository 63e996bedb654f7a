/*
 * Sets nextInvoice to true and immediately to false, so the two view-model flags never end up both
 * true.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

class SelectNextInvoice(
    private val vm: AddOneTimeChargeViewModel
): () -> Unit {
    override fun invoke() {
        vm.nextInvoice.value = true
        vm.immediately.value = false
    }
}
