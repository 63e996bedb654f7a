/*
 * Tests the purchase and subscription screens through the PurchasesDriver rule, which holds the
 * stub server, the app's started activities and the Compose lookups. Most tests sign in, seed
 * codes or account fields, and drive a screen. They then check which activity was started, what
 * the server's account info holds and what the active BCUser holds. scan() goes from the subscribe
 * screen through a faked QR result. The last test checks the trial rules on BCPreferences
 * directly.
 */
package com.ralmelor.bc.ui.screens.purchases

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    /**
     * Built on the compose rule, so lookups and taps go through it.
     */
    @get:Rule
    val driver = PurchasesDriver(compose)
    /**
     * Getters re-read the driver on each use instead of keeping a copy.
     */
    private val server get() = driver.server
    private val app get() = driver.app

    /**
     * The message of the latest AlertDialog, but only while it shows; otherwise null, so waits on
     * it end only when a dialog is on screen.
     */
    private fun dialogText(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.takeIf { it.isShowing }?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    /**
     * Kept so each scan can close the previous subscribe screen before launching another.
     */
    private var subscribeScreen: ActivityScenario<SubscribeBC2Activity>? = null

    /** From home, on the subscribe screen, taps "Redeem a gift card or offer code" and scans code. */
    private fun scan(code: String) {
        // Builds a HomeActivity only when HomeActivity.gMainActivity is unset, so several scans in
        // one test reuse it.
        if (HomeActivity.gMainActivity == null)
            Robolectric.buildActivity(HomeActivity::class.java).setup()
        lateinit var screen: Activity
        subscribeScreen?.close()
        subscribeScreen = ActivityScenario.launch<SubscribeBC2Activity>(Intent(ApplicationProvider.getApplicationContext(), SubscribeBC2Activity::class.java))
            .onActivity { screen = it }
        driver.tap("Redeem a gift card or offer code")
        // The scanner is launched for a result and never run; the test feeds RESULT_OK with the
        // code under "QRCODE" back in its place.
        val scanner = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ScanQRCodeActivity::class.java.name, scanner.intent.component!!.className)
        // Drains the started activities, so the checks after a scan see only what the scan result
        // starts.
        while (app.nextStartedActivity != null) Unit
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("QRCODE", code))
    }

    /**
     * Pops the next started activity, so each call moves on through the queue.
     */
    private fun nextStarted(): String? = app.nextStartedActivity?.component?.className

    @Test
    fun aScannedGiftCardIsRedeemed() {
        val ann = driver.signIn()
        val card = driver.codes.addGiftCard(server.addUser("bob@example.com", "secret2", "Bob"), 12, "print", "Ann")

        scan(card.get("code").asString)

        // Redeeming sets the active user's sub to P1, and the server marks the card BURNED with
        // Ann's id as burner.
        assertTrue(driver.waitUntil { BCUser.getActiveUser().sub == "P1" })
        assertEquals("BURNED", card.get("sta").asString)
        assertEquals(ann.id.toString(), card.get("burner").asString)
        assertTrue(driver.waitUntil { app.peekNextStartedActivity() != null })
        assertEquals(BurnGiftCardConfirmationActivity::class.java.name, nextStarted())
    }

    @Test
    fun aScannedPromotionOrReferralOpensItsOffersAndAnUnknownCodeTheInvalidScreen() {
        driver.signIn()
        driver.codes.addPromotion("LSPRING1", "com.ralmelor.dailyconnect.premium.p1.12m", "yearly", "spring")

        // Each scan closes the earlier subscribe screen and drains the queue, so each check sees
        // only its own code's screen.
        scan("LSPRING1")
        assertTrue(driver.waitUntil { app.peekNextStartedActivity() != null })
        assertEquals(DisplayOffersForPromocodeActivity::class.java.name, nextStarted())

        scan(driver.codes.referralCode(server.addUser("bob@example.com", "secret2", "Bob")))
        assertTrue(driver.waitUntil { app.peekNextStartedActivity() != null })
        assertEquals(DisplayOffersForReferralActivity::class.java.name, nextStarted())

        scan("PABCDEFGH1")
        assertTrue(driver.waitUntil { app.peekNextStartedActivity() != null })
        val invalid = app.nextStartedActivity
        assertEquals(OfferCodeInvalidActivity::class.java.name, invalid.component!!.className)
        // An unknown code leaves the user with no subscription.
        assertNull(BCUser.getActiveUser().sub)
    }

    @Test
    fun theSubscriptionScreenShowsThePlanAndASwitchStaysUnpaid() {
        // The lambda adds fields to the account info the server keeps for Ann.
        val ann = driver.signIn { addProperty("sub", "P1") }
        ActivityScenario.launch<BCAccountSubscriptionInfoActivity>(
            Intent(ApplicationProvider.getApplicationContext(), BCAccountSubscriptionInfoActivity::class.java)
        )

        // Not a "PF" plan: shown as the professional one, with the family plan's monthly price offered.
        assertTrue(driver.waitUntil { driver.shown("\$4.99") })
        assertTrue(driver.shown("Professional") && driver.shown("Up to 15 children"))
        driver.tap("Switch to family")

        // Switching ends in a dialog while the server's sub stays P1 with no subProduct, so no
        // purchase went through.
        assertTrue(driver.waitUntil { dialogText() != null })
        assertEquals("P1", ann.info.get("sub").asString)
        assertFalse(ann.info.has("subProduct"))
        assertEquals("P1", BCUser.getActiveUser().sub)
    }

    @Test
    fun aGiftCardSubscriptionShowsItsEnd() {
        driver.signIn { addProperty("sub", "P1"); addProperty("giftEnd", "2031-05-04T10:00:00") }
        ActivityScenario.launch<BCAccountSubscriptionInfoActivity>(
            Intent(ApplicationProvider.getApplicationContext(), BCAccountSubscriptionInfoActivity::class.java)
        )

        assertTrue(driver.waitUntil { driver.shown("Family gift") })
        // The expected end is the user's giftEndDate in the device's short date format.
        val end = android.text.format.DateFormat.getDateFormat(ApplicationProvider.getApplicationContext())
            .format(BCUser.getActiveUser().giftEndDate)
        assertTrue(driver.shown("Expires") && driver.shown(end))
        assertFalse(driver.shown("Switch to family"))
    }

    @Test
    fun theDcExtensionIsOfferedButAPurchaseStaysUnpaid() {
        val ann = driver.signIn()
        val screen = Robolectric.buildActivity(UpgradeDCAccountActivity::class.java).setup().get()
        val subscribe = screen.findViewById<Button>(R.id.upgradeAccountButtonSubscribe)!!

        // Waits for the subscribe button to become visible before tapping it.
        assertTrue(driver.waitUntil { subscribe.visibility == View.VISIBLE })
        subscribe.performClick()

        // With no purchase let through, the failure dialog shows, the server records no app, and
        // the need-to-buy flag stays set.
        assertTrue(driver.waitUntil { dialogText() == "The subscription failed." })
        assertFalse(ann.info.has("app"))
        assertTrue(BCPreferences.DailyConnect_hasNoAccesNeedToBuy())
    }

    @Test
    fun aDcExtensionPurchaseTheTestLetsThroughReachesTheServer() {
        val ann = driver.signIn()
        val screen = Robolectric.buildActivity(UpgradeDCAccountActivity::class.java).setup().get()
        val subscribe = screen.findViewById<Button>(R.id.upgradeAccountButtonSubscribe)!!
        assertTrue(driver.waitUntil { subscribe.visibility == View.VISIBLE })
        // Called before the click, so the tap's purchase is the one let through.
        BillingClient.completeNextPurchaseForTest()

        subscribe.performClick()

        assertTrue(driver.waitUntil { dialogText() == "Thank you for subscribing." })
        // The server records "exta" for the account's app, and the need-to-buy flag clears.
        assertEquals("exta", ann.info.get("app").asString)
        assertTrue(BCUser.getActiveUser().hasPurchasedExtension())
        assertFalse(BCPreferences.DailyConnect_hasNoAccesNeedToBuy())
    }

    @Test
    fun anExpiredTrialShowsTheMessageAndOpensNoEntry() {
        driver.signIn()
        BCPreferences.s_isTrialApp = 1   // the trial build (package com.ralmelor.bct)
        // Three days back, past the two days the trial runs, so the trial has ended.
        BCPreferences.setStringSettings(BCPreferences.PREFS_TRIAL_DATE, Date(System.currentTimeMillis() - 3 * 86_400_000L).toString())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains whatever home started while being set up, so the later null check sees only what
        // the button starts.
        while (app.nextStartedActivity != null) Unit

        home.contextOnHomeButtonClick(400)   // the diaper button

        assertTrue(driver.waitUntil { dialogText() != null })
        assertTrue(dialogText()!!.startsWith("Your "))
        assertNull(app.nextStartedActivity)
    }

    // --- rules

    @Test
    fun theTrialRunsTwoDaysInTheTrialBuildOnlyAndTheServerCanEndIt() {
        // Loads the shared preferences before any trial check reads them.
        BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
        assertFalse(BCPreferences.hasTrialExpired())   // the DC build has no local trial
        BCPreferences.s_isTrialApp = 1
        assertFalse(BCPreferences.hasTrialExpired())   // the first check starts it
        assertFalse(BCPreferences.getStringSettings(BCPreferences.PREFS_TRIAL_DATE, null).isNullOrEmpty())

        // Each new PREFS_TRIAL_DATE comes after s_trialExpiredDate is nulled, so every check is
        // made afresh from the stored date.
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_trialExpiredDate", null)
        BCPreferences.setStringSettings(BCPreferences.PREFS_TRIAL_DATE, Date(System.currentTimeMillis() - 86_400_000L).toString())
        // One day back is still inside the trial; three days back, below, is past it.
        assertFalse(BCPreferences.hasTrialExpired())
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_trialExpiredDate", null)
        BCPreferences.setStringSettings(BCPreferences.PREFS_TRIAL_DATE, Date(System.currentTimeMillis() - 3 * 86_400_000L).toString())
        assertTrue(BCPreferences.hasTrialExpired())

        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_trialExpiredDate", null)
        // A start of today is not expired, yet setTrialExpired ends the trial at once.
        BCPreferences.setStringSettings(BCPreferences.PREFS_TRIAL_DATE, Date().toString())
        assertFalse(BCPreferences.hasTrialExpired())
        BCPreferences.setTrialExpired()   // what a {"Code": 8888} reply records
        assertTrue(BCPreferences.hasTrialExpired())
    }
}
