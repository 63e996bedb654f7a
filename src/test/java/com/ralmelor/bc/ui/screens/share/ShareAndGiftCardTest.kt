/*
 * Robolectric tests of the sharing screens, run against a stub server that the PurchasesDriver
 * rule starts fresh for each test after resetting the app's static user state. Most tests seed the
 * server through driver.codes, sign Ann in with annOnHome, open a screen, then check either the
 * Compose tree (through driver.tap, shown and waitUntil) or the queue of activities the app asked
 * the shadow application to start. Helpers and tests drain that queue after launching a screen, so
 * the next entry read is the start caused by the action under test rather than one made while
 * launching.
 */
package com.ralmelor.bc.ui.screens.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.login.CreateAccountActivity
import com.ralmelor.bc.ui.login.RegisterActivity
import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppMainPanelActivity
import com.ralmelor.bc.ui.screens.share.giftcards.BurnGiftCardFromDeepLinkActivity
import com.ralmelor.bc.ui.screens.share.giftcards.purchase.GiftCardPurchaseActivity
import com.ralmelor.bc.ui.screens.share.referral.ShareQrCodeWithFriendActivity
import com.ralmelor.bc.ui.screens.purchases.PurchasesDriver
import com.google.gson.JsonObject
import com.ralmelor.stubserver.Store
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Sharing the app: the share screen opens the sharing panels (a guest first creates an account),
 * whose gift panel starts a purchase, referral panel opens the user's code, and history lists the
 * user's gift cards and referrals from the server and sends a card again; the referral screen
 * shows the user's code from the server; a printed gift-card link opens the app, which redeems
 * the card for a signed-in user and sends a signed-out one to registration.
 */
@RunWith(RobolectricTestRunner::class)
class ShareAndGiftCardTest {
    /**
     * Declared before driver because Kotlin runs property initializers in order, and the driver
     * takes this rule so its waits also idle Compose.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val driver = PurchasesDriver(compose)
    private val app get() = driver.app

    /**
     * Signs Ann in, with her child on the server, then builds HomeActivity through setup, so later
     * screens run with a home activity already created; the returned Store.User is the server
     * record that tests seed and inspect.
     */
    private fun annOnHome() = driver.signIn().also {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
    }

    /** The link a printed gift card holds, as Android hands it on: its VIEW intent, resolved to the activity that takes it. */
    private fun giftLink(code: String): Intent {
        // The BROWSABLE category is what a link opened from a browser or scanner carries, so
        // resolving with it checks that a manifest filter accepts such a link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(BCPreferences.getAppServerUrl() + "gift-card?qrCode=$code"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity gives null when no activity matches, so the !! fails the test at once if
        // nothing in the manifest takes the link.
        val target = ApplicationProvider.getApplicationContext<Context>().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(BurnGiftCardFromDeepLinkActivity::class.java.name, target.name)
        // Pinning the resolved class makes the intent explicit, so ActivityScenario launches
        // exactly that activity.
        return link.setClassName(target.packageName, target.name)
    }

    /** The sharing panels, opened with their intent (the landing screen's start). */
    private fun openPanels() = ActivityScenario.launch<ShareAppMainPanelActivity>(
        Intent(ApplicationProvider.getApplicationContext(), ShareAppMainPanelActivity::class.java)
    ).also { while (app.nextStartedActivity != null) Unit }

