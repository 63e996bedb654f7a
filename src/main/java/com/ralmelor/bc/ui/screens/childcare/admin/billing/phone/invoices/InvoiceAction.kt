/*
 * Invoice actions that can each be offered for a regular invoice, every one drawing a single
 * styled button and exposing an onSuccess callback. Some buttons act at once: they pass a handler
 * built from the navigation controller, childcare id and invoice straight to onClick. Others first
 * show a confirmation dialog from confirmDialog, and its confirm handler receives the context,
 * coroutine scope and hideBottomSheet. CloseInvoiceAction and DeleteInvoiceAction also hand
 * themselves to their handlers, which lets those handlers reach an onSuccess that the caller
 * supplied. The remaining actions are singletons with a fixed onSuccess.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.confirmDialog
import kotlinx.coroutines.CoroutineScope

/**
 * Common contract for one invoice action: View renders its button, and onSuccess is the callback
 * tied to the action.
 */
interface InvoiceAction {

    /**
     * Renders the action's button for one invoice. The parameters are passed through only to the
     * click or confirm handler, and each implementation picks the subset it needs; hideBottomSheet
     * reaches only the actions that confirm through a dialog.
     */
    @Composable
    fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit)

    /**
     * Callback tied to the action. Singletons fix it to a shared value or to an empty lambda,
     * while CloseInvoiceAction and DeleteInvoiceAction take it from their constructor.
     */
    val onSuccess: () -> Unit

    /**
     * Acts at once with no confirmation step, and uses AddCreditOnSuccess as its callback.
     */
    object AddCreditAction: InvoiceAction {
        override val onSuccess: () -> Unit = AddCreditOnSuccess

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            // The handler is built again on every recomposition, because it is not remembered.
            BCBackgroundButton(
                onClick = AddCreditViewClick(nav, childcareId, invoice)
            ) {
                BCText(
                    text = stringResource(R.string.invoice_action_add_credit),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Because this is a data class, equality and hashCode compare the onSuccess lambda. Two
     * instances built with different lambdas are therefore unequal, even though the button they
     * draw is the same.
     */
    data class CloseInvoiceAction(override val onSuccess: () -> Unit): InvoiceAction {

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            // confirmDialog returns a holder whose value is set to true to show the dialog. The
            // handler receives this action, so it can reach the onSuccess supplied to the
            // constructor.
            val openDialog = confirmDialog(
                stringResource(R.string.invoice_action_void_confirm),
                CloseInvoiceConfirm(context, childcareId, invoice, scope, this, hideBottomSheet)
            )

            // Opens the confirmation dialog
            val confirm = remember(openDialog) { { openDialog.value = true } }

            // The click only raises the dialog, and the void work runs solely through the confirm
            // handler.
            BCBackgroundButton(onClick = confirm) {
                BCText(
                    text = stringResource(R.string.invoice_action_void_invoice),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Unlike CloseInvoiceAction this is a plain class, so two instances are equal only if they are
     * the same object.
     */
    class DeleteInvoiceAction(override val onSuccess: () -> Unit): InvoiceAction {

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            // Passes this for the same reason as CloseInvoiceAction: DeleteInvoiceConfirm can then
            // reach the caller's onSuccess after it confirms.
            val openDialog = confirmDialog(
                stringResource(R.string.invoice_action_delete_confirm),
                DeleteInvoiceConfirm(context, childcareId, invoice, scope, this, hideBottomSheet)
            )

            // Keyed on openDialog, so the lambda is rebuilt only when confirmDialog hands back a
            // different holder.
            val confirm = remember(openDialog) { { openDialog.value = true } }

            BCBackgroundButton(onClick = confirm) {
                BCText(
                    text = stringResource(R.string.invoice_action_delete_invoice),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Navigates at once through EditInvoiceNavigate, and its callback is an empty lambda.
     */
    object EditInvoiceAction: InvoiceAction {
        override val onSuccess = {}

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            BCBackgroundButton(
                onClick = EditInvoiceNavigate(nav, childcareId, invoice)
            ) {
                BCText(
                    text = stringResource(R.string.invoice_action_edit),
                    style = ActionText
                )
            }
        }
    }

    /**
     * The one confirming action whose handler gets nav but neither the invoice nor the scope.
     */
    object EnrollOnlinePaymentAction: InvoiceAction {
        override val onSuccess: () -> Unit = EnrollOnlinePaymentOnSuccess

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            // Only nav, childcareId and hideBottomSheet reach EnrollOnlinePaymentConfirm, so the
            // invoice shown has no part in what is confirmed.
            val openDialog = confirmDialog(
                stringResource(R.string.childcare_admin_enroll_online_payment_confirm),
                EnrollOnlinePaymentConfirm(nav, childcareId, hideBottomSheet)
            )

            val confirm = remember(openDialog) { { openDialog.value = true } }

            BCBackgroundButton(onClick = confirm) {
                BCText(
                    text = stringResource(R.string.childcare_admin_enroll_online_payments),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Confirms before acting, and its callback is an empty lambda.
     */
    object NotifyOverdueAction: InvoiceAction {
        override val onSuccess = {}

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            // The prompt text is formatted with invoice.parent as its argument, so the dialog
            // names the invoice's parent.
            val openDialog = confirmDialog(
                stringResource(R.string.invoice_action_notify_overdue_confirm, invoice.parent),
                NotifyOverdueConfirm(context, childcareId, invoice, scope, hideBottomSheet)
            )

            // Remembered on openDialog, like the other confirming actions.
            val confirm = remember(openDialog) { { openDialog.value = true } }

            BCBackgroundButton(onClick = confirm) {
                BCText(
                    text = stringResource(R.string.invoice_action_notify_overdue),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Acts at once through OpenInvoiceNavigate, and its callback is an empty lambda.
     */
    object OpenInvoiceAction: InvoiceAction {
        override val onSuccess = {}

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            BCBackgroundButton(
                onClick = OpenInvoiceNavigate(nav, childcareId, invoice)
            ) {
                BCText(
                    text = stringResource(R.string.invoice_action_open),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Acts at once through RefundInvoiceNavigate with no confirmation.
     */
    object RefundAction: InvoiceAction {
        override val onSuccess = {}

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            BCBackgroundButton(
                onClick = RefundInvoiceNavigate(nav, childcareId, invoice)
            ) {
                BCText(
                    text = stringResource(R.string.invoice_action_refund),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Confirms first, and the prompt is formatted with invoice.parent.
     */
    object SendInvoiceAction: InvoiceAction {
        override val onSuccess = {}

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            // SendInvoiceConfirm gets context, childcareId, invoice, scope and hideBottomSheet,
            // but not this action, so it cannot reach onSuccess.
            val openDialog = confirmDialog(
                stringResource(R.string.invoice_action_send_confirm, invoice.parent),
                SendInvoiceConfirm(context, childcareId, invoice, scope, hideBottomSheet)
            )

            val confirm = remember(openDialog) { { openDialog.value = true } }

            BCBackgroundButton(onClick = confirm) {
                BCText(
                    text = stringResource(R.string.invoice_action_send_invoice),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Confirms first with a prompt naming invoice.parent, and its callback is an empty lambda.
     */
    object SendReceiptAction: InvoiceAction {
        override val onSuccess = {}

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            // SendReceiptAlertConfirm gets the same arguments as SendInvoiceConfirm, and this
            // action is not passed to it.
            val openDialog = confirmDialog(
                stringResource(R.string.invoice_action_send_receipt_confirm, invoice.parent),
                SendReceiptAlertConfirm(context, childcareId, invoice, scope, hideBottomSheet)
            )

            val confirm = remember(openDialog) { { openDialog.value = true } }

            BCBackgroundButton(onClick = confirm) {
                BCText(
                    text = stringResource(R.string.invoice_action_send_receipt),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Acts at once, and uses TakeOfflinePaymentOnSuccess as its callback.
     */
    object TakeOfflinePaymentAction: InvoiceAction {
        override val onSuccess: () -> Unit = TakeOfflinePaymentOnSuccess

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            // TakeOfflinePaymentNavigate is built from nav, childcareId and invoice, and its
            // result serves as the click handler.
            BCBackgroundButton(
                onClick = TakeOfflinePaymentNavigate(nav, childcareId, invoice)
            ) {
                BCText(
                    text = stringResource(R.string.invoice_action_take_offline_payment),
                    style = ActionText
                )
            }
        }
    }

    /**
     * Acts at once, and uses TakePaymentOnSuccess as its callback.
     */
    object TakePaymentAction: InvoiceAction {
        override val onSuccess: () -> Unit = TakePaymentOnSuccess

        @Composable
        override fun View(nav: BCNavController, context: Context, childcareId: kotlin.Long, invoice: InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData, scope: CoroutineScope, hideBottomSheet: () -> Unit) {
            // The handler comes from TakePaymentNavigate with the same three arguments as the
            // offline variant. Only the handler and the label differ between the two.
            BCBackgroundButton(
                onClick = TakePaymentNavigate(nav, childcareId, invoice)
            ) {
                BCText(
                    text = stringResource(R.string.invoice_action_take_credit_card_payment),
                    style = ActionText
                )
            }
        }
    }
}
