/*
 * Draws the action sheet for one parent in the childcare billing families list as a column of
 * buttons, each navigating with the childcare id and, for parent actions, the parent id. The class
 * keeps the view model, navigation controller and parent, and invoke reads them when building each
 * button. The online payment row depends on the selected childcare: a take-payment button when
 * payment is active, an enroll button behind a confirm dialog when it is only available for the
 * country, and nothing otherwise. The caller's sheet callback is used only on the enrollment path.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment.ScreenChildcareAdminEnrollOnlinePaymentNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit.ScreenChildcareAdminParentAddCreditNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment.ScreenChildcareAdminFamiliesOnlinePaymentNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment.ScreenChildcareAdminParentRecordOfflinePaymentNav
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.confirmDialog

/**
 * The constructor values are read inside the click lambdas when a click happens, so every button
 * acts on this parent and on the childcare id current at that moment.
 */
class ChildcareAdminBillingFamiliesActionsSheet(
    private val vm: IChildcareAdminBillingFamiliesViewModel,
    private val nav: BCNavController,
    private val parent: ChildcareAdminBillingFamiliesViewModel.Parent
) {

    /**
     * Being an operator invoke, an instance is called like a composable function, with a trailing
     * lambda that receives the requested sheet state.
     */
    @Composable
    operator fun invoke(sheet: (BottomSheetState) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.background)
        ) {
            // The click handler comes from firstActionClick, which gets the same three values this
            // class holds, rather than from an inline lambda.
            BCBackgroundButton(
                onClick = firstActionClick(nav, vm, parent),
                text = {
                    Text(
                        text = stringResource(R.string.childcare_admin_special_billing_setup),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            )
            // When neither flag is set, this whole block and its leading spacer are skipped, so
            // the gap between visible buttons stays 5dp; for example, active false and available
            // true shows the enroll button.
            if (vm.selectedChildcare.onlinePaymentActive || vm.selectedChildcare.onlinePaymentAvailableForCountry) {
                Spacer(modifier = Modifier.height(5.dp))
                // Active takes precedence, so a childcare with both flags set gets the
                // take-payment button and never the enroll one.
                if (vm.selectedChildcare.onlinePaymentActive) {
                    // Unlike the enrollment path, this click navigates without asking the sheet to
                    // close.
                    BCBackgroundButton(
                        onClick = {
                            with(ScreenChildcareAdminFamiliesOnlinePaymentNav) { nav.gotoTakeOnlinePaymentOnParents(vm.childcareId,
                                parent.id) }
                        },
                        text = {
                            Text(
                                text = stringResource(R.string.childcare_admin_take_online_payment),
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    )
                } else {
                    // Enrollment needs a confirmation first; confirming opens the enrollment screen and closes the sheet
                    val confirm = confirmDialog(
                        stringResource(R.string.childcare_admin_enroll_online_payment_confirm),
                        {
                            // Navigation runs before the close request, and both happen only after
                            // the user confirms.
                            with(ScreenChildcareAdminEnrollOnlinePaymentNav) { nav.gotoChildcareOnlinePaymentEnrollment(vm.childcareId) }
                            sheet(BottomSheetState.CLOSE)
                        }
                    )
                    // The button only sets the flag returned by confirmDialog; the navigation
                    // itself lives in the confirm callback above.
                    BCBackgroundButton(
                        onClick = { confirm.value = true },
                        text = {
                            Text(
                                text = stringResource(R.string.childcare_admin_enroll_online_payment),
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    )
                }
            }
            // Always drawn, because the offline payment button below shows whatever the online
            // payment flags are.
            Spacer(modifier = Modifier.height(5.dp))
            BCBackgroundButton(
                onClick = {
                    with(ScreenChildcareAdminParentRecordOfflinePaymentNav) { nav.gotoParentRecordOfflinePayment(vm.childcareId,
                        parent.id) }
                },
                text = {
                    Text(
                        text = stringResource(R.string.childcare_admin_record_offline_payment_button),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Like the offline payment button, this one passes both the childcare id and the
            // parent id, and it leaves the sheet state unchanged.
            BCBackgroundButton(
                onClick = {
                    with(ScreenChildcareAdminParentAddCreditNav) { nav.gotoParentAddCredit(vm.childcareId,
                        parent.id) }
                },
                text = {
                    Text(
                        text = stringResource(R.string.childcare_admin_add_credit_card_button),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            )
        }
    }
}
