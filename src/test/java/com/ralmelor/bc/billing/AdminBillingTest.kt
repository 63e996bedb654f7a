/*
 * Exercises the billing use cases through a BillingDAO built over the app's HTTP and cache
 * repositories, against a StubServer. The use cases cover programs, one-time charges, invoice
 * edits, offline payments, refunds, credits and drafts. On the server side, AdminBillingApi holds
 * the invoices, tax rates, family balances and the current day. setUp resets the static login
 * state, starts the server with one administrator and two children, and adds one parent per child
 * to the childcare. It also empties the app cache directory, so nothing cached by an earlier test
 * is read. The helpers create programs, create one immediate charge for one child, and re-read
 * invoices by id.
 */
package com.ralmelor.bc.billing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.billing.charges.AddOneTimeChargeUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.AddCreditOnInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.EditInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetDraftOneTimeChargeProductsUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetInvoicesUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetTransactionsUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.InvoiceRecordOfflinePaymentUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.RefundTransactionUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.UpdateProductUseCase
import com.ralmelor.bc.business.childcares.billing.programs.CreateBillingProgramUseCase
import com.ralmelor.bc.business.childcares.model.BiMonthlySchedule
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
import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.business.childcares.model.TransactionMethod
import com.ralmelor.bc.business.childcares.model.TransactionType
import com.ralmelor.bc.business.childcares.parents.AddCreditOnParentUseCase
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.billing.BillingDAO
import com.ralmelor.bc.repository.billing.BillingHTTPRepository
import com.ralmelor.bc.repository.billing.BillingLocalRepository
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.stubserver.AdminBillingApi
import com.ralmelor.stubserver.StubServer
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Parent billing through the app's use cases, DAO, caches and HTTP
 * client against the stub server, then the money rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class AdminBillingTest {
    private lateinit var server: StubServer
    private lateinit var billing: AdminBillingApi
    private lateinit var dao: BillingDAO
    /**
     * A fixed childcare id used by every use case and every server-side call below.
     */
    private val cc = 77L
    private var emma = 0L
    private var liam = 0L
    private var ann = 0L

    @Before
    fun setUp() {
        // Nulls each cached static of BCPreferences and the active BCUser. initPreferences then
        // sets the preferences up again on the application context.
        for (field in listOf("_sharedPreferences", "lg", "s_username", "s_password", "s_uuid"))
            ReflectionHelpers.setStaticField(BCPreferences::class.java, field, null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        BCPreferences.initPreferences(ApplicationProvider.getApplicationContext())
        server = StubServer.start(0)
        System.setProperty("bc.serverUrl", server.baseUrl())
        val admin = server.addUser("admin@example.com", "secret1", "Admin")
        BCPreferences.setUserName("admin@example.com", "secret1")
        emma = server.addKid(admin, "Emma").get("Id").asLong
        liam = server.addKid(admin, "Liam").get("Id").asLong
        billing = AdminBillingApi.of(server)
        // The server's own "today", a java.time value apart from the threetenbp types the app
        // uses. The schedule and overdue tests move it.
        billing.today = java.time.LocalDate.of(2030, 3, 10)
        ann = billing.addParent(cc, "Ann Lee", emma)
        billing.addParent(cc, "Bob Ray", liam)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Deletes every file an earlier test cached, so the local repository starts empty and
        // reads go to the server.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        dao = BillingDAO(BillingHTTPRepository(HttpClient(context, BCHttpValues())), BillingLocalRepository(CacheRepository(context)))
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    /**
     * The name fills both of the first two fields. Quantity times amount is the line total, as in
     * 2 × 12.5 = 25 in the tests below.
     */
    private fun charge(name: String, quantity: Float, amount: Float, type: ChargeType = ChargeType.CHARGE) =
        Charge(name, name, null, null, quantity, amount, type = type)

    private fun date(y: Int, m: Int, d: Int) = ZonedDateTime.of(y, m, d, 0, 0, 0, 0, ZoneId.of("UTC"))

    /**
     * Every program is an active "Toddlers" program with one tuition line of 1 × 450 for the given
     * children. The cast fails the test if creation is refused.
     */
    private fun program(schedule: BillingProgramSchedule, vararg kids: Long) = runBlocking {
        val created = CreateBillingProgramUseCase(dao)(cc, BillingProgram(0, "Toddlers", null, schedule,
            BillingProgramState.ACTIVE, kids.toList(), listOf(charge("Tuition", 1f, 450f))))
        (created as Success).result
    }

    /** An immediate one-time charge for Emma; its open invoice. */
    private fun invoice(vararg charges: Charge): Invoice.RegularInvoice = runBlocking {
        // The 7 sets the invoice's term. anInvoicePastItsDueDateIsOverdue moves the server's day
        // forward 8 days and then finds this invoice overdue.
        assertTrue(AddOneTimeChargeUseCase(dao)(cc, listOf(emma), "Field trip", ImmediateOneTimeChargeSchedule(7), charges.toList()) is Success)
        // single() also requires exactly one invoice to exist, so each test calls this helper at
        // most once.
        GetInvoicesUseCase(dao)(cc, SearchInvoiceKind.ALL, 0).single() as Invoice.RegularInvoice
    }

    /**
     * The !! fails the test with a NullPointerException if the invoice can no longer be found.
     */
    private fun reread(id: Long) = runBlocking { GetRegularInvoiceUseCase(dao)(cc, id)!! }

    // --- jobs

    @Test
    fun monthlyProgramForTwoChildrenShowsItsNextInvoices() = runBlocking {
        // The schedule starts on the 1st with 15 as its last argument. With the server's day on
        // the 10th, the next send comes out on the 15th of the same month.
        val created = program(MonthlySchedule(date(2030, 3, 1), null, 10, null, 15), emma, liam)
        assertEquals(date(2030, 3, 15), created.schedule.next)

        // One upcoming invoice per parent, each with the full 450 tuition line, since each parent
        // has one of the two children.
        val upcoming = GetInvoicesUseCase(dao)(cc, SearchInvoiceKind.UPCOMING, 0).map { it as Invoice.UpcomingInvoice }
        assertEquals(setOf("Ann Lee", "Bob Ray"), upcoming.map { it.parentName }.toSet())
        upcoming.forEach {
            assertEquals(450f, it.total)
            assertEquals(LocalDate.of(2030, 3, 15), it.sendDate)
            assertEquals(InvoiceStatus.UP_COMING, it.status)
            assertTrue(it.isBillingProgram)
        }
    }

    @Test
    fun editingAnInvoiceLineGivesTheNewTotal() = runBlocking {
        val invoice = invoice(charge("Bus", 2f, 12.5f))
        assertEquals(25f, invoice.total)

        // The due date and parent are passed back unchanged and only the lines are replaced, so 3
        // × 12.5 gives 37.5.
        val result = EditInvoiceUseCase(dao)(cc, invoice.id, invoice.dueDate, invoice.parentId, listOf(charge("Bus", 3f, 12.5f)))
        assertTrue(result is Success)
        assertEquals(37.5f, reread(invoice.id).total)
    }

    @Test
    fun offlinePaymentLowersTheFamilyBalanceAndItsRefundRaisesItAgain() = runBlocking {
        val invoice = invoice(charge("Bus", 2f, 12.5f))
        // 10 paid on the 25 owed leaves 15 both on the invoice and in the server's family balance,
        // which is kept as a two-decimal BigDecimal.
        val paid = InvoiceRecordOfflinePaymentUseCase(dao)(cc, invoice.id, 10f, TransactionMethod.CASH, date(2030, 3, 10), "at the desk", false)
        assertTrue(paid is Success)
        reread(invoice.id).let {
            assertEquals(15f, it.balance)
            assertEquals(InvoiceStatus.PARTIALLY_PAID, it.status)
        }
        assertEquals(BigDecimal("15.00"), billing.familyBalance(ann))

        val payment = GetTransactionsUseCase(dao)(cc, invoice.id).single()
        assertEquals(TransactionType.OFFLINE_PAYMENT, payment.type)
        assertEquals(TransactionMethod.CASH, payment.method)
        // The refund brings both amounts back to 25 and appends a REFUND transaction, after which
        // the payment itself is no longer refundable.
        assertTrue(RefundTransactionUseCase(dao)(cc, invoice.id, payment.id, "returned") is Success)
        assertEquals(25f, reread(invoice.id).balance)
        assertEquals(BigDecimal("25.00"), billing.familyBalance(ann))
        val after = GetTransactionsUseCase(dao)(cc, invoice.id)
        assertEquals(listOf(TransactionType.OFFLINE_PAYMENT, TransactionType.REFUND), after.map { it.type })
        assertEquals(false, after[0].isRefundable)
    }

    @Test
    fun draftOneTimeChargeSentBecomesAnOpenInvoice() = runBlocking {
        val lines = listOf(charge("Photos", 1f, 20f))
        AddOneTimeChargeUseCase(dao)(cc, listOf(emma), "Photo day", ImmediateOneTimeChargeSchedule(7), lines, InvoiceCreationStatus.DRAFT)
        val draft = GetDraftOneTimeChargeProductsUseCase(dao)(cc, 0).single()
        // While the charge is a draft, it produces no invoice.
        assertTrue(GetInvoicesUseCase(dao)(cc, SearchInvoiceKind.ALL, 0).isEmpty())

        // Re-sends the draft with its own children, name, schedule and charges, but with status
        // ACTIVE.
        val sent = UpdateProductUseCase(dao)(InvoiceCreationStatus.ACTIVE, cc, draft.id, draft.kidIds, draft.name, draft.schedule, draft.charges)
        assertTrue(sent is Success)
        val open = GetInvoicesUseCase(dao)(cc, SearchInvoiceKind.ALL, 0).single() as Invoice.RegularInvoice
        assertEquals(InvoiceStatus.OPEN, open.status)
        assertEquals(20f, open.total)
        assertTrue(GetDraftOneTimeChargeProductsUseCase(dao)(cc, 0).isEmpty())
    }

    // --- money rules

    @Test
    fun taxIsRoundedToTheCentOnChargesLessDiscounts() {
        // Tax rates are set per childcare, in percent.
        billing.taxRates[cc] = BigDecimal("7.5")
        // 3 × 9.99 = 29.97; 7.5 % is 2.24775, rounded to 2.25
        assertEquals(32.22f, invoice(charge("Snacks", 3f, 9.99f)).total)
        // Replaces the lines of the one invoice made above, finding its id through the server's
        // invoice map. The DISCOUNT line lowers the taxed base before the total is recomputed.
        val other = runBlocking {
            // 100 less a 10 discount is 90; 7.5 % is 6.75
            EditInvoiceUseCase(dao)(cc, reread(billing.invoices.keys.first()).id, LocalDate.of(2030, 3, 20), ann,
                listOf(charge("Tuition", 1f, 100f), charge("Sibling", 1f, 10f, ChargeType.DISCOUNT)))
            reread(billing.invoices.keys.first())
        }
        assertEquals(96.75f, other.total)
    }

    @Test
    fun creditsLargerThanWhatIsOwedAreRefusedOnAnInvoiceAndKeptOnTheAccount() = runBlocking {
        val invoice = invoice(charge("Bus", 2f, 12.5f))
        // 30 is more than the 25 owed, so the credit is refused and the balance stays 25.
        assertTrue(AddCreditOnInvoiceUseCase(dao)(cc, invoice.id, "Goodwill", 30f, null, null) is RalmelorFailure)
        assertEquals(25f, reread(invoice.id).balance)

        // A 40 credit on the parent pays the 25 invoice in full. The remaining 15 shows as a
        // negative family balance of −15.00.
        assertTrue(AddCreditOnParentUseCase(dao)(cc, ann, "Goodwill", 40f, null, null) is Success)
        reread(invoice.id).let {
            assertEquals(0f, it.balance)
            assertEquals(InvoiceStatus.PAID, it.status)
        }
        assertEquals(BigDecimal("-15.00"), billing.familyBalance(ann))
    }

    @Test
    fun creditOnTheAccountIsKeptToTheCent() = runBlocking {
        // 1.05 has no exact float value, yet the server must store exactly −1.05.
        assertTrue(AddCreditOnParentUseCase(dao)(cc, ann, "Goodwill", 1.05f, null, null) is Success)
        assertEquals(BigDecimal("-1.05"), billing.familyBalance(ann))
    }

    @Test
    fun scheduleDatesFallOnTheLastDayOfShortMonths() {
        billing.today = java.time.LocalDate.of(2030, 2, 1)
        // Day 31 in a 28-day February gives the 28th. The bi-monthly schedule on days 1 and 31,
        // started mid-April, next runs on the 30th, April's last day.
        assertEquals(date(2030, 2, 28), program(MonthlySchedule(date(2030, 2, 1), null, 10, null, 31), emma).schedule.next)
        assertEquals(date(2030, 4, 30), program(BiMonthlySchedule(date(2030, 4, 16), null, 5, null, 1, 31), liam).schedule.next)
        // The first upcoming entry must be the February program's invoice, sent on that shortened
        // day.
        val upcoming = runBlocking { GetInvoicesUseCase(dao)(cc, SearchInvoiceKind.UPCOMING, 0) }.first() as Invoice.UpcomingInvoice
        assertEquals(LocalDate.of(2030, 2, 28), upcoming.sendDate)
    }

    @Test
    fun anInvoicePastItsDueDateIsOverdue() = runBlocking {
        val invoice = invoice(charge("Bus", 2f, 12.5f))
        assertTrue(GetInvoicesUseCase(dao)(cc, SearchInvoiceKind.OVERDUE, 0).isEmpty())
        // Eight days passes the 7-day term. Clearing this invoice's cached copy makes the DAO
        // fetch it again rather than reuse its earlier status.
        billing.today = billing.today.plusDays(8)
        dao.clearRegularInvoiceCache(cc, invoice.id)
        assertEquals(InvoiceStatus.OVERDUE, (GetInvoicesUseCase(dao)(cc, SearchInvoiceKind.OVERDUE, 0).single() as Invoice.RegularInvoice).status)
    }
}
