/*
 * Exercises the admin's parent-billing screens under Robolectric on a 360x780 dp screen. setUp
 * seeds an admin with three billing permissions, a childcare with one room and two active
 * children, and a family parent for both children. Each test signs in, launches
 * AdminChildcareListActivity at the billing programs route, moves through the screens by visible
 * text, then polls the stub server until the change arrives: products, account credit or childcare
 * settings. Settings tests write JSON into the childcare's settings before signing in, so each
 * screen loads known values. The shown and tap helpers keep only displayed nodes, and
 * assertReadable checks a row's text colour against the theme.
 */
package com.ralmelor.bc.start

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.billing.programs.CreateBillingProgramUseCase
import com.ralmelor.bc.business.childcares.model.BillingProgram
import com.ralmelor.bc.business.childcares.model.BillingProgramState
import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.ChargeType
import com.ralmelor.bc.business.childcares.model.MonthlySchedule
import com.ralmelor.bc.dao.childcares.billing.BillingDAO
import com.ralmelor.bc.repository.billing.BillingHTTPRepository
import com.ralmelor.bc.repository.billing.BillingLocalRepository
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.theme.DCLightColorScheme
import com.ralmelor.stubserver.AdminBillingApi
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.KioskApi
import com.ralmelor.stubserver.Store
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Parent billing's programs, families, reports and billing settings, each reached as the admin
 * does: the billing programs route, then the bottom bar; what each job does is read back from the
 * stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class AdminBillingScreensTest {
    /**
     * An empty rule: ActivityScenario launches each activity, and this rule reads and drives its
     * Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: AppDriver
    private lateinit var billing: AdminBillingApi
    private lateinit var ann: Store.User
    private lateinit var sunny: AdminSettingsApi.Childcare
    private var leo = 0L
    private var mia = 0L
    /**
     * The family id returned by addParent; it is the key the offline-payment test reads in
     * billing.accountCredit.
     */
    private var family = 0L

    @Before
    fun setUp() {
        app = AppDriver()
        ann = app.server.addUser("ann@example.com", "secret1", "Ann")
        sunny = AdminSettingsApi.of(app.server).addChildcare(ann, "Sunny Days")
        val host = AdminHostApi.of(app.server)
        // Grants exactly the three permissions the tested screens are reached with.
        host.grant(sunny, ann, "access-parent-billing", "access-parent-billing-reports", "edit-billing-program")
        val room = AdminSettingsApi.of(app.server).addRoom(sunny, "Butterflies").id
        leo = host.addChild(sunny, "Leo", room, "ACTIVE").get("id").asLong
        mia = host.addChild(sunny, "Mia", room, "ACTIVE").get("id").asLong
        billing = AdminBillingApi.of(app.server)
        // One family parent for both children.
        family = billing.addParent(sunny.id, "Bea Lee", leo, mia)
    }

    @After
    fun tearDown() = app.stop()

    private fun signIn() {
        app.signIn("ann@example.com", "secret1")
    }

    /** A monthly program for both children through the app's own use case. */
    private fun monthlyProgram() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dao = BillingDAO(BillingHTTPRepository(HttpClient(context, BCHttpValues())), BillingLocalRepository(CacheRepository(context)))
        val start = ZonedDateTime.of(2030, 3, 1, 0, 0, 0, 0, ZoneId.of("UTC"))
        CreateBillingProgramUseCase(dao)(sunny.id, BillingProgram(0, "Toddlers", null, MonthlySchedule(start, null, 10, null, 15),
            BillingProgramState.ACTIVE, listOf(leo, mia), listOf(Charge("Tuition", "Tuition", null, null, 1f, 450f, type = ChargeType.CHARGE))))
    }

    /** Signed in, on the billing programs route. */
    private fun openBilling(): ActivityScenario<AdminChildcareListActivity> {
        // This does not sign in; every caller calls signIn first.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AdminChildcareListActivity::class.java)
            .putExtra("startScreen", "/childcares/{childcareid}/billing-programs")
        // The route sits in the startScreen extra, so the host opens straight on the programs
        // list.
        return ActivityScenario.launch<AdminChildcareListActivity>(intent)
    }

    private fun waitForText(text: String) =
        assertTrue(text, AppDriver.waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() })

    /** Clicks the first node showing the text on screen (the closed drawer holds some of the bottom bar's names). */
    private fun tap(text: String) = shown(hasText(text)).performClick()

    /** The first node on screen that matches (the last: the one in the sheet opened last). */
    private fun shown(m: SemanticsMatcher, last: Boolean = false): androidx.compose.ui.test.SemanticsNodeInteraction {
        val nodes = compose.onAllNodes(m)
        // Turns indices into node interactions so isDisplayed can be checked node by node. It
        // keeps the displayed ones, then takes the first, or the last when last is set.
        fun pick() = nodes.fetchSemanticsNodes().indices.map { nodes[it] }.filter { it.isDisplayed() }.let { if (last) it.lastOrNull() else it.firstOrNull() }
        // Both the wait and the return call pick, so the nodes are fetched again once they have
        // settled.
        assertTrue(m.description, AppDriver.waitFor { pick() != null })
        return pick()!!
    }

    // --- jobs

    @Test
    fun aMonthlyProgramIsListedAndPausedFromItsEditor() {
        signIn()
        monthlyProgram()
        openBilling().use {
            waitForText("Toddlers")
            // The list row reads "Monthly · Active" for a monthly program in the active state.
            waitForText("Monthly · Active")
            assertReadable("Toddlers")
            tap("Toddlers")
            // Pausing asks for confirmation. Only Save sends the change, and the stub then marks
            // the product INACTIVE.
            tap("Pause program")
            tap("OK")
            tap("Save")
            assertTrue(AppDriver.waitFor {
                // single() also checks that the childcare has exactly one product, the program
                // created in monthlyProgram.
                KioskApi.of(app.server).products[sunny.id]!!.single().get("status").asString == "INACTIVE"
            })
        }
    }

    @Test
    fun aMonthlyProgramForTwoChildrenIsPublishedThroughItsEditor() {
        signIn()
        monthlyProgram()
        openBilling().use {
            waitForText("Toddlers") // the list has loaded: the add button needs its childcare
            // Matching on the sibling description tells this "Programs" entry apart from the
            // bottom bar's item of the same text.
            shown(hasText("Programs") and hasAnySibling(hasText("Programs send invoices to families on a schedule."))).performClick()
            // Each sheet of the editor opens the next: name, charge, schedule, children.
            shown(hasSetTextAction()).performTextInput("Preschool")
            // The IME action on the name field moves the editor to its charge sheet.
            shown(hasSetTextAction()).performImeAction()
            // The charge name goes into the editable field that does not hold the program name.
            shown(hasSetTextAction() and !hasText("Preschool")).performTextInput("Tuition")
            // The last editable field, the one in the newest sheet, takes the amount.
            shown(hasSetTextAction(), last = true).performTextInput("450")
            shown(hasText("Save"), last = true).performClick()
            // The charge sheet has closed once no editable field holds the charge name.
            assertTrue(AppDriver.waitFor { compose.onAllNodes(hasSetTextAction() and hasText("Tuition")).fetchSemanticsNodes().isEmpty() })
            tap("Frequency")
            tap("Monthly")
            tap("Send invoices on")
            // The last "Tap to set" is the day picker of the schedule sheet, the sheet opened
            // last.
            shown(hasText("Tap to set"), last = true).performClick()
            waitForText("28") // the days' menu
            // The last node with exactly the text "1" is the menu's item, drawn above the rest.
            shown(hasText("1"), last = true).performClick() // sent on the 1st
            // The menu runs in a dialog, and back dismisses it to return to the schedule sheet.
            ShadowDialog.getLatestDialog().onBackPressed()
            shown(hasSetTextAction() and !hasText("Preschool")).performTextInput("10") // due 10 days later
            tap("Start date")
            // The calendar opens on the current month, so it moves one month on before the day is
            // picked.
            shown(hasContentDescription("Change to next month", substring = true)).performClick()
            // The first day of next month, whatever today's day is; the server's startDate is
            // compared against this same value.
            val first = LocalDate.now().plusMonths(1).withDayOfMonth(1)
            // The day is matched by its full date in US format within the node's text.
            shown(hasText(java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy", java.util.Locale.US).format(first), substring = true)).performClick()
            ShadowDialog.getLatestDialog().onBackPressed()
            shown(hasText("Save"), last = true).performClick()
            tap("Leo")
            tap("Mia")
            shown(hasText("Save"), last = true).performClick()
            tap("Publish")
            // The list reference is taken once, and its contents are polled until the published
            // program appears.
            val products = KioskApi.of(app.server).products[sunny.id]!!
            assertTrue(AppDriver.waitFor { products.any { it.get("name").asString == "Preschool" } })
            val program = products.single { it.get("name").asString == "Preschool" }
            assertEquals("ACTIVE", program.get("status").asString)
            // Compared as sets, so the order of kidIds does not matter.
            assertEquals(setOf(leo, mia), program.getAsJsonArray("kidIds").map { it.asLong }.toSet())
            assertEquals("MONTHLY", program.getAsJsonObject("schedule").get("cron").asString)
            // Only the first ten characters, the yyyy-MM-dd part, are compared, so the time and
            // zone of startDate are ignored.
            assertEquals(first.toString(), program.getAsJsonObject("schedule").get("startDate").asString.substring(0, 10))
            // With a delta of 0.0 the amount must be exactly 450.
            assertEquals(450.0, program.getAsJsonArray("charges")[0].asJsonObject.get("amount").asDouble, 0.0)
        }
    }

    @Test
    fun anOfflinePaymentRecordedForAFamilyBecomesItsCredit() {
        signIn()
        openBilling().use {
            tap("Families")
            waitForText("Bea Lee")
            assertReadable("Bea Lee")
            tap("Bea Lee")
            tap("Record offline payment")
            waitForText("Payment amount")
            // The field is found by its label text.
            compose.onNodeWithText("Payment amount").performTextInput("40")
            tap("Payment method")
            tap("Cash")
            compose.onNodeWithText("Note").performTextInput("September")
            tap("Save")
            // The 40 typed must come back as BigDecimal("40.00"). BigDecimal.equals also compares
            // scale, so a stored 40 or 40.0 would not pass.
            assertTrue(AppDriver.waitFor { billing.accountCredit[family] == BigDecimal("40.00") })
        }
    }

    @Test
    fun aReportOpensItsServerPageWithTheSession() {
        signIn()
        openBilling().use { scenario ->
            tap("Reports")
            tap("Revenue")
            // "Account balance" leaving the screen is taken as the sign that the report screen has
            // replaced the previous one.
            assertTrue("report screen", AppDriver.waitFor { compose.onAllNodesWithText("Account balance").fetchSemanticsNodes().isEmpty() })
            assertTrue(AppDriver.waitFor {
                var shown = false
                // onActivity runs on the main thread and returns nothing, so the result is carried
                // out through the local var.
                scenario.onActivity { shown = webView(it.window.decorView) != null }
                shown
            })
            scenario.onActivity { activity ->
                val web = shadowOf(webView(activity.window.decorView)!!)
                // The page loads through the server's web-auth-redirect. The report path is
                // URL-encoded in its query, with %3F and %3D standing for the inner ? and =. The
                // year is the current one.
                assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.endsWith(
                    "web-auth-redirect?path=/childcares/${sunny.id}/reports/${LocalDate.now().year}%3Fapp%3Dtrue"))
                // The session travels in an Authorization header, not in the URL.
                assertTrue(web.lastAdditionalHttpHeaders.containsKey("Authorization"))
            }
        }
    }

    @Test
    fun theTaxIdIsSavedFromTheBillingSettings() {
        // Seeds a known tax id; the field showing it is how the test knows the screen has loaded.
        sunny.settings.add("taxAndReportsConfiguration", com.google.gson.JsonParser.parseString("{\"taxId\":\"TX-1\"}"))
        signIn()
        openBilling().use {
            tap("Settings")
            waitForText("Tax")
            assertReadable("Tax")
            tap("Tax")
            shown(hasText("TX-1") and hasSetTextAction()).performTextReplacement("TX-42") // once loaded
            tap("Save")
            assertTrue(AppDriver.waitFor {
                // Null-safe reads, so a missing object or key simply keeps the poll going.
                sunny.settings.getAsJsonObject("taxAndReportsConfiguration")?.get("taxId")?.asString == "TX-42"
            })
        }
    }

    @Test
    fun anExtraPaymentOptionIsSavedFromThePaymentSettings() {
        // Seeds extra payment as off and turns on the feature flag for it, so passing requires the
        // save to flip the value to true.
        sunny.settings.add("paymentConfiguration", com.google.gson.JsonParser.parseString("{\"currency\":\"USD\",\"allowExtraPayment\":false}"))
        sunny.settings.add("features", com.google.gson.JsonParser.parseString("{\"isFeatureExtraPaymentActive\":true}"))
        signIn()
        openBilling().use {
            tap("Settings")
            tap("Payments")
            waitForText("Extra payment")
            // The option may sit below the fold, so it is scrolled into view before the click.
            compose.onNodeWithText("Extra payment").performScrollTo().performClick()
            tap("Save")
            assertTrue(AppDriver.waitFor {
                sunny.settings.getAsJsonObject("paymentConfiguration")?.get("allowExtraPayment")?.asBoolean == true
            })
        }
    }

    @Test
    fun refundNotificationsAreTurnedOnFromTheNotificationSettings() {
        // No refunds key is seeded, so only a save that writes true passes the check below.
        sunny.settings.add("notificationConfiguration", com.google.gson.JsonParser.parseString("{\"recipientEmails\":[\"billing@example.com\"]}"))
        signIn()
        openBilling().use {
            tap("Settings")
            tap("Notifications")
            waitForText("billing@example.com") // loaded
            tap("Refunds")
            tap("Save")
            assertTrue(AppDriver.waitFor {
                sunny.settings.getAsJsonObject("notificationConfiguration")?.get("refunds")?.asBoolean == true
            })
        }
    }

    @Test
    fun newChargesLeaveTheChargeLibraryOnceItsSwitchIsOff() {
        // The switch starts on, so the first toggleable node that is on is the one turned off.
        sunny.settings.addProperty("autoSaveNewCharge", true)
        signIn()
        openBilling().use {
            tap("Settings")
            tap("Charge library")
            shown(isToggleable() and isOn()).performClick() // once loaded
            // The header's unlabelled buttons: back, then save.
            compose.onAllNodes(hasClickAction() and !isToggleable() and !hasAnyDescendant(isToggleable()))[1].performClick()
            // The flag must read false after the save; a missing key keeps the poll going.
            assertTrue(AppDriver.waitFor { sunny.settings.get("autoSaveNewCharge")?.asBoolean == false })
        }
    }

    @Test
    fun theBankAccountTheProcessorHoldsIsShown() {
        sunny.settings.addProperty("psActive", true) // online payments on
        // The processor holds a masked account number, and the screen shows it after an "Account"
        // prefix.
        billing.addBankAccount(sunny.id, "****6789")
        signIn()
        openBilling().use {
            tap("Settings")
            tap("Bank account")
            waitForText("Account ****6789")
        }
    }

    @Test
    fun theBrandedNameIsSavedFromTheBrandingSettings() {
        // Seeds a US address and a phone in the childcare settings before the branding screen
        // reads them.
        sunny.settings.add("address", com.google.gson.JsonParser.parseString(
            "{\"type\":\"us\",\"lineOne\":\"1 Main St\",\"city\":\"Springfield\",\"postalCode\":\"62701\",\"state\":\"IL\"}"))
        sunny.settings.add("phoneI18n", com.google.gson.JsonParser.parseString("{\"type\":\"country\",\"country\":\"US\",\"phone\":\"+16502530000\"}"))
        signIn()
        openBilling().use {
            tap("Settings")
            tap("Branding")
            // The screen waits 3 s before it loads.
            assertTrue(AppDriver.waitFor {
                // Advances the main looper's clock 100 ms per poll. The screen's delayed load only
                // runs once that much time has passed on the looper.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                compose.onAllNodes(hasText("Sunny Days") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            })
            // The name field is the editable node that holds the childcare's name.
            shown(hasText("Sunny Days") and hasSetTextAction()).performTextReplacement("Sunny Days Club")
            tap("Save")
            assertTrue(AppDriver.waitFor { sunny.settings.get("brandedName").asString == "Sunny Days Club" })
        }
    }

    /** A row's text is drawn in another colour than its button's container (white in the DC light theme). */
    private fun assertReadable(text: String) {
        val node = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes()
            .first { it.config.contains(SemanticsActions.GetTextLayoutResult) }
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertNotEquals(text, DCLightColorScheme.surfaceVariant, layouts.single().layoutInput.style.color)
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null.
     */
    private fun webView(v: android.view.View): android.webkit.WebView? =
        v as? android.webkit.WebView ?: (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) }
        }
}
