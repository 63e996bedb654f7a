/*
 * Combines the billing and charge-editing contracts and adds the currency that charges use.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.IBillingVM
import java.util.Currency

interface IEditChargeVM : IBillingVM, IEditChargeActions {
    val currency: Currency
}
