/*
 * Forwards the AddOneTimeChargeViewCharges item chosen in the UI to the view model's pickCharge.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

class PickCharge(
    private val vm: AddOneTimeChargeViewModel
): (AddOneTimeChargeViewCharges) -> Unit {
    override fun invoke(charge: AddOneTimeChargeViewCharges) {
        vm.pickCharge(charge)
    }
}
