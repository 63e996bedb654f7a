/*
 * Runs invoice actions (send, close, delete, send receipt and overdue notice) for one childcare
 * and invoice as coroutines in a scope the caller supplies. Each action passes its use case's
 * Result to manageErrors along with a wrapped context. Only close and delete report back, calling
 * onSuccess when manageErrors returns true; the other actions give the caller no signal.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import android.content.Context

import com.ralmelor.bc.business.childcares.billing.invoices.CloseInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.DeleteInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.NotifyInvoiceOverdueUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.SendInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.SendReceiptUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.utils.MyContextWrapper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InvoicesActionsHandler @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val deleteInvoice: DeleteInvoiceUseCase,
    private val notifyInvoiceOverdue: NotifyInvoiceOverdueUseCase,
    private val sendInvoice: SendInvoiceUseCase,
    private val closeInvoice: CloseInvoiceUseCase,
    private val sendInvoiceReceipt: SendReceiptUseCase,
) {
    /**
     * Computed on each read, so every action wraps the application context anew instead of keeping
     * one wrapped copy.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    fun send(
        childcareId: Long,
        invoiceId: Long,
        scope: CoroutineScope,
    ) {
        // Fire-and-forget: send returns at once, and if the caller's scope is cancelled before the
        // use case finishes, its result is never handled.
        scope.launch {
            val result = sendInvoice(
                childcareId = childcareId,
                invoiceId = invoiceId
            )

            result.manageErrors(context = context)
        }
    }

    fun close(
        childcareId: Long,
        invoiceId: Long,
        scope: CoroutineScope,
        onSuccess: () -> Unit,
    ) {
        scope.launch {
            val result = closeInvoice(childcareId, invoiceId)

            val closed = result.manageErrors(context = context)

            // Only a true value from manageErrors runs onSuccess, inside the launched coroutine; a
            // false value leaves the caller with no callback.
            if (closed) {
                onSuccess()
            }
        }
    }

    fun delete(
        childcareId: Long,
        invoiceId: Long,
        scope: CoroutineScope,
        onSuccess: () -> Unit,
    ) {
        scope.launch {
            val result = deleteInvoice(childcareId, invoiceId)

            val deleted = result.manageErrors(context = context)

            // Same gating as close: onSuccess runs only when manageErrors returns true.
            if (deleted) {
                onSuccess()
            }
        }
    }

    fun sendReceipt(childcareId: Long, invoiceId: Long, scope: CoroutineScope) {
        scope.launch {
            val result = sendInvoiceReceipt(childcareId, invoiceId)

            result.manageErrors(context = context)
        }
    }

    fun notifyOverdue(
        childcareId: Long,
        invoiceId: Long,
        scope: CoroutineScope,
    ) {
        scope.launch {
            val result = notifyInvoiceOverdue(childcareId, invoiceId)

            result.manageErrors(context = context)
        }
    }
}
