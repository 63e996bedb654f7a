package com.ralmelor.bc.ui.screens.purchases

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.ralmelor.bc.BCApplication
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.purchases.SubscribeBC2Activity
import com.ralmelor.bc.ui.purchases.UpgradeDCAccountActivity
import com.ralmelor.bc.ui.screens.account.BCAccountSubscriptionInfoActivity
import com.ralmelor.bc.ui.screens.offercodes.OfferCodeInvalidActivity
import com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo.DisplayOffersForPromocodeActivity
import com.ralmelor.bc.ui.screens.offercodes.referrals.displayoffers.DisplayOffersForReferralActivity
import com.ralmelor.bc.ui.screens.qrcodescanning.ScanQRCodeActivity
import com.ralmelor.bc.ui.screens.share.giftcards.BurnGiftCardConfirmationActivity
import com.ralmelor.stubserver.PurchasesApi
import com.ralmelor.stubserver.Store
import com.ralmelor.stubserver.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.util.Date

/**
 * The purchase screens against the stub server and the store stand-ins: redeeming a scanned code,
 * the account's subscription screen, the DC extension and the trial build's expiry. The stores
 * answer unpaid; only a test's own call lets one purchase through.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())

    @Before
    fun setUp() {
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "_sharedPreferences", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_username", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_password", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_uuid", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_trialExpiredDate", null)
        ReflectionHelpers.setStaticField(BCApplication::class.java, "s_showingTrialDialog", false)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        ReflectionHelpers.setStaticField(HomeActivity::class.java, "gMainActivity", null)
        BCPreferences.s_isTrialApp = -1
        server = StubServer.start(0)
        System.setProperty("bc.serverUrl", server.baseUrl())
    }

    @After
    fun tearDown() {
        BCPreferences.s_isTrialApp = -1
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    /** Ann with a child, signed in; her server info holds what the test puts in it first. */
    private fun signIn(vararg info: Pair<String, String>): Store.User = server.addUser("ann@example.com", "secret1", "Ann").also {
        server.addKid(it, "Emma")
        info.forEach { (k, v) -> it.info.addProperty(k, v) }
        BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
        BCPreferences.setBooleanSettings("FirstTime", false)
        BCPreferences.setUserName("ann@example.com", "secret1")
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(it, it, true).toString()))
    }

    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    private fun dialogText(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.takeIf { it.isShowing }?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    private var subscribeScreen: ActivityScenario<SubscribeBC2Activity>? = null

    /** From home, on the subscribe screen, taps "Redeem a gift card or offer code" and scans code. */
    private fun scan(code: String) {
        if (HomeActivity.gMainActivity == null)
            Robolectric.buildActivity(HomeActivity::class.java).setup()
        lateinit var screen: Activity
        subscribeScreen?.close()
        subscribeScreen = ActivityScenario.launch<SubscribeBC2Activity>(Intent(ApplicationProvider.getApplicationContext(), SubscribeBC2Activity::class.java))
            .onActivity { screen = it }
        tap("Redeem a gift card or offer code")
        val scanner = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ScanQRCodeActivity::class.java.name, scanner.intent.component!!.className)
        while (app.nextStartedActivity != null) Unit
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("QRCODE", code))
    }

    private fun nextStarted(): String? = app.nextStartedActivity?.component?.className

    @Test
    fun aScannedGiftCardIsRedeemed() {
        val ann = signIn()
        val card = PurchasesApi.of(server).addGiftCard(server.addUser("bob@example.com", "secret2", "Bob"), 12, "print", "Ann")

        scan(card.get("code").asString)

        assertTrue(waitUntil { BCUser.getActiveUser().sub == "P1" })
        assertEquals("BURNED", card.get("sta").asString)
        assertEquals(ann.id.toString(), card.get("burner").asString)
        assertTrue(waitUntil { app.peekNextStartedActivity() != null })
        assertEquals(BurnGiftCardConfirmationActivity::class.java.name, nextStarted())
    }

    @Test
    fun aScannedPromotionOrReferralOpensItsOffersAndAnUnknownCodeTheInvalidScreen() {
        signIn()
        PurchasesApi.of(server).addPromotion("LSPRING1", "com.ralmelor.dailyconnect.premium.p1.12m", "yearly", "spring")

        scan("LSPRING1")
        assertTrue(waitUntil { app.peekNextStartedActivity() != null })
        assertEquals(DisplayOffersForPromocodeActivity::class.java.name, nextStarted())

        scan(PurchasesApi.of(server).referralCode(server.addUser("bob@example.com", "secret2", "Bob")))
        assertTrue(waitUntil { app.peekNextStartedActivity() != null })
        assertEquals(DisplayOffersForReferralActivity::class.java.name, nextStarted())

        scan("PABCDEFGH1")
        assertTrue(waitUntil { app.peekNextStartedActivity() != null })
        val invalid = app.nextStartedActivity
        assertEquals(OfferCodeInvalidActivity::class.java.name, invalid.component!!.className)
        assertNull(BCUser.getActiveUser().sub)
    }

    @Test
    fun theSubscriptionScreenShowsThePlanAndASwitchStaysUnpaid() {
        val ann = signIn("sub" to "P1")
        ActivityScenario.launch<BCAccountSubscriptionInfoActivity>(
            Intent(ApplicationProvider.getApplicationContext(), BCAccountSubscriptionInfoActivity::class.java)
        )

        // Not a "PF" plan: shown as the professional one, with the family plan's monthly price offered.
        assertTrue(waitUntil { shown("\$4.99") })
        assertTrue(shown("Professional") && shown("Up to 15 children"))
        tap("Switch to family")

        assertTrue(waitUntil { dialogText() != null })
        assertEquals("P1", ann.info.get("sub").asString)
        assertFalse(ann.info.has("subProduct"))
        assertEquals("P1", BCUser.getActiveUser().sub)
    }

    @Test
    fun aGiftCardSubscriptionShowsItsEnd() {
        signIn("sub" to "P1", "giftEnd" to "2031-05-04T10:00:00")
        ActivityScenario.launch<BCAccountSubscriptionInfoActivity>(
            Intent(ApplicationProvider.getApplicationContext(), BCAccountSubscriptionInfoActivity::class.java)
        )

        assertTrue(waitUntil { shown("Family gift") })
        val end = android.text.format.DateFormat.getDateFormat(ApplicationProvider.getApplicationContext())
            .format(BCUser.getActiveUser().giftEndDate)
        assertTrue(shown("Expires") && shown(end))
        assertFalse(shown("Switch to family"))
    }

    @Test
    fun theDcExtensionIsOfferedButAPurchaseStaysUnpaid() {
        val ann = signIn()
        val screen = Robolectric.buildActivity(UpgradeDCAccountActivity::class.java).setup().get()
        val subscribe = screen.findViewById<Button>(R.id.upgradeAccountButtonSubscribe)!!

        assertTrue(waitUntil { subscribe.visibility == View.VISIBLE })
        subscribe.performClick()

        assertTrue(waitUntil { dialogText() == "The subscription failed." })
        assertFalse(ann.info.has("app"))
        assertTrue(BCPreferences.DailyConnect_hasNoAccesNeedToBuy())
    }

    @Test
    fun aDcExtensionPurchaseTheTestLetsThroughReachesTheServer() {
        val ann = signIn()
        val screen = Robolectric.buildActivity(UpgradeDCAccountActivity::class.java).setup().get()
        val subscribe = screen.findViewById<Button>(R.id.upgradeAccountButtonSubscribe)!!
        assertTrue(waitUntil { subscribe.visibility == View.VISIBLE })
        BillingClient.completeNextPurchaseForTest()

        subscribe.performClick()

        assertTrue(waitUntil { dialogText() == "Thank you for subscribing." })
        assertEquals("exta", ann.info.get("app").asString)
        assertTrue(BCUser.getActiveUser().hasPurchasedExtension())
        assertFalse(BCPreferences.DailyConnect_hasNoAccesNeedToBuy())
    }

    @Test
    fun anExpiredTrialShowsTheMessageAndOpensNoEntry() {
        signIn()
        BCPreferences.s_isTrialApp = 1   // the trial build (package com.ralmelor.bct)
        BCPreferences.setStringSettings(BCPreferences.PREFS_TRIAL_DATE, Date(System.currentTimeMillis() - 3 * 86_400_000L).toString())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (app.nextStartedActivity != null) Unit

        home.contextOnHomeButtonClick(400)   // the diaper button

        assertTrue(waitUntil { dialogText() != null })
        assertTrue(dialogText()!!.startsWith("Your "))
        assertNull(app.nextStartedActivity)
    }

    // --- rules

    @Test
    fun theTrialRunsTwoDaysInTheTrialBuildOnlyAndTheServerCanEndIt() {
        BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
        assertFalse(BCPreferences.hasTrialExpired())   // the DC build has no local trial
        BCPreferences.s_isTrialApp = 1
        assertFalse(BCPreferences.hasTrialExpired())   // the first check starts it
        assertFalse(BCPreferences.getStringSettings(BCPreferences.PREFS_TRIAL_DATE, null).isNullOrEmpty())

        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_trialExpiredDate", null)
        BCPreferences.setStringSettings(BCPreferences.PREFS_TRIAL_DATE, Date(System.currentTimeMillis() - 86_400_000L).toString())
        assertFalse(BCPreferences.hasTrialExpired())
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_trialExpiredDate", null)
        BCPreferences.setStringSettings(BCPreferences.PREFS_TRIAL_DATE, Date(System.currentTimeMillis() - 3 * 86_400_000L).toString())
        assertTrue(BCPreferences.hasTrialExpired())

        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_trialExpiredDate", null)
        BCPreferences.setStringSettings(BCPreferences.PREFS_TRIAL_DATE, Date().toString())
        assertFalse(BCPreferences.hasTrialExpired())
        BCPreferences.setTrialExpired()   // what a {"Code": 8888} reply records
        assertTrue(BCPreferences.hasTrialExpired())
    }
}
