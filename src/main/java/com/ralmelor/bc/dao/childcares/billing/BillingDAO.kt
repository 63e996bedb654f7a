/*
 * Serves a childcare's billing data (programs, one-time charges, invoices, charges, transactions)
 * to callers by turning server and cache DTOs into domain models and back. Reads go to the local
 * repository first and fall back to HTTP. Paginated reads go through getPaginatedDto, which keeps
 * cached rows ordered by a rank field. Writes go only to HTTP, and on an HttpOk result they empty
 * the cached lists they affect so the next read reloads them. Program and active one-time-charge
 * updates fetch the server's raw JSON first, lay the local fields over it, and null the processing
 * fields before sending.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralmelor.bc.business.childcares.model.BiMonthlySchedule
import com.ralmelor.bc.business.childcares.model.BiWeeklySchedule
import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.business.childcares.model.BillingProgramSchedule
import com.ralmelor.bc.business.childcares.model.BillingProgramState
import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.ChargeType
import com.ralmelor.bc.business.childcares.model.ImmediateOneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.Invoice
import com.ralmelor.bc.business.childcares.model.InvoiceCreationStatus
import com.ralmelor.bc.business.childcares.model.InvoiceStatus
import com.ralmelor.bc.business.childcares.model.MonthlySchedule
import com.ralmelor.bc.business.childcares.model.NextInvoiceOneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.OneTimeChargeProduct
import com.ralmelor.bc.business.childcares.model.OneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.business.childcares.model.Transaction
import com.ralmelor.bc.business.childcares.model.TransactionMeanOfPayment
import com.ralmelor.bc.business.childcares.model.TransactionMethod
import com.ralmelor.bc.business.childcares.model.TransactionStatus
import com.ralmelor.bc.business.childcares.model.TransactionType
import com.ralmelor.bc.business.childcares.model.WeeklySchedule
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorError
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.SCGson
import com.ralmelor.bc.repository.billing.BillingHTTPRepository
import com.ralmelor.bc.repository.billing.BillingLocalRepository
import com.ralmelor.bc.repository.billing.dto.ActiveBillingProgramDto
import com.ralmelor.bc.repository.billing.dto.AddCreditDto
import com.ralmelor.bc.repository.billing.dto.BillingProgramDto
import com.ralmelor.bc.repository.billing.dto.ChargeDetailDto
import com.ralmelor.bc.repository.billing.dto.ChargeDto
import com.ralmelor.bc.repository.billing.dto.EditInvoiceBillToDto
import com.ralmelor.bc.repository.billing.dto.EditInvoiceDto
import com.ralmelor.bc.repository.billing.dto.InvoiceDto
import com.ralmelor.bc.repository.billing.dto.OfflinePaymentDto
import com.ralmelor.bc.repository.billing.dto.OneTimeChargeDto
import com.ralmelor.bc.repository.billing.dto.OneTimeChargeProductDto
import com.ralmelor.bc.repository.billing.dto.OneTimeChargeScheduleDto
import com.ralmelor.bc.repository.billing.dto.PaginatedContent
import com.ralmelor.bc.repository.billing.dto.ParentAddCreditDto
import com.ralmelor.bc.repository.billing.dto.ParentOfflinePaymentDto
import com.ralmelor.bc.repository.billing.dto.RefundDto
import com.ralmelor.bc.repository.billing.dto.RegularInvoiceDto
import com.ralmelor.bc.repository.billing.dto.ScheduleDto
import com.ralmelor.bc.repository.billing.dto.UpcomingInvoiceDto
import com.ralmelor.bc.repository.cache.defaultApiListHeader
import com.ralmelor.bc.repository.childcares.dto.ApiListContent
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.utils.BCUtils
import java.util.TimeZone
import java.util.logging.Level
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements IBillingDAO over two repositories. httpRepo is the one every write goes to; localRepo
 * is a cache that reads prefer and that successful writes empty.
 */
