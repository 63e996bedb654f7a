/*
 * Completion callback given to vm.addCharge by AddChargeAction: it shows the
 * home_add_one_time_charge_done string as a toast, then runs close.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.ChildMenuAbstractActivity
import com.ralmelor.bc.utils.BCUtils

class OneTimeChargeDone(
    private val activity: ChildMenuAbstractActivity,
    private val close: () -> Unit
): () -> Unit {
    override fun invoke() {
        BCUtils.showToast(activity, activity.getString(R.string.home_add_one_time_charge_done))
        close()
    }
}
