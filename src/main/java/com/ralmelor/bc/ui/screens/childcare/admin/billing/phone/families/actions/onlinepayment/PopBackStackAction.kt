/*
 * Callback that pops the navigation back stack; ProcessErrorAction pairs it with the unknown-error
 * message.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

internal class PopBackStackAction(private val nav: BCNavController) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
