/*
 * Completion callback that shows the home_add_absence_done string as a toast on the activity and
 * then runs close.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.ChildMenuAbstractActivity
import com.ralmelor.bc.utils.BCUtils

class AddAbsenceDone(
    private val activity: ChildMenuAbstractActivity,
    private val close: () -> Unit
): () -> Unit {
    override fun invoke() {
        BCUtils.showToast(activity, activity.getString(R.string.home_add_absence_done))
        close()
    }
}
