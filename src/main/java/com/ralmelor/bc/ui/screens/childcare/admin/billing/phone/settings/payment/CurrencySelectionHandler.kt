/*
 * Receives the java.util.Currency chosen by the caller and hands it unchanged to the view model's
 * selectCurrency method, with no validation.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import java.util.Currency

internal class CurrencySelectionHandler(
    private val vm: IChildcareAdminBillingSettingsPaymentViewModel
) : Function1<Currency, Unit>
{
    override fun invoke(currency: Currency)
    {
        vm.selectCurrency(currency)
    }
}
