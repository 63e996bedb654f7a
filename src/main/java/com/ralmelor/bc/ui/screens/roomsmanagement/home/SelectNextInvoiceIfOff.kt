/*
 * Works like SelectNextInvoice, but only writes the flags when nextInvoice is false, so picking
 * the option that is already chosen changes no state.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

class SelectNextInvoiceIfOff(
    private val vm: AddOneTimeChargeViewModel
): () -> Unit {
    override fun invoke() {
        if (!vm.nextInvoice.value) {
            vm.nextInvoice.value = true
            vm.immediately.value = false
        }
    }
}
