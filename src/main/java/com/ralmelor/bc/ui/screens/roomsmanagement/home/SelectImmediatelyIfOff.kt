/*
 * Works like SelectImmediately, but only writes the flags when immediately is false, so picking
 * the option that is already chosen changes no state.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

class SelectImmediatelyIfOff(
    private val vm: AddOneTimeChargeViewModel
): () -> Unit {
    override fun invoke() {
        if (!vm.immediately.value) {
            vm.immediately.value = true
            vm.nextInvoice.value = false
        }
    }
}
