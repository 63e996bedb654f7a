/*
 * Builds the display-ready rows for the phone invoice list and turns each invoice status into a
 * colored status chip. Three row shapes (draft, regular and upcoming) share amount, status and
 * label through one interface, so a single list can hold all of them and read those fields without
 * knowing the shape. The status enum feeds the Label composable. Label picks text from string
 * resources and colors from the Material theme or the invoice theme colors, or draws nothing for
 * statuses that have no chip. Amounts and dates are held as ready strings, so no formatting
 * happens here.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.invoiceArchived
import com.ralmelor.bc.ui.theme.invoiceArchivedContainer
import com.ralmelor.bc.ui.theme.invoiceError
import com.ralmelor.bc.ui.theme.invoiceErrorContainer
import com.ralmelor.bc.ui.theme.invoiceHold
import com.ralmelor.bc.ui.theme.invoiceHoldContainer
import com.ralmelor.bc.ui.theme.invoiceOpenContainer
import com.ralmelor.bc.ui.theme.components.BCGreenLabel
import com.ralmelor.bc.ui.theme.components.BCLabel
import com.ralmelor.bc.ui.theme.components.BCOrangeLabel

object InvoiceViewData {
    /**
     * A flat list of the statuses the screen can show. Several constants collapse to the same chip
     * in Label (UNPAID and UPCOMING share one), and OTHER and DRAFT get no chip at all. The when
     * in Label covers every constant, so adding a constant means adding a matching branch there.
     */
    enum class InvoiceStatusViewData {
        PAID,
        OVERDUE,
        UNPAID,
        UPCOMING,
        DRAFT,
        PARTIAL,
        CLOSED,
        OTHER,
        OPEN,
        TO_SEND,
        PROCESSING,
        VALIDATING,
        FAILED,
        ERROR,
        VOID,
        DELETE,
        VIEWED,
        ATTEMPTED,
        WAITING,
        PAUSED,
        PARTIALLY_APPLIED,
        CHECKING,
        ARCHIVED,
        HOLD,
        CARRIED_OVER
    }

    /**
     * The common view of every list row: amount and label are shown as given, and status chooses
     * the chip through Label.
     */
    interface InvoiceEntryViewData {
        val amount: String
        val status: InvoiceStatusViewData
        val label: String

        /**
         * A draft row has no parent or due date, only a schedule text, and the caller cannot set
         * its status.
         */
        data class DraftInvoiceViewData(
            val id: Long,
            override val label: String,
            val children: List<String>,
            override val amount: String,
            val schedule: String
        ) : InvoiceEntryViewData {
            /**
             * Fixed to DRAFT and declared in the class body, so it is outside the constructor,
             * copy and the generated equals. Because DRAFT renders no chip, draft rows show no
             * status label.
             */
            override val status: InvoiceStatusViewData = InvoiceStatusViewData.DRAFT
        }

        /**
         * A row for an issued invoice. Its status comes from the caller, and decoration defaults
         * to None, so the text is drawn plain unless a caller passes another decoration.
         */
        data class RegularInvoiceViewData(
            val id: Long,
            override val label: String,
            val parent: String,
            val children: List<String>,
            val dueDate: String,
            val decoration: TextDecoration =
                TextDecoration.None,
            override val amount: String,
            override val status: InvoiceStatusViewData
        ) : InvoiceEntryViewData

        /**
         * A row keyed by productId rather than an invoice id, with send holding its send text and
         * isBillingProgram a flag carried for the caller. Its status is passed in, and UPCOMING
         * yields the same unpaid chip as UNPAID.
         */
        data class UpcomingInvoiceViewData(
            val productId: Long,
            override val label: String,
            val parent: String,
            val send: String,
            override val amount: String,
            override val status: InvoiceStatusViewData,
            val productName: String,
            val isBillingProgram: Boolean
        ) : InvoiceEntryViewData
    }

    /**
     * Draws the chip for this status. Text comes from stringResource and colors are read from
     * MaterialTheme or the invoice theme colors during composition, so the chip follows the
     * current theme.
     */
    @Composable
    fun InvoiceStatusViewData.Label() {
        when (this) {
            // PAID and PARTIAL use the preset green and orange label components. Every other chip
            // goes through BCLabel with explicit colors.
            InvoiceStatusViewData.PAID -> BCGreenLabel(text = stringResource(R.string.invoices_paid))
            // OVERDUE and FAILED share the theme error colors and differ only in text.
            InvoiceStatusViewData.OVERDUE -> BCLabel(
                text = stringResource(R.string.invoices_overdue),
                backgroundColor = MaterialTheme.colorScheme.errorContainer,
                textColor = MaterialTheme.colorScheme.error
            )
            InvoiceStatusViewData.UNPAID, InvoiceStatusViewData.UPCOMING -> BCLabel(
                text = stringResource(R.string.invoices_unpaid),
                backgroundColor = MaterialTheme.colorScheme.primaryContainer,
                textColor = MaterialTheme.colorScheme.primary
            )
            // OPEN shows the same unpaid text and primary text color as UNPAID, but on
            // invoiceOpenContainer instead of primaryContainer, so the two chips differ only in
            // background.
            InvoiceStatusViewData.OPEN -> BCLabel(
                text = stringResource(R.string.invoices_unpaid),
                backgroundColor = invoiceOpenContainer,
                textColor = MaterialTheme.colorScheme.primary
            )
            InvoiceStatusViewData.HOLD -> BCLabel(
                text = stringResource(R.string.invoices_hold),
                backgroundColor = invoiceHoldContainer,
                textColor = invoiceHold
            )
            InvoiceStatusViewData.ARCHIVED -> BCLabel(
                text = stringResource(R.string.invoices_archived),
                backgroundColor = invoiceArchivedContainer,
                textColor = invoiceArchived
            )
            InvoiceStatusViewData.PARTIAL -> BCOrangeLabel(text = stringResource(R.string.invoices_partial))
            // ERROR uses the invoice-specific error colors, not the theme error colors that FAILED
            // and OVERDUE use.
            InvoiceStatusViewData.ERROR -> BCLabel(
                text = stringResource(R.string.invoices_error),
                backgroundColor = invoiceErrorContainer,
                textColor = invoiceError
            )
            InvoiceStatusViewData.FAILED -> BCLabel(
                text = stringResource(R.string.invoices_failed),
                backgroundColor = MaterialTheme.colorScheme.errorContainer,
                textColor = MaterialTheme.colorScheme.error
            )
            // CLOSED shows the invoices_voided string, a different resource from the invoices_void
            // one that VOID uses. Like CARRIED_OVER, it draws secondary text on surface.
            InvoiceStatusViewData.CLOSED -> BCLabel(
                text = stringResource(R.string.invoices_voided),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.secondary
            )
            // OTHER and DRAFT emit no composable, so rows with these statuses show no chip.
            InvoiceStatusViewData.OTHER -> {}
            InvoiceStatusViewData.DRAFT -> {}
            // From TO_SEND onward, every status draws a neutral surface background. Each uses
            // onSurface text except CARRIED_OVER, which uses secondary. These chips differ only in
            // their string resource.
            InvoiceStatusViewData.TO_SEND -> BCLabel(
                text = stringResource(R.string.invoices_to_send),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            InvoiceStatusViewData.PROCESSING -> BCLabel(
                text = stringResource(R.string.invoices_processing),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            InvoiceStatusViewData.VALIDATING -> BCLabel(
                text = stringResource(R.string.invoices_validating),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            InvoiceStatusViewData.VOID -> BCLabel(
                text = stringResource(R.string.invoices_void),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            InvoiceStatusViewData.DELETE -> BCLabel(
                text = stringResource(R.string.invoices_delete),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            // CARRIED_OVER shares CLOSED's secondary-on-surface colors rather than the onSurface
            // text of its neighbours.
            InvoiceStatusViewData.CARRIED_OVER -> BCLabel(
                text = stringResource(R.string.invoices_carried_over),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.secondary
            )
            InvoiceStatusViewData.VIEWED -> BCLabel(
                text = stringResource(R.string.invoices_viewed),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            InvoiceStatusViewData.ATTEMPTED -> BCLabel(
                text = stringResource(R.string.invoices_attempted),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            InvoiceStatusViewData.WAITING -> BCLabel(
                text = stringResource(R.string.invoices_waiting),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            InvoiceStatusViewData.PAUSED -> BCLabel(
                text = stringResource(R.string.invoices_paused),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            InvoiceStatusViewData.PARTIALLY_APPLIED -> BCLabel(
                text = stringResource(R.string.invoices_partially_applied),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
            // CHECKING is the last branch. With it, the when covers all twenty-five constants of
            // the enum.
            InvoiceStatusViewData.CHECKING -> BCLabel(
                text = stringResource(R.string.invoices_checking),
                backgroundColor = MaterialTheme.colorScheme.surface,
                textColor = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
