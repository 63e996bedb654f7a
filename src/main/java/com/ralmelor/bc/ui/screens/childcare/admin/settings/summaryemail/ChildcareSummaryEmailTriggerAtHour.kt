/*
 * A Boolean callback that passes each checked value straight to the view model's setTriggerAtHour.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

internal class ChildcareSummaryEmailTriggerAtHour(private val vm: IChildcareSummaryEmailViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        vm.setTriggerAtHour(checked)
    }
}
