/*
 * Callback that starts status editing through StatusUIHelper for the view model's event, with the
 * parent activity and fixed arguments.
 */
package com.ralmelor.bc.ui.screens.calendar

import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.post.StatusUIHelper

internal class EditStatusAction(
    private val parent: BCActivity,
    private val vm: ICACFPEventDetailViewModel,
) : () -> Unit {

    override fun invoke() {
            // vm.event is read on each invoke, not at construction.
            StatusUIHelper.editStatus(
                200,
                null,
                parent,
                0,
                vm.event,
            )
        }
}
