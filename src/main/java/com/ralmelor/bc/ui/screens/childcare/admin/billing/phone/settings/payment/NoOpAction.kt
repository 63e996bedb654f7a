/*
 * Singleton zero-argument callback whose invoke has an empty body and returns Unit.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

internal object NoOpAction : Function0<Unit>
{
    override fun invoke()
    {
    }
}
