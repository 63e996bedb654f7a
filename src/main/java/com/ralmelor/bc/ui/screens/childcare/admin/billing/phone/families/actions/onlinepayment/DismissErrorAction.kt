/*
 * Singleton no-op callback that PaymentErrorAction pairs with its message.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

internal object DismissErrorAction : () -> Unit {

    override fun invoke() {
    }
}
