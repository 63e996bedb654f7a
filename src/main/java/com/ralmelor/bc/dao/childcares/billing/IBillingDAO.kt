/*
 * Declares the suspend-based billing data contract for charges, billing programs, one-time
 * charges, invoices, payments, refunds and credits. Every operation takes the childcare id as its
 * first argument, which scopes the call to one childcare. Reads return plain lists or nullable
 * models, while calls that change data return a Result wrapper. The paged queries take a skip
 * offset and a limit that defaults to 20. Two cache-clearing methods return nothing, and only
 * clearParentInvoicesCache suspends.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.Invoice
import com.ralmelor.bc.business.childcares.model.InvoiceCreationStatus
import com.ralmelor.bc.business.childcares.model.OneTimeChargeProduct
import com.ralmelor.bc.business.childcares.model.OneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.business.childcares.model.Transaction
import com.ralmelor.bc.business.childcares.model.TransactionMethod
import com.ralmelor.bc.dao.Result

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

interface IBillingDAO {
    suspend fun getCharges(childcareId: Long): List<Charge>
    suspend fun getTransactions(childcareId: Long, invoiceId: Long): List<Transaction>
    
    suspend fun getBillingPrograms(childcareId: Long): List<BillingProgram>
    /**
     * Nullable, so callers must handle a program that is not found.
     */
    suspend fun getBillingProgram(childcareId: Long, programId: Long): BillingProgram?
    suspend fun createBillingProgram(childcareId: Long, billingProgram: BillingProgram): Result<BillingProgram>
    suspend fun updateBillingProgram(childcareId: Long, billingProgram: BillingProgram): Result<BillingProgram>
    suspend fun deleteBillingProgram(childcareId: Long, billingProgramId: Long): Result<Unit>
    
    /**
     * Returns bare Long identifiers rather than model objects.
     */
    suspend fun getKidsInBillingPrograms(childcareId: Long): List<Long>

    /**
     * One call applies the same name, schedule, charges and creation status to every kid id in the
     * list.
     */
    suspend fun addOneTimeCharge(
        childcareId: Long,
        kids: List<Long>,
        name: String,
        schedule: OneTimeChargeSchedule,
        charges: List<Charge>,
        status: InvoiceCreationStatus
    ): Result<Unit>

    /**
     * Paged by a skip offset and a limit that defaults to 20; for example, skip = 40 with the
     * default limit targets the third page of twenty.
     */
    suspend fun getDraftOneTimeCharges(
        childcareId: Long,
        skip: Int,
        limit: Int = 20
    ): List<OneTimeChargeProduct>

    suspend fun getOneTimeCharge(childcareId: Long, invoiceId: Long): OneTimeChargeProduct?

    suspend fun updateOneTimeCharge(childcareId: Long, invoice: OneTimeChargeProduct): Result<Unit>

    suspend fun notifyInvoiceOverdue(childcareId: Long, invoiceId: Long): Result<Unit>

    suspend fun closeInvoice(childcareId: Long, invoiceId: Long): Result<Unit>
    suspend fun deleteInvoice(childcareId: Long, invoiceId: Long): Result<Unit>

    suspend fun getRegularInvoice(childcareId: Long, invoiceId: Long): Invoice.RegularInvoice?

    fun clearRegularInvoiceCache(childcareId: Long, invoiceId: Long)

    suspend fun getInvoices(
        childcareId: Long,
        kind: SearchInvoiceKind,
        skip: Int,
        limit: Int = 20
    ): List<Invoice>

    suspend fun searchInvoices(
        childcareId: Long,
        search: String,
        skip: Int,
        limit: Int = 20
    ): List<Invoice>

    suspend fun getParentInvoices(
        childcareId: Long,
        parentId: Long,
        skip: Int,
        limit: Int = 20
    ): List<Invoice>

    /**
     * Suspends, unlike clearRegularInvoiceCache, so it must be called from a coroutine.
     */
    suspend fun clearParentInvoicesCache(childcareId: Long, parentId: Long)

    /**
     * Changes only the name and charges of an invoice found by id, whereas updateOneTimeCharge
     * takes the whole product.
     */
    suspend fun updateActiveOneTimeCharge(
        childcareId: Long,
        invoiceId: Long,
        name: String,
        charges: List<Charge>
    ): Result<Unit>

    suspend fun sendInvoice(childcareId: Long, invoiceId: Long): Result<Unit>

    suspend fun sendReceipt(childcareId: Long, invoiceId: Long): Result<Unit>

    /**
     * Targets one transaction of the invoice; note may be null.
     */
    suspend fun refund(
        childcareId: Long,
        invoiceId: Long,
        transactionId: Long,
        note: String?
    ): Result<Unit>

    /**
     * amount is a Float, and sendReceipt is passed as a flag alongside the recorded payment.
     */
    suspend fun recordOfflinePayment(
        childcareId: Long,
        invoiceId: Long,
        amount: Float,
        mode: TransactionMethod,
        date: ZonedDateTime,
        note: String?,
        sendReceipt: Boolean
    ): Result<Unit>

    suspend fun addCredit(
        childcareId: Long,
        invoiceId: Long,
        creditName: String,
        amount: Float,
        description: String,
        note: String?
    ): Result<Unit>

    /**
     * Takes the same inputs as addCredit, but keyed by parent id instead of invoice id.
     */
    suspend fun addCreditOnParent(
        childcareId: Long,
        parentId: Long,
        creditName: String,
        amount: Float,
        description: String,
        note: String?
    ): Result<Unit>

    /**
     * Parent-level counterpart of recordOfflinePayment, taking parentId where that one takes
     * invoiceId.
     */
    suspend fun recordParentOfflinePayment(
        childcareId: Long,
        parentId: Long,
        amount: Float,
        mode: TransactionMethod,
        date: ZonedDateTime,
        note: String?,
        sendReceipt: Boolean
    ): Result<Unit>

    /**
     * Null dueDate or charges are left as they are on the server. parentId is nullable.
     */
    suspend fun editInvoice(
        childcareId: Long,
        invoiceId: Long,
        dueDate: LocalDate?,
        parentId: Long?,
        charges: List<Charge>?
    ): Result<Unit>
}
