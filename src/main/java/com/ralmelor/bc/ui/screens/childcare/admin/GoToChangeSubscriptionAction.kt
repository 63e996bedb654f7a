/*
 * Adapts navigation to the change subscription screen into a plain () -> Unit callback, usable as
 * a menu action.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import android.content.Context

class GoToChangeSubscriptionAction(
    private val nav: BCNavController,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        nav.goToChangeSubscription(context)
    }
}