class BillingDAO @Inject constructor(
    private val httpRepo: BillingHTTPRepository,
    internal val localRepo: BillingLocalRepository
) : IBillingDAO {
    /**
     * Built on first use by toRegularInvoice and kept for the life of the DAO; each invoice's
     * parentPhotoUrl is this string with the parent id appended.
     */
    private val parentPictureUrl: String by lazy { loadParentPictureUrl() }

    /**
     * The Z is a quoted literal, so formatting a ZonedDateTime writes its local wall-clock fields
     * with no UTC conversion; the zone is sent separately as zoneId, and toSchedule reads the time
     * back as local to that zone.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

    /**
     * Conversion failures (unknown state or schedule cron) become null in toBillingProgram, so
     * mapNotNull silently drops those programs from the list.
     */
    override suspend fun getBillingPrograms(childcareId: Long): List<BillingProgram> =
        this.getBillingProgramsDto(childcareId).mapNotNull { it.toBillingProgram() }

    /**
     * An empty local list counts as a cache miss, so a childcare that really has no programs
     * triggers a server request on every call.
     */
    private suspend fun getBillingProgramsDto(childcareId: Long): List<BillingProgramDto> {
        // Load the billing programs from local database
        val localMembers = localRepo.getBillingPrograms(childcareId)
        if (localMembers.isNotEmpty()) return localMembers

        // None locally, load them from remote
        val memberDto = httpRepo.getBillingPrograms(childcareId)

        // Stores the fetched list so later calls are served locally; the write methods invalidate
        // by replacing this with an empty list.
        localRepo.replaceBillingPrograms(childcareId, memberDto)

        return memberDto
    }

    /**
     * Tries the single cached DTO first; if it is absent or fails to convert, it searches the full
     * list (which may hit the server) and returns null when no program has that id.
     */
    override suspend fun getBillingProgram(childcareId: Long, programId: Long): BillingProgram? {
        val dto = localRepo.getBillingProgram(childcareId, programId)
        if (dto != null) {
            val program = dto.toBillingProgram()
            if (program != null) {
                return program
            }
        }
        return getBillingPrograms(childcareId).find { it.id == programId }
    }

    /**
     * The id is cleared so the server assigns one. On success the cached program list is emptied,
     * and the returned body is converted with !!, so a response toBillingProgram cannot convert
     * throws instead of producing a result.
     */
    override suspend fun createBillingProgram(
        childcareId: Long,
        billingProgram: BillingProgram
    ): Result<BillingProgram> =
        httpRepo.createBillingProgram(
            childcareId,
            billingProgram.toDto(childcareId).copy(id = null)
        ).onHttpOk {
            // An empty list is how the cache is invalidated, because getBillingProgramsDto treats
            // empty as not cached.
            localRepo.replaceBillingPrograms(childcareId, listOf())
        }.toResult { it.toBillingProgram()!! }

    /**
     * Read-modify-write: the server's current JSON is fetched so fields the DTO does not model
     * survive the update. If that fetch is not HttpOk, a failure is returned and nothing is sent.
     */
    override suspend fun updateBillingProgram(
        childcareId: Long,
        billingProgram: BillingProgram
    ): Result<BillingProgram> {
        val getResult = httpRepo.getRawBillingProgram(childcareId, billingProgram.id)
        if (getResult !is HttpOk) {
            return RalmelorFailure(
                RalmelorError("Unable to load program from server before persist"),
                null
            )
        }
        val raw = getResult.body
        // Round-trips the DTO through Gson to get a JsonObject tree. Each top-level key it
        // contains replaces the raw value whole (nested objects are not merged), and keys missing
        // from the serialized DTO keep the server's value.
        val dto = SCGson.gson.fromJson(SCGson.gson.toJson(billingProgram.toDto(childcareId)), JsonObject::class.java)
        dto.keySet().forEach { key ->
            raw.add(key, dto.get(key))
        }
        // Reset the processing fields before persisting
        raw.addProperty("lastProcessing", null as String?)
        raw.addProperty("nextProcessing", null as String?)
        raw.addProperty("started", null as String?)

        // On success the cached program list is emptied and the server's response is converted,
        // with the same !! behaviour as createBillingProgram.
        return httpRepo.updateBillingProgram(childcareId, raw)
            .onHttpOk { localRepo.replaceBillingPrograms(childcareId, listOf()) }
            .toResult { it.toBillingProgram()!! }
    }

    /**
     * Sends a new one-time charge for the given kids. The schedule DTO uses the device's default
     * time zone id. For a next-invoice schedule, paymentDue is 0 and parent notification is off.
     * Which caches are emptied afterwards depends on the status and the schedule.
     */
    override suspend fun addOneTimeCharge(
        childcareId: Long,
        kids: List<Long>,
        name: String,
        schedule: OneTimeChargeSchedule,
        charges: List<Charge>,
        status: InvoiceCreationStatus
    ): Result<Unit> {
        // The exhaustive when shows InvoiceCreationStatus has only these two values, so exactly
        // one of active and draft is true and it matches the status string.
        val stateString = when (status) {
            InvoiceCreationStatus.DRAFT -> "DRAFT"
            InvoiceCreationStatus.ACTIVE -> "ACTIVE"
        }
        val active = status == InvoiceCreationStatus.ACTIVE
        val draft = status == InvoiceCreationStatus.DRAFT
        val scheduleDto = OneTimeChargeScheduleDto(
            cron = when (schedule) {
                is ImmediateOneTimeChargeSchedule -> "IMMEDIATELY"
                is NextInvoiceOneTimeChargeSchedule -> "NEXT_INVOICE"
            },
            paymentDue = when (schedule) {
                is ImmediateOneTimeChargeSchedule -> schedule.paymentDue
                is NextInvoiceOneTimeChargeSchedule -> 0
            },
            parentNotificationEnabled = when (schedule) {
                is ImmediateOneTimeChargeSchedule -> schedule.notifyParents
                is NextInvoiceOneTimeChargeSchedule -> false
            },
            zoneId = TimeZone.getDefault().id
            )
        val chargesDto = charges.map { it.toDto() }
        val dto = OneTimeChargeDto(
            name = name,
            childcareId = childcareId,
            kidIds = kids,
            schedule = scheduleDto,
            charges = chargesDto,
            status = stateString,
            active = active,
            draft = draft
        )

        // Only an HttpOk result touches the cache; any other result is passed to toResult
        // unchanged.
        return httpRepo.addOneTimeCharge(childcareId, dto)
            .onHttpOk {
                // A draft only affects the draft list. An active immediate charge issues an
                // invoice now, so the regular lists (parents, all, overdue) are emptied. An active
                // next-invoice charge only changes the upcoming list.
                if (status == InvoiceCreationStatus.DRAFT) {
                    localRepo.clearDraftInvoices(childcareId)
                } else if (schedule is ImmediateOneTimeChargeSchedule) {
                    clearRegularInvoices(childcareId)
                } else {
                    localRepo.clearInvoices(childcareId, SearchInvoiceKind.UPCOMING)
                }
            }
            .toResult { }
    }

    /**
     * A null argument becomes a null field in EditInvoiceDto. A due date is sent as the start of
     * that day in the device zone with its offset, for example a date ending in T00:00:00-05:00 on
     * a device at UTC-5.
     */
    override suspend fun editInvoice(
        childcareId: Long,
        invoiceId: Long,
        dueDate: LocalDate?,
        parentId: Long?,
        charges: List<Charge>?
    ): Result<Unit> {
        val dto = when {
            parentId != null -> EditInvoiceBillToDto(parentId = parentId)
            else -> null
        }
        val formattedDueDate = when {
            dueDate != null -> ZonedDateTime.of(dueDate, LocalTime.MIN, ZoneId.systemDefault())
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            else -> null
        }

        val editInvoiceDto = EditInvoiceDto(
            id = invoiceId,
            childcareId = childcareId,
            billTo = dto,
            charges = charges?.map { it.toDto() },
            dueDate = formattedDueDate
        )

        // After a successful edit, both the regular lists and the upcoming list are emptied so
        // each reloads on its next read.
        return httpRepo.editInvoice(editInvoiceDto)
            .onHttpOk {
                clearRegularInvoices(childcareId)
                localRepo.clearInvoices(childcareId, SearchInvoiceKind.UPCOMING)
            }
            .toResult { }
    }


    /**
     * Same invalidation as create and update: an emptied program cache forces a reload.
     */
    override suspend fun deleteBillingProgram(
        childcareId: Long,
        billingProgramId: Long
    ): Result<Unit> =
        httpRepo.deleteBillingProgram(childcareId, billingProgramId)
            .onHttpOk { localRepo.replaceBillingPrograms(childcareId, listOf()) }
            .toResult { }

    /**
     * Dispatches on kind to the matching paginated source; each DTO is then converted by its
     * concrete subtype.
     */
    override suspend fun getInvoices(
        childcareId: Long,
        kind: SearchInvoiceKind,
        skip: Int,
        limit: Int
    ): List<Invoice> =
        getInvoicesDto(childcareId, kind, skip, limit).map { it.toInvoice() }

    override suspend fun getParentInvoices(
        childcareId: Long,
        parentId: Long,
        skip: Int,
        limit: Int
    ): List<Invoice> =
        getParentInvoicesDto(childcareId, parentId, skip, limit).map { it.toInvoice() }

    /**
     * Search results are never stored. The local list is built here with no content and
     * defaultApiListHeader, so no cached search page is read. Every page the code returns comes
     * from the server, ranked from skip onward.
     */
    override suspend fun searchInvoices(
        childcareId: Long,
        search: String,
        skip: Int,
        limit: Int
    ): List<Invoice> {
        // Pages are addressed as skip / limit, so a skip that is not a multiple of limit returns
        // an empty list without a request, for example skip 10 with limit 20. A limit of 0 makes %
        // throw ArithmeticException.
        val dtos = if(skip % limit != 0) {
            listOf()
        } else {
            val local = ApiListContent<InvoiceDto>(listOf(), defaultApiListHeader)
            if (local.headers.total > 0L) {
                val localAll = (local.content ?: listOf()).sortedBy { it.rank }
                // Content here is always empty, so this page is empty and the code falls through
                // to the total check or the server fetch.
                val all = localAll.drop(skip).take(limit)
                if (all.isNotEmpty()) {
                    all
                } else if (skip >= local.headers.total) {
                    listOf()
                } else {
                    httpRepo.searchInvoices(childcareId, search, skip / limit, limit)?.let {
                        // onEachIndexed changes the DTOs in place, so the ranks stick even though
                        // the mapped copy is discarded; a page fetched at skip 40 gets ranks 40 to
                        // 59.
                        it.map { list -> list.onEachIndexed { i, dto -> dto.rank = skip + i } }
                        it.content ?: listOf()
                    } ?: listOf()
                }
            } else {
                httpRepo.searchInvoices(childcareId, search, skip / limit, limit)?.let {
                    it.map { list -> list.onEachIndexed { i, dto -> dto.rank = skip + i } }
                    it.content ?: listOf()
                } ?: listOf()
            }
        }
        return dtos.map { it.toInvoice() }
    }

    /**
     * Draft one-time charges are paginated and cached like invoices, through getPaginatedDto.
     */
    override suspend fun getDraftOneTimeCharges(
        childcareId: Long,
        skip: Int,
        limit: Int
    ): List<OneTimeChargeProduct> =
        getDraftOneTimeChargesDto(childcareId, skip, limit).map { it.toOneTimeChargeProduct() }

    /**
     * Local draft first. On a server hit, the whole draft cache is emptied before the product is
     * returned. Returns null when neither source has the invoice.
     */
    override suspend fun getOneTimeCharge(
        childcareId: Long,
        invoiceId: Long
    ): OneTimeChargeProduct? =
        localRepo.getDraftOneTimeChargeProduct(childcareId, invoiceId)?.toOneTimeChargeProduct()
            ?: httpRepo.getDraftInvoice(childcareId, invoiceId)?.let {
                localRepo.clearDraftInvoices(childcareId)

                it.toOneTimeChargeProduct()
            }

    /**
     * Rebuilds the full DTO from the domain product. The active and draft flags come from
     * comparing the state string, so any other state sets both to false.
     */
    override suspend fun updateOneTimeCharge(
        childcareId: Long,
        invoice: OneTimeChargeProduct
    ): Result<Unit> {
        val dto = OneTimeChargeDto(
            id = invoice.id,
            name = invoice.name,
            charges = invoice.charges.map { it.toDto() },
            childcareId = invoice.childcareId,
            status = invoice.state,
            active = invoice.state == "ACTIVE",
            draft = invoice.state == "DRAFT",
            kidIds = invoice.kidIds,
            schedule = when (val schedule = invoice.schedule) {
                is NextInvoiceOneTimeChargeSchedule -> {
                    // A next-invoice schedule is sent with paymentDue 0 and parent notification
                    // on, in the device's system-default zone.
                    OneTimeChargeScheduleDto(
                        cron = "NEXT_INVOICE",
                        paymentDue = 0,
                        parentNotificationEnabled = true,
                        zoneId = ZoneId.systemDefault().id
                    )
                }
                is ImmediateOneTimeChargeSchedule -> {
                    OneTimeChargeScheduleDto(
                        cron = "IMMEDIATELY",
                        paymentDue = schedule.paymentDue,
                        parentNotificationEnabled = schedule.notifyParents,
                        zoneId = ZoneId.systemDefault().id
                    )
                }
            }
        )
        // On success the draft cache is always emptied; the regular lists are also emptied when
        // the product is ACTIVE, since it can then affect issued invoices.
        return httpRepo.updateDraftInvoice(childcareId, dto)
            .onHttpOk {
                localRepo.clearDraftInvoices(childcareId)
                if (invoice.state == "ACTIVE") {
                    clearRegularInvoices(childcareId)
                }
            }
            .toResult { }
    }

    /**
     * Read-modify-write like updateBillingProgram: only the name and the charges array are
     * replaced in the server's JSON. Every other field is kept except the three processing fields,
     * which are nulled.
     */
    override suspend fun updateActiveOneTimeCharge(
        childcareId: Long,
        invoiceId: Long,
        name: String,
        charges: List<Charge>
    ): Result<Unit> {
        val getResult = httpRepo.getRawOneTimeCharge(childcareId, invoiceId)
        if (getResult !is HttpOk) {
            return RalmelorFailure(
                RalmelorError("Unable to load program from server before persist"),
                null
            )
        }
        val raw = getResult.body
        val gson = SCGson.gson
        // The charge DTOs are serialized and parsed back as a JsonArray so they can be put into
        // the raw Gson tree.
        val chargesJsonString = gson.toJson(charges.map { it.toDto() })
        raw.add("charges", gson.fromJson(chargesJsonString, JsonArray::class.java))
        raw.addProperty("name", name)
        // Reset the processing fields before persisting
        raw.addProperty("lastProcessing", null as String?)
        raw.addProperty("nextProcessing", null as String?)
        raw.addProperty("started", null as String?)

        // On success only the regular lists are emptied; the draft and upcoming caches are left as
        // they are.
        return httpRepo.updateActiveOneTimeCharge(childcareId, raw)
            .onHttpOk { clearRegularInvoices(childcareId) }
            .toResult { }
    }

    /**
     * childcareId is not used, and no cache is changed.
     */
    override suspend fun sendReceipt(childcareId: Long, invoiceId: Long): Result<Unit> =
        httpRepo.sendReceipt(invoiceId).toResult { }

    /**
     * Cached charges first, then the server, through getChargesDto.
     */
    override suspend fun getCharges(childcareId: Long): List<Charge> =
        this@BillingDAO.getChargesDto(childcareId).map { it.toCharge() }

    /**
     * Gathers kid ids from every active program; distinct means a kid enrolled in two programs
     * appears once.
     */
    override suspend fun getKidsInBillingPrograms(childcareId: Long): List<Long> =
        this@BillingDAO.getActiveBillingProgramsDto(childcareId).flatMap { it.kidIds }.distinct()

    /**
     * On success the regular lists are emptied, but the single cached invoice entry is not
     * deleted.
     */
    override suspend fun deleteInvoice(childcareId: Long, invoiceId: Long): Result<Unit> =
        httpRepo.deleteInvoice(invoiceId).onHttpOk { clearRegularInvoices(childcareId) }.toResult { }

    override suspend fun notifyInvoiceOverdue(childcareId: Long, invoiceId: Long): Result<Unit> =
        httpRepo.notifyOverdue(invoiceId).toResult { }

    /**
     * The cached invoice wins. On a server hit, clearRegularInvoiceCache deletes that cached entry
     * and empties the regular lists before the fetched invoice is returned.
     */
    override suspend fun getRegularInvoice(
        childcareId: Long,
        invoiceId: Long
    ): Invoice.RegularInvoice? =
        localRepo.getRegularInvoice(childcareId, invoiceId)?.let {
            it.toRegularInvoice()
        } ?: httpRepo.getRegularInvoice(invoiceId)?.let {
            clearRegularInvoiceCache(childcareId, invoiceId)

            it.toRegularInvoice()
        }

    /**
     * Empties the ALL and OVERDUE lists and this parent's list. The upcoming and draft lists, and
     * the other parents' lists, stay cached.
     */
    override suspend fun clearParentInvoicesCache(childcareId: Long, parentId: Long) {
        localRepo.clearInvoices(childcareId, SearchInvoiceKind.ALL)
        localRepo.clearInvoices(childcareId, SearchInvoiceKind.OVERDUE)
        localRepo.clearParentInvoices(childcareId, parentId)
    }

    /**
     * Not suspending: deletes the one cached invoice, then empties the regular lists so no list
     * keeps a stale copy.
     */
    override fun clearRegularInvoiceCache(childcareId: Long, invoiceId: Long) {
        localRepo.deleteRegularInvoice(childcareId, invoiceId)
        clearRegularInvoices(childcareId)
    }

    override suspend fun sendInvoice(childcareId: Long, invoiceId: Long): Result<Unit> =
        httpRepo.sendInvoice(invoiceId).toResult { }

    /**
     * Closing changes the invoice itself, so both the cached entry and the lists are dropped.
     */
    override suspend fun closeInvoice(childcareId: Long, invoiceId: Long): Result<Unit> =
        httpRepo.closeInvoice(invoiceId).onHttpOk { clearRegularInvoiceCache(childcareId, invoiceId) }.toResult { }

    /**
     * The amount goes out as the Float it is; a null note is sent as an empty string. On success
     * the regular lists are emptied.
     */
    override suspend fun addCredit(
        childcareId: Long,
        invoiceId: Long,
        creditName: String,
        amount: Float,
        description: String,
        note: String?
    ): Result<Unit> =
        httpRepo.addCredit(
            invoiceId,
            AddCreditDto(invoiceId, amount, description, creditName, note.orEmpty())
        ).onHttpOk { clearRegularInvoices(childcareId) }.toResult { }

    /**
     * The amount is converted to hundredths. Float.toBigDecimal uses the float's decimal text, so
     * 12.34 gives 1234. toLong drops any further digits, so 1.005 gives 100. No cache is emptied
     * after this call.
     */
    override suspend fun addCreditOnParent(
        childcareId: Long,
        parentId: Long,
        creditName: String,
        amount: Float,
        description: String,
        note: String?
    ): Result<Unit> =
        httpRepo.parentAddCredit(
            childcareId,
            ParentAddCreditDto(
                parentId,
                childcareId,
                amount.toBigDecimal().movePointRight(2).toLong(),
                description,
                creditName,
                note.orEmpty()
            )
        ).toResult { }

    /**
     * Missing flags default to voidable and refundable, and missing totals default to 0.
     * amountWithFee adds the fee, so amount 50 with fee 1.5 gives 51.5. The date is read as UTC
     * and shown in the device zone, and any string not listed maps to UNKNOWN.
     */
    override suspend fun getTransactions(childcareId: Long, invoiceId: Long): List<Transaction> =
        httpRepo.getTransactions(invoiceId).map { responseDto ->
            Transaction(
                id = responseDto.id,
                invoiceId = responseDto.invoiceId,
                childcareId = responseDto.childcareId,
                amount = responseDto.amount,
                isVoidable = responseDto.isVoidable ?: true,
                isRefundable = responseDto.isRefundable ?: true,
                totalRefundable = responseDto.totalRefundable ?: 0F,
                totalRefunded = responseDto.totalRefunded ?: 0F,
                amountWithFee = responseDto.fee + responseDto.amount,
                date = responseDto.date.toLocalDateTime(),
                type = when (responseDto.type) {
                    "REFUND" -> TransactionType.REFUND
                    "CANCELED" -> TransactionType.CANCELED
                    "VOIDED" -> TransactionType.VOIDED
                    "LATE_FEE" -> TransactionType.LATE_FEE
                    "PAYMENT" -> TransactionType.PAYMENT
                    "VOID" -> TransactionType.VOID
                    "REFUNDED" -> TransactionType.REFUNDED
                    "OFFLINE_PAYMENT" -> TransactionType.OFFLINE_PAYMENT
                    "CREDIT" -> TransactionType.CREDIT
                    else -> TransactionType.UNKNOWN
                },
                method = when (responseDto.method) {
                    "CARD" -> TransactionMethod.CARD
                    "E_TRANSFER" -> TransactionMethod.E_TRANSFER
                    "CHECK" -> TransactionMethod.CHECK
                    "CASH" -> TransactionMethod.CASH
                    "GIFT_CARD" -> TransactionMethod.GIFT_CARD
                    "LATE_FEE" -> TransactionMethod.LATE_FEE
                    "BANK_TRANSFER" -> TransactionMethod.BANK_TRANSFER
                    "CREDIT" -> TransactionMethod.CREDIT
                    else -> TransactionMethod.UNKNOWN
                },
                customer = responseDto.customer.orEmpty(),
                paidBy = responseDto.paidBy,
                note = responseDto.note,
                status = when (responseDto.status) {
                    "FAILED" -> TransactionStatus.FAILED
                    "PROCESSING" -> TransactionStatus.PROCESSING
                    "SUCCESS" -> TransactionStatus.SUCCESS
                    "SETTLED" -> TransactionStatus.SETTLED
                    "REMOVED" -> TransactionStatus.REMOVED
                    "REFUNDED" -> TransactionStatus.REFUNDED
                    "APPLIED" -> TransactionStatus.APPLIED
                    "CREATED" -> TransactionStatus.CREATED
                    "DISPUTED" -> TransactionStatus.DISPUTED
                    "CANCELED" -> TransactionStatus.CANCELED
                    "CAPTURED" -> TransactionStatus.CAPTURED
                    "RETURNED" -> TransactionStatus.RETURNED
                    "VOIDED" -> TransactionStatus.VOIDED
                    else -> TransactionStatus.UNKNOWN
                },
                meanOfPayment = if (responseDto.meanOfPaymentType == "BANK") {
                    TransactionMeanOfPayment.BANK
                } else {
                    TransactionMeanOfPayment.OTHER
                }
            )
        }

    /**
     * The transaction is sent to refundVoid with the invoice id; on success the regular lists are
     * emptied.
     */
    override suspend fun refund(
        childcareId: Long,
        invoiceId: Long,
        transactionId: Long,
        note: String?
    ): Result<Unit> =
        httpRepo.refundVoid(
            invoiceId,
            RefundDto(
                invoiceId,
                transactionId,
                note
            )
        ).onHttpOk { clearRegularInvoices(childcareId) }.toResult { }

    /**
     * The date is sent as a UTC instant, so 09:30 at offset +02:00 becomes 07:30Z. A null note
     * becomes an empty string. On success this parent's list and the regular lists are emptied.
     */
    override suspend fun recordParentOfflinePayment(
        childcareId: Long,
        parentId: Long,
        amount: Float,
        mode: TransactionMethod,
        date: ZonedDateTime,
        note: String?,
        sendNotification: Boolean
    ): Result<Unit> =
        httpRepo.recordOfflinePaymentOnParent(
            childcareId,
            parentId,
            ParentOfflinePaymentDto(
                amount,
                note.orEmpty(),
                mode.toDto(),
                date.format(DateTimeFormatter.ISO_INSTANT),
                sendNotification
            )
        ).onHttpOk {
            localRepo.clearParentInvoices(childcareId, parentId)
            clearRegularInvoices(childcareId)
        }.toResult { }

    /**
     * Unlike the parent variant, a null note is passed through as null. Only the regular lists are
     * emptied on success.
     */
    override suspend fun recordOfflinePayment(
        childcareId: Long,
        invoiceId: Long,
        amount: Float,
        mode: TransactionMethod,
        date: ZonedDateTime,
        note: String?,
        sendNotification: Boolean
    ): Result<Unit> =
        httpRepo.recordOfflinePayment(
            invoiceId,
            OfflinePaymentDto(
                amount,
                invoiceId,
                note,
                mode.toDto(),
                date.format(DateTimeFormatter.ISO_INSTANT),
                sendNotification
            )
        ).onHttpOk { clearRegularInvoices(childcareId) }.toResult { }

    /**
     * An empty cached list counts as a miss, so the server result, even if empty, is fetched and
     * stored again.
     */
    private suspend fun getChargesDto(childcareId: Long): List<ChargeDto> =
        localRepo.getCharges(childcareId).takeIf { it.isNotEmpty() } ?:
        httpRepo.getCharges(childcareId).also {
            localRepo.replaceCharges(childcareId, it)
        }

    /**
     * Same cache-aside rule as getChargesDto, for the active programs used by
     * getKidsInBillingPrograms.
     */
    private suspend fun getActiveBillingProgramsDto(childcareId: Long): List<ActiveBillingProgramDto> =
        localRepo.getActiveBillingPrograms(childcareId).takeIf { it.isNotEmpty() }
            ?: httpRepo.getActiveBillingPrograms(childcareId).also {
                localRepo.replaceActiveBillingPrograms(childcareId, it)
            }

    /**
     * Parent invoices are cached per parent. Server pages are addressed by index skip / limit, so
     * skip must be a multiple of limit.
     */
    private suspend fun getParentInvoicesDto(
        childcareId: Long,
        parentId: Long,
        skip: Int,
        limit: Int
    ): List<InvoiceDto> = getPaginatedDto(
        fromLocal = { localRepo.getParentInvoices(childcareId, parentId) },
        fromDistant = {
            httpRepo.getParentInvoices(
                childcareId,
                parentId,
                skip / limit,
                limit
            )
        },
        addToLocal = { localRepo.addParentInvoices(childcareId, parentId, it) },
        replaceLocal = { localRepo.replaceParentInvoices(childcareId, parentId, it) },
        skip = skip,
        limit = limit
    )

    /**
     * The three kinds differ only in the server endpoint; the local store is keyed by kind, so
     * each list is cached and ranked separately.
     */
    private suspend fun getInvoicesDto(
        childcareId: Long,
        kind: SearchInvoiceKind,
        skip: Int,
        limit: Int
    ): List<InvoiceDto> = when (kind) {
        SearchInvoiceKind.ALL -> getPaginatedDto(
            fromLocal = { localRepo.getInvoices(childcareId, kind) },
            fromDistant = { httpRepo.getInvoices(childcareId, skip / limit, limit) },
            addToLocal = { localRepo.addInvoices(childcareId, kind, it) },
            replaceLocal = { localRepo.replaceInvoices(childcareId, kind, it) },
            skip = skip,
            limit = limit
        )
        SearchInvoiceKind.OVERDUE -> getPaginatedDto(
            fromLocal = { localRepo.getInvoices(childcareId, kind) },
            fromDistant = { httpRepo.getOverdueInvoices(childcareId, skip / limit, limit) },
            addToLocal = { localRepo.addInvoices(childcareId, kind, it) },
            replaceLocal = { localRepo.replaceInvoices(childcareId, kind, it) },
            skip = skip,
            limit = limit
        )
        SearchInvoiceKind.UPCOMING -> getPaginatedDto(
            fromLocal = { localRepo.getInvoices(childcareId, kind) },
            fromDistant = { httpRepo.getUpcomingInvoices(childcareId, skip / limit, limit) },
            addToLocal = { localRepo.addInvoices(childcareId, kind, it) },
            replaceLocal = { localRepo.replaceInvoices(childcareId, kind, it) },
            skip = skip,
            limit = limit
        )
    }

    private suspend fun getDraftOneTimeChargesDto(
        childcareId: Long,
        skip: Int,
        limit: Int
    ): List<OneTimeChargeProductDto> = getPaginatedDto(
        fromLocal = { localRepo.getDraftOneTimeChargeProducts(childcareId) },
        fromDistant = { httpRepo.getDraftProducts(childcareId, skip / limit, limit) },
        addToLocal = { localRepo.addDraftOneTimeChargeProducts(childcareId, it) },
        replaceLocal = { localRepo.replaceDraftOneTimeChargeProducts(childcareId, it) },
        skip = skip,
        limit = limit
    )

    // Serves the page from the local cache when it holds it, otherwise fetches it and stores it locally
    private inline fun <reified DTO: PaginatedContent> getPaginatedDto(
        fromLocal: () -> ApiListContent<DTO>,
        fromDistant: () -> ApiListContent<DTO>?,
        addToLocal: (ApiListContent<DTO>) -> Unit,
        replaceLocal: (ApiListContent<DTO>) -> Unit,
        skip: Int,
        limit: Int
    ): List<DTO> = if (skip % limit != 0) {
        // A misaligned skip returns an empty list and reads nothing, for example skip 10 with
        // limit 20.
        listOf()
    } else {
        val local = fromLocal()
        // A positive total means at least one page for this list has been stored. The total comes
        // from the stored headers, which hold the server's count.
        if (local.headers.total > 0L) {
            // Sorting by rank lets pages stored in any order line up. If the cache holds ranks 0
            // to 39, skip 20 with limit 20 returns ranks 20 to 39.
            val all = (local.content ?: listOf()).sortedBy { it.rank }.drop(skip).take(limit)
            if (all.isNotEmpty()) {
                all
            } else if (skip >= local.headers.total) {
                listOf()
            } else {
                // The page is within the total but not cached, so it is fetched, ranked and
                // appended to what is already stored.
                val distant = fromDistant()
                if (distant != null) {
                    // The rank is skip plus the row's position, so a page at skip 40 stores ranks
                    // 40 onward and later sorts after the earlier pages.
                    addToLocal(distant.map { list -> list.onEachIndexed { i, dto -> dto.rank = skip + i } })
                    distant.content ?: listOf()
                } else {
                    listOf()
                }
            }
        } else {
            // Nothing usable is cached, so the first fetched page replaces the stored list. If the
            // server reports a total of 0, every call comes back here and fetches again.
            val distant = fromDistant()
            if (distant != null) {
                replaceLocal(distant.map { list -> list.onEachIndexed { i, dto -> dto.rank = skip + i } })
                distant.content ?: listOf()
            } else {
                // A null server result returns empty and leaves the cache unchanged.
                listOf()
            }
        }
    }

    /**
     * Both next and parentNotificationEnabled are always sent as null. A bi-monthly schedule sends
     * its first day as sendDay and its second day separately. The zone id is taken from the start
     * date's zone.
     */
    private fun BillingProgram.toDto(childcareId: Long) = BillingProgramDto(
        id = id,
        name = name,
        amount = amount,
        charges = charges.map { it.toDto() },
        schedule = ScheduleDto(
            cron = when (schedule) {
                is WeeklySchedule -> "WEEKLY"
                is BiWeeklySchedule -> "BI_WEEKLY"
                is MonthlySchedule -> "MONTHLY"
                is BiMonthlySchedule -> "BI_MONTHLY"
            },
            sendDay = when (schedule) {
                is WeeklySchedule -> schedule.sendDay
                is BiWeeklySchedule -> schedule.sendDay
                is MonthlySchedule -> schedule.sendDay
                is BiMonthlySchedule -> schedule.sendFirstDay
            },
            sendSecondDay = when (val thisSchedule = schedule) {
                is BiMonthlySchedule -> thisSchedule.sendSecondDay
                else -> null
            },
            paymentDue = schedule.dueDays,
            startDate = schedule.startDate.format(dateFormatter),
            endDate = schedule.endDate?.format(dateFormatter),
            zoneId = schedule.startDate.zone.id,
            parentNotificationEnabled = null
        ),
        next = null,
        kidIds = kids,
        state = when (state) {
            BillingProgramState.ACTIVE -> "ACTIVE"
            BillingProgramState.DRAFT -> "DRAFT"
            BillingProgramState.ENDED -> "ENDED"
            BillingProgramState.INACTIVE -> "INACTIVE"
        },
        childcareId = childcareId
    )

    /**
     * The charge id travels as uuid, and toCharge reads it back from there.
     */
    private fun Charge.toDto() =
        ChargeDetailDto(
            name = name,
            amount = amount,
            description = description,
            note = note,
            quantity = quantity,
            uuid = id,
            type = type.toDto()
        )

    /**
     * runCatching covers both the state mapping and toSchedule, so an unknown state, an unknown
     * cron, a bad zone id or a malformed date gives null after a warning is logged.
     */
    private fun BillingProgramDto.toBillingProgram(): BillingProgram? = runCatching {
        // -20 stands in for a missing id
        BillingProgram(
            id = id ?: -20L,
            name = name,
            amount = amount,
            schedule = schedule.toSchedule(id ?: -20L, next),
            state = when (state) {
                "ACTIVE" -> BillingProgramState.ACTIVE
                "DRAFT" -> BillingProgramState.DRAFT
                "ENDED" -> BillingProgramState.ENDED
                "INACTIVE" -> BillingProgramState.INACTIVE
                else -> {
                    val message =
                        "Unknown state for billing program, skipping it: $state (program id ${id})"

                    BCUtils.log(Level.WARNING, message)

                    throw IllegalStateException(message)
                }
            },
            kids = kidIds,
            charges = charges.map { it.toCharge() }
        )
    }.onFailure { throwable ->
        BCUtils.log(Level.WARNING, throwable.message)
    }.getOrNull()

    /**
     * A missing zone id means UTC. An unknown cron throws; getOrThrow rethrows after logging, so
     * the caller's runCatching turns it into null. A bi-monthly schedule with no second day uses
     * 15.
     */
    private fun ScheduleDto.toSchedule(id: Long, next: String?): BillingProgramSchedule = runCatching {
        val zoneId = zoneId?.let { ZoneId.of(it) } ?: ZoneOffset.UTC
        when (this.cron) {
            "WEEKLY" -> WeeklySchedule(
                startDate.toZonedDateTime(zoneId),
                endDate.toNullableZonedDateTime(zoneId),
                paymentDue,
                next.toNullableZonedDateTime(zoneId),
                sendDay
            )
            "BI_WEEKLY" -> BiWeeklySchedule(
                startDate.toZonedDateTime(zoneId),
                endDate.toNullableZonedDateTime(zoneId),
                paymentDue,
                next?.toZonedDateTime(zoneId),
                sendDay
            )
            "MONTHLY" -> MonthlySchedule(
                startDate.toZonedDateTime(zoneId),
                endDate.toNullableZonedDateTime(zoneId),
                paymentDue,
                next.toNullableZonedDateTime(zoneId),
                sendDay
            )
            "BI_MONTHLY" -> BiMonthlySchedule(
                startDate.toZonedDateTime(zoneId),
                endDate.toNullableZonedDateTime(zoneId),
                paymentDue,
                next.toNullableZonedDateTime(zoneId),
                sendDay,
                sendSecondDay ?: 15
            )
            else -> throw IllegalStateException(
                "Unknown schedule for billing program, skipping it: " +
                        "${this.cron} (program id $id)"
            )
        }
    }.onFailure {
        // The failure is logged here and rethrown, so it surfaces through toBillingProgram's own
        // handler.
        BCUtils.log(Level.WARNING, it.message)
    }.getOrThrow()

    /**
     * An upcoming invoice counts as a billing program's when its cron is NEXT_INVOICE. A missing product
     * name becomes an empty string, and missing kids become an empty list.
     */
    private fun InvoiceDto.toInvoice(): Invoice = when (val dto = this) {
        is RegularInvoiceDto -> dto.toRegularInvoice()
        is UpcomingInvoiceDto -> {
            // sendDate is read as UTC and converted to the device zone before the date is taken. A
            // send time of 02:00 UTC on a device at UTC-5 becomes 21:00 on the previous day.
            Invoice.UpcomingInvoice(
                childcareId,
                productName = dto.productName ?: "",
                productId = dto.productId,
                number = number,
                sendDate = dto.sendDate?.toLocalDate(),
                parentName = dto.parentName,
                total = dto.total,
                status = InvoiceStatus.UP_COMING,
                kidIds = dto.kidIds ?: listOf(),
                isBillingProgram = dto.schedule.cron == "NEXT_INVOICE"
            )
        }
    }

    /**
     * The due and send dates are read as UTC and shifted to the device zone before the date is
     * taken. Missing paid and paidWithFee become 0, missing kids become an empty list, and any
     * status string not listed becomes UNKNOWN.
     */
    private fun RegularInvoiceDto.toRegularInvoice() =
        Invoice.RegularInvoice(
            id = id,
            childcareId = childcareId,
            number = number,
            dueDate = dueDate.toLocalDate(),
            parentPhotoUrl = parentPictureUrl + parentId,
            parentId = parentId,
            parentName = parentName,
            total = total,
            balance = balance,
            paid = paid ?: 0F,
            status = when (status) {
                "DRAFT" -> InvoiceStatus.DRAFT
                "OPEN" -> InvoiceStatus.OPEN
                "PAID" -> InvoiceStatus.PAID
                "SENT" -> InvoiceStatus.SENT
                "VOID" -> InvoiceStatus.VOID
                "DELETE" -> InvoiceStatus.DELETE
                "CLOSED" -> InvoiceStatus.CLOSED
                "HOLD" -> InvoiceStatus.HOLD
                "TO_SEND" -> InvoiceStatus.TO_SEND
                "ARCHIVED" -> InvoiceStatus.ARCHIVED
                "PAUSED" -> InvoiceStatus.PAUSED
                "WAITING" -> InvoiceStatus.WAITING
                "PROCESSING" -> InvoiceStatus.PROCESSING
                "OVERDUE" -> InvoiceStatus.OVERDUE
                "PARTIALLY_PAID" -> InvoiceStatus.PARTIALLY_PAID
                "UP_COMING" -> InvoiceStatus.UP_COMING
                "VIEWED" -> InvoiceStatus.VIEWED
                "ATTEMPTED" -> InvoiceStatus.ATTEMPTED
                "VALIDATING" -> InvoiceStatus.VALIDATING
                "PARTIALLY_APPLIED" -> InvoiceStatus.PARTIALLY_APPLIED
                "CHECKING" -> InvoiceStatus.CHECKING
                "FAILED" -> InvoiceStatus.FAILED
                "ERROR" -> InvoiceStatus.ERROR
                "CARRIED_OVER" -> InvoiceStatus.CARRIED_OVER
                else -> InvoiceStatus.UNKNOWN
            },
            kidIds = kidIds ?: listOf(),
            charges = charges.map { it.toCharge() },
            sendDate = sendDate?.toLocalDate(),
            paidWithFee = paidWithFee ?: 0F
        )

    /**
     * A missing notification flag means true. An unexpected cron is logged as severe and handled
     * as an immediate schedule with the DTO's paymentDue.
     */
    private fun OneTimeChargeProductDto.toOneTimeChargeProduct() =
        OneTimeChargeProduct(
            id = id,
            name = name,
            charges = charges.map { charge -> charge.toCharge() },
            amount = amount,
            childcareId = childcareId,
            state = state,
            kidIds = kidIds,
            schedule = when (schedule.cron) {
                "IMMEDIATELY" -> ImmediateOneTimeChargeSchedule(
                    schedule.paymentDue,
                    schedule.parentNotificationEnabled ?: true
                )
                "NEXT_INVOICE" -> NextInvoiceOneTimeChargeSchedule
                else -> {
                    BCUtils.log(Level.SEVERE, "unexpected one time charge product cron: ${schedule.cron}")
                    ImmediateOneTimeChargeSchedule(
                        schedule.paymentDue,
                        schedule.parentNotificationEnabled ?: true
                    )
                }
            }
        )

    /**
     * A missing name becomes an empty string, and a null or unknown type is read as CHARGE.
     */
    private fun ChargeDetailDto.toCharge() =
        Charge(
            id = uuid,
            name = name.orEmpty(),
            description = description,
            note = note,
            quantity = quantity,
            amount = amount,
            childName = childName,
            type = when (type) {
                "CHARGE" -> ChargeType.CHARGE
                "CREDIT" -> ChargeType.CREDIT
                "DISCOUNT" -> ChargeType.DISCOUNT
                "DISTRIBUTION" -> ChargeType.DISTRIBUTION
                "SUBSIDY" -> ChargeType.SUBSIDY
                else -> ChargeType.CHARGE
            }
        )

    /**
     * The exact inverse of the type mapping in toCharge, so each known type round-trips unchanged.
     */
    private fun ChargeType.toDto() = when (this) {
        ChargeType.DISCOUNT -> "DISCOUNT"
        ChargeType.CHARGE -> "CHARGE"
        ChargeType.SUBSIDY -> "SUBSIDY"
        ChargeType.DISTRIBUTION -> "DISTRIBUTION"
        ChargeType.CREDIT -> "CREDIT"
    }

    /**
     * A ChargeDto wraps a ChargeDetailDto, and conversion uses the wrapped value.
     */
    private fun ChargeDto.toCharge(): Charge = charge.toCharge()

    /**
     * Only the first 19 characters are parsed, so fractions, offsets and a trailing Z are ignored
     * and the time is taken as wall-clock time in zoneId. A string ending T08:00:00.000Z with zone
     * Europe/Paris gives 08:00 Paris time. A shorter string throws DateTimeParseException.
     */
    private fun String.toZonedDateTime(zoneId: ZoneId) = ZonedDateTime.of(
        LocalDateTime.parse(take(19), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
        zoneId
    )

    /**
     * Null stays null, so optional end and next dates pass through.
     */
    private fun String?.toNullableZonedDateTime(zoneId: ZoneId) = this?.toZonedDateTime(zoneId)

    /**
     * Rebuilds the list with transformed content and the same headers. Used with onEachIndexed,
     * which returns the same list, so rank changes also land on the original DTOs.
     */
    private fun <DATA> ApiListContent<out DATA>.map(sort: (List<DATA>) -> List<DATA>): ApiListContent<DATA> {
        val headers = headers
        return ApiListContent(sort(content), headers)
    }

    /**
     * Reads the string as UTC via toZonedDateTime, then takes the date in the device zone, so the
     * result can differ from the date written in the string.
     */
    private fun String.toLocalDate() = toZonedDateTime().toLocalDate()

    private fun String.toLocalDateTime() = toZonedDateTime().toLocalDateTime()

    /**
     * Unlike the zone-taking overload, this treats the first 19 characters as UTC and converts
     * them to the device zone, so 12:00 UTC reads as 07:00 on a device at UTC-5.
     */
    private fun String.toZonedDateTime() = LocalDateTime
        .parse(take(19), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        .atZone(ZoneId.of("UTC"))
        .withZoneSameInstant(ZoneId.systemDefault())

    /**
     * CARD is sent as CREDIT_CARD, while getTransactions reads CARD, so the outgoing and incoming
     * strings for this method differ; every other method keeps its name.
     */
    private fun TransactionMethod.toDto() = when (this) {
        TransactionMethod.CARD -> "CREDIT_CARD"
        TransactionMethod.E_TRANSFER -> "E_TRANSFER"
        TransactionMethod.CHECK -> "CHECK"
        TransactionMethod.CASH -> "CASH"
        TransactionMethod.GIFT_CARD -> "GIFT_CARD"
        TransactionMethod.BANK_TRANSFER -> "BANK_TRANSFER"
        TransactionMethod.CREDIT -> "CREDIT"
        TransactionMethod.LATE_FEE -> "LATE_FEE"
        TransactionMethod.UNKNOWN -> "UNKNOWN"
    }

    /**
     * Empties the invoice lists for all parents plus the ALL and OVERDUE lists; the upcoming and
     * draft caches and single cached invoices are not touched.
     */
    internal fun clearRegularInvoices(childcareId: Long) {
        localRepo.clearParentsInvoices(childcareId)
        localRepo.clearInvoices(childcareId, SearchInvoiceKind.ALL)
        localRepo.clearInvoices(childcareId, SearchInvoiceKind.OVERDUE)
    }

    /**
     * Called once, through the lazy parentPictureUrl.
     */
    private fun loadParentPictureUrl(): String = ParentPictureUrl()

    /**
     * Non-null variant for internal callers: any conversion failure that toBillingProgram turns
     * into null throws NullPointerException here.
     */
    internal fun toBillingProgram(dto: BillingProgramDto): BillingProgram = dto.toBillingProgram()!!
}
