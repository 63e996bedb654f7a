/*
 * A callback with no arguments that calls the view model's save with the navigation controller it
 * was built with.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

internal class ChildcareSummaryEmailSaveAction(private val vm: IChildcareSummaryEmailViewModel, private val nav: BCNavController) : () -> Unit {
    override fun invoke() {
        vm.save(nav)
    }
}
