/*
 * A Boolean callback that passes each checked value straight to the view model's
 * setTriggerOnSignOut.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

internal class ChildcareSummaryEmailTriggerOnSignOut(private val vm: IChildcareSummaryEmailViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        vm.setTriggerOnSignOut(checked)
    }
}
