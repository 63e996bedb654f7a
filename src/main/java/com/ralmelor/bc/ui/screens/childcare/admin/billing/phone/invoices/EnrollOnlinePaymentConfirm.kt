/*
 * Confirms online-payment enrollment by navigating to the enrollment screen and then hiding the
 * bottom sheet. Unlike the invoice actions, it needs only the childcare id and no invoice.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment.ScreenChildcareAdminEnrollOnlinePaymentNav

internal class EnrollOnlinePaymentConfirm(
  private val nav: BCNavController,
  private val childcareId: Long,
  private val hideBottomSheet: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    with(ScreenChildcareAdminEnrollOnlinePaymentNav) { nav.gotoChildcareOnlinePaymentEnrollment(childcareId) }
    // The sheet is hidden after navigation has been requested, so the order is navigate first,
    // then dismiss.
    hideBottomSheet()
  }
}
