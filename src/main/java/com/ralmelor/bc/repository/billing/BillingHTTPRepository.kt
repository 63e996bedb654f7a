/*
 * Wraps a childcare's billing REST API. Each method builds a path under rest/childcares/{id} or
 * rest/invoices/{id} and passes it, with a Gson target type, to the injected HttpClient. Reads
 * that return DTOs or lists unwrap the HttpResult with getOrNull, so a failed call becomes null or
 * an empty list and the cause is lost. Writes return the HttpResult itself so callers can check
 * the outcome. Billing programs, one-time charges and draft invoices share the same products
 * endpoint and are told apart by type and status query parameters or by the body sent. No state is
 * kept beyond the client, so calls need no particular order.
 */
package com.ralmelor.bc.repository.billing

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ralmelor.bc.repository.billing.dto.ActiveBillingProgramDto
import com.ralmelor.bc.repository.billing.dto.AddCreditDto
import com.ralmelor.bc.repository.billing.dto.BillingProgramDto
import com.ralmelor.bc.repository.billing.dto.ChargeDto
import com.ralmelor.bc.repository.billing.dto.EditInvoiceDto
import com.ralmelor.bc.repository.billing.dto.InvoiceDto
import com.ralmelor.bc.repository.billing.dto.OfflinePaymentDto
import com.ralmelor.bc.repository.billing.dto.OneTimeChargeDto
import com.ralmelor.bc.repository.billing.dto.OneTimeChargeProductDto
import com.ralmelor.bc.repository.billing.dto.ParentAddCreditDto
import com.ralmelor.bc.repository.billing.dto.ParentOfflinePaymentDto
import com.ralmelor.bc.repository.billing.dto.RefundDto
import com.ralmelor.bc.repository.billing.dto.RegularInvoiceDto
import com.ralmelor.bc.repository.billing.dto.TransactionDto
import com.ralmelor.bc.repository.childcares.dto.ApiList
import com.ralmelor.bc.repository.childcares.dto.ApiListContent
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.emptyBody
import java.net.URLEncoder
import javax.inject.Inject

/**
 * Only getBillingPrograms is marked override here; every other method is a public extra that
 * callers can reach only through this concrete type.
 */