    /** A friend subscribed with Ann's referral code (as POST rest/referrals/{code} records it). */
    private fun friendUsedReferralCodeOf(ann: Store.User) = driver.codes.referralUses.add(JsonObject().apply {
        addProperty("code", driver.codes.referralCode(ann))
        // The use is stamped with the current time in UTC, with no zone suffix and no
        // milliseconds, and stored as the record's dt field.
        addProperty("dt", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()))
    })

    /**
     * Unlike openPanels, this does not drain the start queue; the guest test relies on that to
     * read the first start the share screen makes.
     */
    private fun openShareScreen() = ActivityScenario.launch<ShareAppActivity>(
        Intent(ApplicationProvider.getApplicationContext(), ShareAppActivity::class.java)
    )

    @Test
    fun theShareScreenOpensTheSharingPanels() {
        annOnHome()
        openShareScreen()
        // Drops every start made while the home and share screens launched, so the entry read
        // after the tap is the tap's own.
        while (app.nextStartedActivity != null) Unit

        driver.tap("Share the app")

        assertEquals(ShareAppMainPanelActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun theGiftPanelStartsAGiftCardPurchase() {
        annOnHome()
        openPanels()
        // The panels fill in only after the looper and Compose run, so the test waits for the gift
        // panel's text before tapping.
        assertTrue(driver.waitUntil { driver.shown("Gift a subscription") })

        driver.tap("Start")

        assertEquals(GiftCardPurchaseActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun theReferralPanelOpensTheCodeToShare() {
        annOnHome()
        openPanels()

        driver.tap("Referral")
        // The referral panel's content appears only once the tab switch is composed, so the wait
        // comes before its button is tapped.
        assertTrue(driver.waitUntil { driver.shown("Give and get") })
        driver.tap("Refer a friend")

        assertEquals(ShareQrCodeWithFriendActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun theHistoryPanelListsTheGiftCardsAndReferralsOnTheServer() {
        val ann = annOnHome()
        // The emailed card and the referral use are stored before the panels open, so the
        // history's fetch finds both.
        driver.codes.addGiftCard(ann, 6, "email", "Bob")
        friendUsedReferralCodeOf(ann)
        openPanels()

        driver.tap("History")

        // Matched as a substring because the row's text goes on after "To Bob on".
        assertTrue(driver.waitUntil { compose.onAllNodesWithText("To Bob on", substring = true).fetchSemanticsNodes().isNotEmpty() })
        assertTrue(driver.shown("Pending"))
        // The list scrolls under the panel buttons (which scroll too) to the friend's referral.
        compose.onNode(hasScrollToNodeAction() and !hasAnyDescendant(hasText("Gift"))).performScrollToNode(hasText("Redeemed"))
    }

    @Test
    fun aPendingGiftCardIsSentAgainFromTheHistory() {
        val ann = annOnHome()
        // The same JsonObject is read again after the resend, so the asserts below see the fields
        // the server changed on this card; the mail set here is the address the resend goes to.
        val card = driver.codes.addGiftCard(ann, 12, "email", "Bob").apply { addProperty("mail", "bob@example.com") }
        openPanels()
        driver.tap("History")
        assertTrue(driver.waitUntil { driver.shown("Pending") })

        compose.onNodeWithContentDescription("Resend gift card").performClick()
        // The resend form is prefilled with the card's recipient name, which is what this node is
        // found by.
        compose.onNode(hasSetTextAction() and hasText("Bob")).performTextReplacement("Bobby")
        driver.tap("Send")

        // Exactly one mail is recorded; the new name lands in the card's gift field while its mail
        // field keeps the address.
        assertTrue(driver.waitUntil { driver.codes.mails.size == 1 })
        assertEquals(listOf("Bobby", "bob@example.com"), listOf("gift", "mail").map { card.get(it).asString })
    }

    @Test
    fun aGuestCreatesAnAccountBeforeSharing() {
        driver.server.addUser("guest@example.com", "secret1", "Guest").also {
            BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
            // tmp true marks the active user as a guest, and no HomeActivity is built for this
            // user.
            BCUser.setAndSaveActiveUser(JSONObject(driver.server.store().userJson(it, it, true).toString()).put("tmp", true))
        }

        openShareScreen()

        // No drain runs before this read, so the very first start the share screen makes must be
        // account creation.
        assertEquals(CreateAccountActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun theReferralScreenShowsTheUsersCode() {
        val ann = annOnHome()
        val code = driver.codes.referralCode(ann)

        ActivityScenario.launch<ShareQrCodeWithFriendActivity>(
            Intent(ApplicationProvider.getApplicationContext(), ShareQrCodeWithFriendActivity::class.java)
        )

        assertTrue(driver.waitUntil { driver.shown(code) })
    }

    @Test
    fun savingBeforeTheCodeLoadsOpensNoFilePicker() {
        annOnHome()
        // No server answers, so the referral code never loads.
        System.setProperty("bc.serverUrl", "http://127.0.0.1:1/")
        // The property is replaced after sign-in and before launch, so only this screen's requests
        // go to the address no server answers; the driver's after() still clears it.
        ActivityScenario.launch<ShareQrCodeWithFriendActivity>(
            Intent(ApplicationProvider.getApplicationContext(), ShareQrCodeWithFriendActivity::class.java)
        )
        // Drains the starts made while launching, so a null read after Save means Save started
        // nothing.
        while (app.nextStartedActivity != null) Unit

        driver.tap("Save")

        assertNull(app.nextStartedActivity)
    }

    @Test
    fun aPrintedGiftCardLinkRedeemsTheCard() {
        val ann = annOnHome()
        // The card belongs to Bob and is addressed to Ann, so Ann redeems a card that another user
        // bought.
        val card = driver.codes.addGiftCard(driver.server.addUser("bob@example.com", "secret2", "Bob"), 6, "email", "Ann")

        ActivityScenario.launch<BurnGiftCardFromDeepLinkActivity>(giftLink(card.get("code").asString))

        // Both results arrive asynchronously and are polled together: the card marked BURNED on
        // the server, and the active user refreshed with sub P1.
        assertTrue(driver.waitUntil { card.get("sta").asString == "BURNED" && BCUser.getActiveUser().sub == "P1" })
        // burner holds the redeeming user's id as a string.
        assertEquals(ann.id.toString(), card.get("burner").asString)
    }

    @Test
    fun aGiftCardLinkSendsASignedOutUserToRegistration() {
        // No signIn here, so the driver's reset leaves the link to be opened with no active user.
        val link = Robolectric.buildActivity(BurnGiftCardFromDeepLinkActivity::class.java, giftLink("GABCDEF123")).setup().get()

        // Robolectric hands back the most recent start first: Register, then Home beneath it.
        val register = app.nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        // The scanned code reaches registration in the QRCODE extra.
        assertEquals("GABCDEF123", register.getStringExtra("QRCODE"))
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // The link activity finishes itself after handing off to registration.
        assertTrue(link.isFinishing)
    }
}
