/*
 * Renders the read-only list of payment transactions for one invoice inside a back-header screen,
 * reading its rows from the view model and asking it to reload through OnResume. Each transaction
 * becomes a card with a date and status badge, then paired label/value rows for type, method,
 * customer, payer, amount and amount with fee. A private Label maps every TransactionStatus to a
 * coloured badge, and a preview renders the screen with supplied view-model data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.transactions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.TransactionStatus
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.IChildcareAdminShowInvoiceTransactionsViewModel
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.invoiceError
import com.ralmelor.bc.ui.theme.invoiceErrorContainer
import com.ralmelor.bc.ui.theme.components.BCGreenLabel
import com.ralmelor.bc.ui.theme.components.BCLabel
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Takes navigation and the view model. This function calls no view-model method except load(), so
 * whatever transactions holds when it composes is what gets drawn.
 */
@Composable
fun DisplayChildcareAdminShowInvoiceTransactions(
    nav: BCNavController,
    vm: IChildcareAdminShowInvoiceTransactionsViewModel
) {

    // load() is handed to OnResume instead of being called in the composable body. Until it has
    // filled transactions, the list can be empty, which leaves only the padded surface column with
    // no cards.
    OnResume {
        vm.load()
    }

    // The header's content padding is applied first so the list starts below the header. The 20dp
    // top padding sits before verticalScroll, so that surface-coloured gap stays fixed while the
    // cards scroll beneath it.
    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.invoice_edit_show_transactions),
    ) { padding ->
        Column(
            Modifier
                .padding(padding)
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = 20.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // transactions.value is read during composition and the whole list is rebuilt on each
            // pass. Values such as date and amount go to BCText unchanged, so any formatting must
            // happen before they reach this screen.
            vm.transactions.value.forEachIndexed { index, data ->
                if (index != 0)
                    // Dividers go only between cards, never above the first one. For example,
                    // three transactions produce two dividers.
                    Divider()

                // Each card uses the background colour over the outer surface colour. This makes
                // the top gap and the dividers stand out from the cards.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 20.dp, vertical = 30.dp)
                ) {
                    // Only this row centres its children vertically, because the status badge and
                    // the date text can differ in height. The other rows keep the default top
                    // alignment.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        BCText(data.date)
                        Label(data.status)
                    }

                    // Spacers split the fields into pairs: type/method, customer/paid-by and
                    // amount/amount-with-fee.
                    Spacer(Modifier.height(10.dp))

                    // In each field row, SpaceBetween pushes the localized caption to the left
                    // edge and the value to the right edge.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        BCText(stringResource(R.string.invoice_edit_show_transactions_type))
                        BCText(data.type)
                    }

                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        BCText(stringResource(R.string.invoice_edit_show_transactions_method))
                        BCText(data.method)
                    }

                    Spacer(Modifier.height(10.dp))

                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        BCText(stringResource(R.string.invoice_edit_show_transactions_customer))
                        BCText(data.customer)
                    }

                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        BCText(stringResource(R.string.invoice_edit_show_transactions_paid_by))
                        BCText(data.paidBy)
                    }

                    Spacer(Modifier.height(10.dp))

                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        BCText(stringResource(R.string.invoice_edit_show_transactions_amount))
                        BCText(data.amount)
                    }

                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        BCText(stringResource(R.string.invoice_edit_show_transactions_amount_with_fee))
                        BCText(data.amountWithFee)
                    }
                }
            }
        }
    }
}

/**
 * Uses an expression-bodied when, so every TransactionStatus constant must have a branch. Adding a
 * new status fails to compile until a badge is chosen for it here. Green badges go to SUCCESS,
 * SETTLED and APPLIED. Neutral surface/onSurface badges go to PROCESSING, REFUNDED, VOIDED,
 * CANCELED and CAPTURED.
 */
@Composable
private fun Label(status: TransactionStatus) = when (status) {
    TransactionStatus.PROCESSING -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_processing),
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    }

    // BCGreenLabel takes only the text, so its colours come from that component and not from this
    // mapping.
    TransactionStatus.SUCCESS -> {
        BCGreenLabel(label = stringResource(R.string.invoice_transaction_status_success))
    }

    // FAILED is the only status that takes its colours from the theme's errorContainer/error pair,
    // so its badge changes with MaterialTheme.
    TransactionStatus.FAILED -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_failed),
            containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.error
        )
    }

    TransactionStatus.REFUNDED -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_refunded),
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    }

    TransactionStatus.VOIDED -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_voided),
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    }

    TransactionStatus.CANCELED -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_canceled),
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    }

    TransactionStatus.CAPTURED -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_captured),
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    }

    TransactionStatus.SETTLED -> {
        BCGreenLabel(label = stringResource(R.string.invoice_transaction_status_settled))
    }

    // RETURNED, REMOVED, CREATED, DISPUTED and UNKNOWN use the imported
    // invoiceErrorContainer/invoiceError values rather than MaterialTheme's error colours.
    TransactionStatus.RETURNED -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_returned),
            containerColor = invoiceErrorContainer,
            contentColor = invoiceError
        )
    }

    TransactionStatus.REMOVED -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_removed),
            containerColor = invoiceErrorContainer,
            contentColor = invoiceError
        )
    }

    TransactionStatus.CREATED -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_created),
            containerColor = invoiceErrorContainer,
            contentColor = invoiceError
        )
    }

    TransactionStatus.APPLIED -> {
        BCGreenLabel(label = stringResource(R.string.invoice_transaction_status_applied))
    }

    TransactionStatus.DISPUTED -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_disputed),
            containerColor = invoiceErrorContainer,
            contentColor = invoiceError
        )
    }

    // UNKNOWN gets its own localized text and the same invoiceError badge as the other red
    // statuses.
    TransactionStatus.UNKNOWN -> {
        BCLabel(
            label = stringResource(R.string.invoice_transaction_status_unknown),
            containerColor = invoiceErrorContainer,
            contentColor = invoiceError
        )
    }
}

/**
 * The preview gets a themed view model from PreviewDataProvider through ThemingPreview and draws
 * the real screen with previewBCNavController.
 */
@Preview
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class)
    data: ThemingPreviewData<IChildcareAdminShowInvoiceTransactionsViewModel>
) =
    ThemingPreview(data) {
        // data.data!! throws if the provider supplies a preview entry whose data is null, so every
        // entry must carry a view model.
        DisplayChildcareAdminShowInvoiceTransactions(
            previewBCNavController,
            data.data!!
        )
    }
