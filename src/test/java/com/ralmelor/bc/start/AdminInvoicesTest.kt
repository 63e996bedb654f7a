/*
 * Tests the parent billing invoice screens on a phone-sized 360×780dp configuration. setUp seeds
 * one admin with billing and invoice deletion privileges, a room, child Leo and his parent's
 * family. Invoices are created through the app's own AddOneTimeChargeUseCase and DAO stack, which
 * talks to the stub server. The tests then reach the list through the billing-programs route and
 * the bottom bar, drive an invoice's actions sheet, and read the results back from AdminBillingApi
 * as invoices, mails or the family balance. Each test signs in before creating charges or opening
 * screens. shown and tap wait for a displayed node, because the closed drawer also holds some of
 * the same labels.
 */
package com.ralmelor.bc.start

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.billing.charges.AddOneTimeChargeUseCase
import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.ChargeType
import com.ralmelor.bc.business.childcares.model.ImmediateOneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.InvoiceCreationStatus
import com.ralmelor.bc.dao.childcares.billing.BillingDAO
import com.ralmelor.bc.repository.billing.BillingHTTPRepository
import com.ralmelor.bc.repository.billing.BillingLocalRepository
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.stubserver.AdminBillingApi
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.Store
import com.ralmelor.bc.business.childcares.billing.programs.CreateBillingProgramUseCase
import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.business.childcares.model.BillingProgramState
import com.ralmelor.bc.business.childcares.model.MonthlySchedule
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The invoice screens of parent billing, each reached as
 * the admin does: the billing programs route, the bottom bar's invoices entry, then an invoice's
 * actions sheet; what each job does is read back from the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class AdminInvoicesTest {
    /**
     * The rule launches no activity; openInvoices starts the scenario and the rule only reads its
     * Compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: AppDriver
    private lateinit var billing: AdminBillingApi
    private lateinit var ann: Store.User
    private lateinit var sunny: AdminSettingsApi.Childcare
    /**
     * Holds the room's id. It is 0 until setUp fills it, and so are leo and family.
     */
    private var room = 0L
    private var leo = 0L
    private var family = 0L

    @Before
    fun setUp() {
        app = AppDriver()
        ann = app.server.addUser("ann@example.com", "secret1", "Ann")
        sunny = AdminSettingsApi.of(app.server).addChildcare(ann, "Sunny Days")
        val host = AdminHostApi.of(app.server)
        // Grants billing access plus invoice deletion, the privileges the list and its actions are
        // exercised with below.
        host.grant(sunny, ann, "access-parent-billing", "delete-invoices")
        room = AdminSettingsApi.of(app.server).addRoom(sunny, "Butterflies").id
        // addChild returns the child as JSON, and its "id" field becomes Leo's id.
        leo = host.addChild(sunny, "Leo", room, "ACTIVE").get("id").asLong
        billing = AdminBillingApi.of(app.server)
        // The parent's family id is what familyBalance is read by and what a new invoice's
        // "parentId" is matched against.
        family = billing.addParent(sunny.id, "Bea Lee", leo)
    }

    @After
    fun tearDown() = app.stop()

    private fun signIn() {
        app.signIn("ann@example.com", "secret1")
    }

    /** A one-time charge for Leo (or the kid given) through the app's own use case: its invoice id (or draft product). */
    private fun oneTimeCharge(status: InvoiceCreationStatus = InvoiceCreationStatus.ACTIVE, kid: Long = leo) = runBlocking {
        // Builds the app's billing DAO by hand over a real HttpClient and cache, so the charge
        // reaches the stub server just as it would from the screens.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dao = BillingDAO(BillingHTTPRepository(HttpClient(context, BCHttpValues())), BillingLocalRepository(CacheRepository(context)))
        // Quantity 2 at 12.5 makes the 25.00 balance most tests start from. The overdue tests move
        // billing.today eight days ahead so that this invoice is treated as overdue.
        AddOneTimeChargeUseCase(dao)(sunny.id, listOf(kid), "Field trip", ImmediateOneTimeChargeSchedule(7),
            listOf(Charge("Bus", "Bus", null, null, 2f, 12.5f, type = ChargeType.CHARGE)), status)
        // Takes the last key of the server's invoice map as the new invoice. It gives 0 when the
        // map is empty, as after a draft, so number(0) would then fail.
        billing.invoices.keys.lastOrNull() ?: 0L
    }

    /** Signed in, the billing programs route, then the bottom bar's invoices entry. */
    private fun openInvoices(): ActivityScenario<AdminChildcareListActivity> {
        // Does not sign in, so every caller signs in first.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AdminChildcareListActivity::class.java)
            .putExtra("startScreen", "/childcares/{childcareid}/billing-programs")
        val scenario = ActivityScenario.launch<AdminChildcareListActivity>(intent)
        tap("Invoices")
        return scenario
    }

    /** The invoice editor of a new invoice: the add button, the unlabelled icon beside the search field. */
    private fun openNewInvoice() {
        // The vertical centre of the search field, used to find the add icon beside it.
        val search = shown(hasSetTextAction() and hasText("Search invoices")).fetchSemanticsNode().boundsInRoot.center.y
        // Every string contains "", so !hasText("", substring = true) drops any node carrying
        // text. Together with dropping text fields, only clickable icons without text are left.
        val icons = compose.onAllNodes(hasClickAction() and !hasText("", substring = true) and !hasSetTextAction())
        // Picks the icon whose centre is vertically nearest the search field's. For example, an
        // icon 4px off beats one 300px away in the bottom bar.
        icons[icons.fetchSemanticsNodes().indices.minBy { Math.abs(icons.fetchSemanticsNodes()[it].boundsInRoot.center.y - search) }].performClick()
    }

    /** The invoice's actions sheet, from its row of the list. */
    private fun openActions(number: String) = tap(number)

    /** Clicks the first node showing the text on screen (the closed drawer holds some of the bottom bar's names). */
    private fun tap(text: String) = shown(hasText(text)).performClick()

    /**
     * With last = true the last displayed match is returned. The tests use this to reach the Save
     * button of the sheet opened most recently.
     */
    private fun shown(m: SemanticsMatcher, last: Boolean = false): SemanticsNodeInteraction {
        val nodes = compose.onAllNodes(m)
        // pick queries the tree again on each call, so the wait sees nodes that appear while it
        // polls.
        fun pick() = nodes.fetchSemanticsNodes().indices.map { nodes[it] }.filter { it.isDisplayed() }.let { if (last) it.lastOrNull() else it.firstOrNull() }
        // The matcher's description is the failure message when no displayed match turns up in
        // time.
        assertTrue(m.description, AppDriver.waitFor { pick() != null })
        return pick()!!
    }

    /** An action of the invoice's sheet that asks to confirm, confirmed. */
    private fun confirmAction(number: String, action: String) {
        openActions(number)
        tap(action)
        tap("OK")
    }

    /** The invoice's "Take offline payment" sheet: the amount typed as given, paid in cash, saved. */
    private fun takeOfflinePayment(id: Long, amount: String) {
        // The list row and its sheet are found by the invoice number the stub server assigned.
        openActions(number(id))
        tap("Take offline payment")
        waitForText("Payment amount")
        // The amount is typed exactly as given, so a test can feed the field "10,5" unchanged.
        compose.onNodeWithText("Payment amount").performTextInput(amount)
        tap("Payment method")
        tap("Cash")
        tap("Save")
    }

    /**
     * With substring = true, a node whose text merely contains the given text also counts.
     */
    private fun waitForText(text: String, substring: Boolean = false) =
        assertTrue(text, AppDriver.waitFor { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() })

    private fun webView(v: android.view.View): android.webkit.WebView? =
        v as? android.webkit.WebView ?: (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) }
        }

    /**
     * Throws through !! when the id is not on the server, for example 0 after a draft.
     */
    private fun number(id: Long) = billing.invoices[id]!!.get("number").asString

    // --- jobs

    @Test
    fun sendingAnInvoiceFromTheListMailsIt() {
        signIn()
        val id = oneTimeCharge()
        openInvoices().use {
            openActions(number(id))
            tap("Send invoice")
            tap("OK")
            // The mail record's "invoiceId" ties the sent mail to this invoice.
            assertTrue(AppDriver.waitFor { billing.mails.any { it.get("invoiceId").asLong == id } })
        }
    }

    @Test
    fun aDraftOneTimeChargeCreatedFromItsEditorBecomesAnOpenInvoice() {
        signIn()
        oneTimeCharge(InvoiceCreationStatus.DRAFT)
        // A draft charge creates nothing in the server's invoice map until it is turned into an
        // invoice from its editor.
        assertTrue(billing.invoices.isEmpty())
        openInvoices().use {
            tap("DRAFT")
            waitForText("Field trip")
            tap("Field trip")
            waitForText("Create")
            tap("Create")
            // Pressing Create in the draft's editor is expected to leave an invoice whose status
            // is OPEN.
            assertTrue(AppDriver.waitFor { billing.invoices.values.any { it.get("status").asString == "OPEN" } })
        }
    }

    @Test
    fun aOneTimeChargeCreatedInItsEditorIsInvoicedAndListed() {
        signIn()
        openInvoices().use {
            openNewInvoice()
            // The charge sheet opens first (a new invoice has no name row), then children, then schedule.
            shown(hasSetTextAction() and hasText("Charge name")).performTextInput("Field trip")
            // The last displayed text field of the charge sheet takes the amount 12.5.
            shown(hasSetTextAction(), last = true).performTextInput("12.5")
            // This first Save closes the charge sheet, and the next one closes the children sheet.
            shown(hasText("Save"), last = true).performClick()
            tap("Leo")
            shown(hasText("Save"), last = true).performClick()
            shown(hasText("Save"), last = true).performClick() // sent now, due the same day
            tap("Create")
            // Waits until the server holds an invoice billed to Bea Lee's family.
            assertTrue(AppDriver.waitFor { billing.invoices.values.any { it.get("parentId").asLong == family } })
            // single() also asserts that exactly one invoice exists, since none was created
            // before.
            val id = billing.invoices.keys.single()
            // The 12.5 typed into the sheet shows as a family balance of 12.50.
            assertEquals(BigDecimal("12.50"), billing.familyBalance(family))
            waitForText(number(id))
        }
    }

    @Test
    fun theNewInvoiceHeaderShowsTheBackArrowTheTitleAndTheButtonsApart() {
        signIn()
        openInvoices().use {
            openNewInvoice()
            shown(hasText("Create"))
            // Lets layout settle so the bounds read next are final.
            compose.waitForIdle()
            val (title, draft, create) = listOf("New invoice", "Save as draft", "Create").map { shown(hasText(it)).fetchSemanticsNode().boundsInRoot }
            // the back arrow: the leftmost control on screen beside the title (the closed drawer's are left of 0)
            val back = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }.filter { it.left >= 0 && it.bottom <= title.bottom + 20 }.minBy { it.left }
            // A zero-width title would pass the position check trivially, so its width is checked
            // too. The back arrow must end at or before the title starts.
            assertTrue("back $back, title $title", title.width > 0 && back.right <= title.left)
            // Each button's top must lie below both the arrow and the title, so the buttons sit on
            // a row of their own.
            listOf(draft, create).forEach { assertTrue("$it under the back arrow $back and the title $title", it.top >= maxOf(back.bottom, title.bottom)) }
        }
    }

    @Test
    fun searchingAParentListsOnlyTheirInvoicesAndClearingTheSearchListsAll() {
        signIn()
        // bea is the id of the first invoice, billed to Bea Lee's family through Leo.
        val bea = oneTimeCharge()
        val mia = AdminHostApi.of(app.server).addChild(sunny, "Mia", room, "ACTIVE").get("id").asLong
        billing.addParent(sunny.id, "Carl Moe", mia)
        // A second child with parent Carl Moe gives the search a second family with its own
        // invoice.
        val carl = oneTimeCharge(kid = mia)
        openInvoices().use {
            waitForText(number(bea))
            // The query is typed in lower case while the parent is "Carl Moe", and the test still
            // expects his invoice to match.
            shown(hasSetTextAction() and hasText("Search invoices")).performTextInput("carl")
            // the search waits half a second for more typing before it asks the server
            assertTrue(AppDriver.waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.onAllNodesWithText(number(bea)).fetchSemanticsNodes().isEmpty() })
            waitForText(number(carl))
            shown(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick() // the field's clear icon
            waitForText(number(bea))
            waitForText(number(carl))
        }
    }

    @Test
    fun editingAnInvoiceShowsItsTotalAndTransactions() {
        signIn()
        val id = oneTimeCharge()
        // A 5.00 card payment gives the editor's transactions a row to show as "$5.00".
        billing.payByCard(id, 5.0)
        openInvoices().use {
            openActions(number(id))
            tap("Edit")
            waitForText("Show transactions")
            tap("Show transactions")
            waitForText("$5.00")
        }
    }

    @Test
    fun changingALineInTheEditorGivesTheNewTotal() {
        signIn()
        val id = oneTimeCharge()
        openInvoices().use {
            openActions(number(id))
            tap("Edit")
            shown(hasText("Bus", substring = true)).performClick()
            // Replaces the Bus line's quantity field, which shows "2", with "3".
            shown(hasText("2") and hasSetTextAction()).performTextReplacement("3")
            shown(hasText("Save"), last = true).performClick() // the line's sheet
            // Once the line's sheet has closed, only the editor's own Save is left.
            assertTrue(AppDriver.waitFor { compose.onAllNodesWithText("Save").fetchSemanticsNodes().size == 1 })
            tap("Save")
            assertTrue(AppDriver.waitFor { billing.familyBalance(family) == BigDecimal("37.50") }) // 3 × 12.50
        }
    }

    @Test
    fun openingAnInvoiceLoadsItsPageWithTheSession() {
        signIn()
        val id = oneTimeCharge()
        openInvoices().use { scenario ->
            openActions(number(id))
            tap("Open")
            // Each poll settles Compose and then looks for a WebView on the main thread through
            // onActivity, until the page view exists.
            assertTrue(AppDriver.waitFor {
                compose.waitForIdle()
                var shown = false
                scenario.onActivity { shown = webView(it.window.decorView) != null }
                shown
            })
            scenario.onActivity { activity ->
                val shadow: ShadowWebView = shadowOf(webView(activity.window.decorView)!!)
                // The invoice path and its "?app=true" travel encoded inside the redirect's path
                // value.
                assertTrue(shadow.lastLoadedUrl.endsWith("web-auth-redirect?path=/invoices/$id%3Fapp%3Dtrue"))
                assertTrue(shadow.lastAdditionalHttpHeaders.containsKey("Authorization"))
            }
        }
    }

    @Test
    fun takingACardPaymentOpensThePaymentPageAndPaysNothingByItself() {
        sunny.settings.addProperty("psActive", true)
        // Card payments are switched on in the childcare settings so the sheet offers "Take credit
        // card payment".
        sunny.settings.add("paymentConfiguration", com.google.gson.JsonParser.parseString("{\"allowCreditCard\":true,\"allowBankAccount\":false}"))
        signIn()
        val id = oneTimeCharge()
        openInvoices().use { scenario ->
            openActions(number(id))
            tap("Take credit card payment")
            assertTrue(AppDriver.waitFor {
                compose.waitForIdle()
                var url: String? = null
                scenario.onActivity { a -> url = webView(a.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
                url?.endsWith("web-auth-redirect?path=/invoices/pay/$id%3Fapp%3Dtrue") == true
            })
            // Opening the payment page alone leaves the balance at the full 25.00.
            assertEquals(BigDecimal("25.00"), billing.familyBalance(family))
        }
    }

    @Test
    fun recordingAnOfflinePaymentLowersTheFamilysBalance() {
        signIn()
        val id = oneTimeCharge()
        openInvoices().use {
            takeOfflinePayment(id, "10")
            // 25.00 minus the 10 paid in cash leaves 15.00.
            assertTrue(AppDriver.waitFor { billing.familyBalance(family) == BigDecimal("15.00") })
        }
    }

    @Test
    fun anOfflinePaymentAmountWithADecimalCommaIsFlaggedAndNothingIsRecorded() {
        signIn()
        val id = oneTimeCharge()
        openInvoices().use {
            takeOfflinePayment(id, "10,5")
            // A decimal comma is rejected with this message, and the balance stays at 25.00.
            waitForText("Amount is required.")
            assertEquals(BigDecimal("25.00"), billing.familyBalance(family))
        }
    }

    @Test
    fun theEnrolmentBannerOpensTheChildcaresEnrolmentPage() {
        // These three settings make the invoice list show the online payments enrolment banner,
        // which points at enrollmentUrl.
        sunny.settings.addProperty("canUseOnlinePayments", true)
        sunny.settings.addProperty("enrollmentUrl", "https://payments.example.com/enroll/${sunny.id}")
        sunny.settings.add("onlinePaymentEnrollment", com.google.gson.JsonParser.parseString("{\"asked\":true,\"authorized\":true}"))
        signIn()
        openInvoices().use {
            waitForText("Enroll in online payments to bill families.")
            tap("Enroll in online payments to bill families.")
            assertTrue(AppDriver.waitFor {
                compose.waitForIdle()
                val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
                // Drains the started intents and looks for one whose data is the enrolment URL.
                generateSequence { started.nextStartedActivity }.any { it.data?.toString() == "https://payments.example.com/enroll/${sunny.id}" }
            })
        }
    }

    @Test
    fun deletingAnInvoiceFromTheListRemovesIt() {
        signIn()
        val id = oneTimeCharge()
        openInvoices().use {
            confirmAction(number(id), "Delete invoice")
            assertTrue(AppDriver.waitFor { billing.invoices.isEmpty() })
        }
    }

    @Test
    fun anOverdueInvoiceGetsItsReminder() {
        signIn()
        val id = oneTimeCharge()
        // Moves the server's today eight days ahead, past the invoice's due date, so the overdue
        // actions apply.
        billing.today = LocalDate.now().plusDays(8)
        openInvoices().use {
            confirmAction(number(id), "Notify overdue")
            assertTrue(AppDriver.waitFor { billing.mails.any { it.get("kind").asString == "OVERDUE" } })
        }
    }

    @Test
    fun anOverdueInvoiceIsVoided() {
        signIn()
        val id = oneTimeCharge()
        billing.today = LocalDate.now().plusDays(8)
        openInvoices().use {
            confirmAction(number(id), "Void invoice")
            assertTrue(AppDriver.waitFor { billing.invoices[id]!!.get("status").asString == "CLOSED" })
            // Voiding the only invoice leaves the family owing 0.00.
            assertEquals(BigDecimal("0.00"), billing.familyBalance(family))
        }
    }

    @Test
    fun aPaidInvoiceSendsItsReceipt() {
        signIn()
        val id = oneTimeCharge()
        // Paying the full 25.0 leaves the invoice paid, so the sheet offers "Send receipt".
        billing.payByCard(id, 25.0)
        openInvoices().use {
            confirmAction(number(id), "Send receipt")
            assertTrue(AppDriver.waitFor { billing.mails.any { it.get("kind").asString == "RECEIPT" } })
        }
    }

    @Test
    fun refundingAPaymentRaisesTheBalanceAgain() {
        signIn()
        val id = oneTimeCharge()
        billing.payByCard(id, 10.0)
        // 25.00 minus the 10.00 card payment leaves 15.00 before the refund.
        assertEquals(BigDecimal("15.00"), billing.familyBalance(family))
        openInvoices().use {
            openActions(number(id))
            tap("Refund")
            waitForText("Note")
            // "Refund / void" appears more than once, so the last match is the one clicked.
            compose.onAllNodesWithText("Refund / void").let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
            // The refund puts the 10.00 back, so the balance returns to 25.00.
            assertTrue(AppDriver.waitFor { billing.familyBalance(family) == BigDecimal("25.00") })
        }
    }

    @Test
    fun aCreditOnAnInvoiceLowersWhatIsOwed() {
        signIn()
        val id = oneTimeCharge()
        openInvoices().use {
            openActions(number(id))
            tap("Add credit")
            waitForText("Credit name")
            compose.onNodeWithText("Credit name").performTextInput("Goodwill")
            compose.onNodeWithText("Amount").performTextInput("5")
            tap("Save")
            // A credit of 5 against 25.00 leaves 20.00 owed.
            assertTrue(AppDriver.waitFor { billing.familyBalance(family) == BigDecimal("20.00") })
        }
    }

    // --- money rules, as the invoice list shows them

    @Test
    fun theListShowsTotalsWithTaxTheOverdueTabFollowsTheDueDateAndUpcomingFollowsTheSchedule() {
        // A 7.5 % tax rate for this childcare applies to both the one-time charge and the program
        // below.
        billing.taxRates[sunny.id] = BigDecimal("7.5")
        signIn()
        val id = oneTimeCharge() // 2 × 12.50 = 25.00, 7.5 % tax 1.875 rounded to 1.88
        runBlocking {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val dao = BillingDAO(BillingHTTPRepository(HttpClient(context, BCHttpValues())), BillingLocalRepository(CacheRepository(context)))
            val start = ZonedDateTime.of(2030, 3, 1, 0, 0, 0, 0, ZoneId.of("UTC"))
            // Creates an active monthly program for Leo with one 450 Tuition charge, starting 1
            // March 2030 in UTC.
            CreateBillingProgramUseCase(dao)(sunny.id, BillingProgram(0, "Toddlers", null, MonthlySchedule(start, null, 10, null, 31),
                BillingProgramState.ACTIVE, listOf(leo), listOf(Charge("Tuition", "Tuition", null, null, 1f, 450f, type = ChargeType.CHARGE))))
        }
        // Eight days ahead, the one-time invoice is overdue while the program's 2030 invoice is
        // still upcoming.
        billing.today = LocalDate.now().plusDays(8)
        openInvoices().use {
            // 25.00 plus 1.88 tax gives 26.88.
            waitForText("$26.88")
            tap("OVERDUE")
            waitForText(number(id))
            tap("UPCOMING")
            waitForText("$483.75") // 450.00 + 33.75 tax, sent on 31 March 2030
            // The date is formatted in the device's medium localized style and matched as a
            // substring, since the row holds more text than the date.
            waitForText(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(org.threeten.bp.LocalDate.of(2030, 3, 31)), true)
        }
    }
}
