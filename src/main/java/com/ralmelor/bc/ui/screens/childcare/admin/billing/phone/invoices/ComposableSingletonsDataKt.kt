/*
 * Provides fixed composable lambdas that each render one localized invoice action label through
 * BCText, ready to pass as button content. Each is a RowScope extension, so it fits a row-scoped
 * content slot. Because these are object properties, each lambda is created once and the same
 * instance is reused on every recomposition. stringResource resolves the text during composition,
 * so labels follow the current configuration's locale.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Text contents of the invoice action buttons (BCBackgroundButton).
 */
public object ComposableSingletonsDataKt {
  /**
   * The RowScope receiver is unused beyond placement: the body emits a single BCText, so the label
   * is one text element inside the button's row.
   */
  internal val previewInvoiceLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_preview_invoice))
  }

  internal val openInvoiceLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_open_invoice))
  }

  internal val notifyOverdueLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_notify_overdue))
  }

  internal val sendInvoiceLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_send_invoice))
  }

  internal val voidInvoiceLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_void_invoice))
  }

  internal val sendReceiptLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_send_receipt))
  }

  internal val refundVoidLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_refund_void))
  }

  internal val addCreditLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_add_credit))
  }

  /**
   * lambda_9 and lambda_10 both resolve invoice_action_take_payment, so either yields identical
   * text.
   */
  internal val lambda_9: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_take_payment))
  }

  internal val lambda_10: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_take_payment))
  }

  internal val recordOfflinePaymentLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_record_offline_payment))
  }

  /**
   * Like every label here, this can only be invoked from a composable context.
   */
  internal val deleteLabel: @Composable (RowScope.() -> Unit) = @Composable() {
    BCText(stringResource(R.string.invoice_action_delete))
  }
}
