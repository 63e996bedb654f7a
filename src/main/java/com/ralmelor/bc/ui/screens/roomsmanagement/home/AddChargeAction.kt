/*
 * Function object that asks the view model to add the charge, passing a OneTimeChargeDone built
 * from the same activity and close as its callback.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import com.ralmelor.bc.ui.ChildMenuAbstractActivity

class AddChargeAction(
    private val vm: AddOneTimeChargeViewModel,
    private val activity: ChildMenuAbstractActivity,
    private val close: () -> Unit
): () -> Unit {
    override fun invoke() {
        vm.addCharge(OneTimeChargeDone(activity, close))
    }
}