class BillingHTTPRepository @Inject constructor(
    private val httpClient: HttpClient
) : IBillingRepository {

    override suspend fun getBillingPrograms(childcareId: Long): List<BillingProgramDto> {
        // Only the first page is requested (skip=0, limit=100), with sort and direction sent
        // empty, so any billing programs past the hundredth are not returned.
        val result: HttpResult<ApiListContent<BillingProgramDto>> = httpClient.get(
            "rest/childcares/$childcareId/products?type=BILLING_PROGRAM&skip=0&limit=100&sort=&direction=",
            type = object : TypeToken<ApiListContent<BillingProgramDto>>() {}.type
        )
        // A failed request and a childcare with no programs both give an empty list, so callers
        // cannot tell them apart.
        return result.getOrNull()?.content ?: emptyList()
    }

    /**
     * Keeps the product as an untyped JsonObject, which matches updateBillingProgram and
     * updateActiveOneTimeCharge taking a JsonObject body.
     */
    suspend fun getRawBillingProgram(childcareId: Long, billingProgramId: Long): HttpResult<JsonObject> =
        httpClient.get("rest/childcares/$childcareId/products/$billingProgramId", type = JsonObject::class.java)

    /**
     * A one-time charge is read through the same products/{id} path, so invoiceId is used as the
     * product id.
     */
    suspend fun getRawOneTimeCharge(childcareId: Long, invoiceId: Long): HttpResult<JsonObject> =
        getRawBillingProgram(childcareId, invoiceId)

    suspend fun createBillingProgram(childcareId: Long, program: BillingProgramDto): HttpResult<BillingProgramDto> =
        httpClient.post("rest/childcares/$childcareId/products", program, type = BillingProgramDto::class.java)

    /**
     * The PUT goes to the products collection path with no id, so the product's id has to be
     * carried in the body.
     */
    suspend fun updateBillingProgram(childcareId: Long, program: JsonObject): HttpResult<BillingProgramDto> =
        httpClient.put("rest/childcares/$childcareId/products", program, type = BillingProgramDto::class.java)

    /**
     * Hits the same endpoint as updateBillingProgram; only the decoded response differs, here
     * ignored as Unit.
     */
    suspend fun updateActiveOneTimeCharge(childcareId: Long, otc: JsonObject): HttpResult<Unit> =
        httpClient.put("rest/childcares/$childcareId/products", otc, type = Unit::class.java)

    suspend fun deleteBillingProgram(childcareId: Long, programId: Long): HttpResult<Unit> =
        httpClient.delete("rest/childcares/$childcareId/products/$programId", type = Unit::class.java)

    /**
     * skip and limit are passed through unchecked and results come newest first; for example, the
     * third page of 20 is skip=40, limit=20. On failure this returns null rather than an empty
     * page.
     */
    suspend fun getInvoices(childcareId: Long, skip: Int, limit: Int): ApiListContent<InvoiceDto>? {
        val result: HttpResult<ApiListContent<InvoiceDto>> = httpClient.get(
            "rest/childcares/$childcareId/invoices?skip=$skip&limit=$limit&sort=DATE&direction=DESCENDING",
            type = object : TypeToken<ApiListContent<InvoiceDto>>() {}.type
        )
        return result.getOrNull()
    }

    suspend fun getParentInvoices(childcareId: Long, parentId: Long, skip: Int, limit: Int): ApiListContent<InvoiceDto>? {
        val result: HttpResult<ApiListContent<InvoiceDto>> = httpClient.get(
            "rest/childcares/$childcareId/parents/$parentId/invoices?skip=$skip&limit=$limit&sort=DATE&direction=DESCENDING",
            type = object : TypeToken<ApiListContent<InvoiceDto>>() {}.type
        )
        return result.getOrNull()
    }

    suspend fun searchInvoices(childcareId: Long, search: String, skip: Int, limit: Int): ApiListContent<InvoiceDto>? {
        // The search text is user input and must not alter the query string
        val encodedSearch = URLEncoder.encode(search, "UTF-8")
        // URLEncoder applies form encoding, so "a b&c" is sent as "a+b%26c" and cannot add or
        // split query parameters; spaces arrive as '+'.
        val result: HttpResult<ApiListContent<InvoiceDto>> = httpClient.get(
            "rest/childcares/$childcareId/invoices?skip=$skip&limit=$limit&sort=DATE&direction=DESCENDING&search=$encodedSearch",
            type = object : TypeToken<ApiListContent<InvoiceDto>>() {}.type
        )
        return result.getOrNull()
    }

    suspend fun getUpcomingInvoices(childcareId: Long, skip: Int, limit: Int): ApiListContent<InvoiceDto>? {
        // Same paging and date ordering as getInvoices, but on a separate upcoming-invoices
        // endpoint rather than a filter parameter.
        val result: HttpResult<ApiListContent<InvoiceDto>> = httpClient.get(
            "rest/childcares/$childcareId/upcoming-invoices?skip=$skip&limit=$limit&sort=DATE&direction=DESCENDING",
            type = object : TypeToken<ApiListContent<InvoiceDto>>() {}.type
        )
        return result.getOrNull()
    }

    suspend fun getOverdueInvoices(childcareId: Long, skip: Int, limit: Int): ApiListContent<InvoiceDto>? {
        // Overdue invoices also come from their own endpoint and use the same paging and
        // descending date sort.
        val result: HttpResult<ApiListContent<InvoiceDto>> = httpClient.get(
            "rest/childcares/$childcareId/overdue-invoices?skip=$skip&limit=$limit&sort=DATE&direction=DESCENDING",
            type = object : TypeToken<ApiListContent<InvoiceDto>>() {}.type
        )
        return result.getOrNull()
    }

    suspend fun getDraftProducts(childcareId: Long, skip: Int, limit: Int): ApiListContent<OneTimeChargeProductDto>? {
        // Drafts are one-time-charge products with status DRAFT, ordered by SCHEDULE, not by
        // invoice date.
        val result: HttpResult<ApiListContent<OneTimeChargeProductDto>> = httpClient.get(
            "rest/childcares/$childcareId/products?type=ONE_TIME_CHARGE&status=DRAFT&skip=$skip&limit=$limit&sort=SCHEDULE&direction=DESCENDING",
            type = object : TypeToken<ApiListContent<OneTimeChargeProductDto>>() {}.type
        )
        return result.getOrNull()
    }

    suspend fun getCharges(childcareId: Long): List<ChargeDto> {
        // This endpoint wraps its items in ApiList, whose items sit in list rather than in content
        // as with ApiListContent.
        val result: HttpResult<ApiList<ChargeDto>> = httpClient.get(
            "rest/childcares/$childcareId/charges",
            type = object : TypeToken<ApiList<ChargeDto>>() {}.type
        )
        return result.getOrNull()?.list ?: emptyList()
    }

    suspend fun getActiveBillingPrograms(childcareId: Long): List<ActiveBillingProgramDto> {
        // Asks for up to 1000 active programs in one request, with no sort and no paging.
        val result: HttpResult<ApiListContent<ActiveBillingProgramDto>> = httpClient.get(
            "rest/childcares/$childcareId/products?type=BILLING_PROGRAM&status=ACTIVE&skip=0&limit=1000",
            type = object : TypeToken<ApiListContent<ActiveBillingProgramDto>>() {}.type
        )
        return result.getOrNull()?.content ?: emptyList()
    }

    suspend fun addOneTimeCharge(childcareId: Long, charge: OneTimeChargeDto): HttpResult<Unit> =
        httpClient.post("rest/childcares/$childcareId/products", charge, type = Unit::class.java)

    suspend fun editInvoice(invoice: EditInvoiceDto): HttpResult<Unit> =
        httpClient.patch("rest/invoices/${invoice.id}", invoice, type = Unit::class.java)

    suspend fun deleteInvoice(invoiceId: Long): HttpResult<Unit> =
        httpClient.delete("rest/invoices/$invoiceId", type = Unit::class.java)

    suspend fun notifyOverdue(invoiceId: Long): HttpResult<Unit> =
        httpClient.post("rest/invoices/$invoiceId/notify/overdue", emptyBody, type = Unit::class.java)

    suspend fun sendInvoice(invoiceId: Long): HttpResult<Unit> =
        httpClient.post("rest/invoices/$invoiceId/email", emptyBody, type = Unit::class.java)

    suspend fun closeInvoice(invoiceId: Long): HttpResult<Unit> =
        httpClient.post("rest/invoices/$invoiceId/close", emptyBody, type = Unit::class.java)

    suspend fun getRegularInvoice(invoiceId: Long): RegularInvoiceDto? {
        val result: HttpResult<RegularInvoiceDto> =
            httpClient.get("rest/invoices/$invoiceId", type = RegularInvoiceDto::class.java)
        return result.getOrNull()
    }

    suspend fun addCredit(invoiceId: Long, credit: AddCreditDto): HttpResult<Unit> =
        httpClient.post("rest/invoices/$invoiceId/credits", credit, type = Unit::class.java)

    suspend fun parentAddCredit(childcareId: Long, credit: ParentAddCreditDto): HttpResult<Unit> =
        httpClient.post("rest/childcares/$childcareId/credits/", credit, type = Unit::class.java)

    suspend fun refundVoid(invoiceId: Long, credit: RefundDto): HttpResult<Unit> =
        httpClient.post("rest/invoices/$invoiceId/voidRefund", credit, type = Unit::class.java)

    suspend fun getTransactions(invoiceId: Long): List<TransactionDto> {
        // A failed request gives an empty list, just as an invoice with no transactions does.
        val result: HttpResult<ApiList<TransactionDto>> = httpClient.get(
            "rest/invoices/$invoiceId/transactions",
            type = object : TypeToken<ApiList<TransactionDto>>() {}.type
        )
        return result.getOrNull()?.list ?: emptyList()
    }

    suspend fun recordOfflinePayment(invoiceId: Long, offlinePayment: OfflinePaymentDto): HttpResult<Unit> =
        httpClient.post("rest/invoices/$invoiceId/offline-payments", offlinePayment, type = Unit::class.java)

    suspend fun recordOfflinePaymentOnParent(childcareId: Long, parentId: Long, offlinePayment: ParentOfflinePaymentDto): HttpResult<Unit> =
        httpClient.post("rest/childcares/$childcareId/parents/$parentId/offline-payments", offlinePayment, type = Unit::class.java)

    suspend fun getDraftInvoice(childcareId: Long, invoiceId: Long): OneTimeChargeProductDto? {
        // Reads the same products/{id} path as getRawBillingProgram but decodes the product into a
        // typed OneTimeChargeProductDto; on failure it returns null.
        val result: HttpResult<OneTimeChargeProductDto> =
            httpClient.get("rest/childcares/$childcareId/products/$invoiceId", type = OneTimeChargeProductDto::class.java)
        return result.getOrNull()
    }

    suspend fun updateDraftInvoice(childcareId: Long, invoice: OneTimeChargeDto): HttpResult<Unit> =
        httpClient.put("rest/childcares/$childcareId/products", invoice, type = Unit::class.java)

    suspend fun sendReceipt(invoiceId: Long): HttpResult<Unit> =
        httpClient.post("rest/invoices/$invoiceId/receipt/email", emptyBody, type = Unit::class.java)
}
