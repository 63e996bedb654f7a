/*
 * Forwards a switch's checked state to the view model's setActive as a (Boolean) -> Unit callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

internal class ChildcareSummaryEmailActiveToggle(private val vm: IChildcareSummaryEmailViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        vm.setActive(checked)
    }
}
