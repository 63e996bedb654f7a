/*
 * Runs UseOfferCodeUseCase against the stub server through the PurchasesDriver rule, which
 * supplies the server, its offer-code store, the sign-in and the polling helper, and checks the UI
 * state each kind of code yields. Most cases first sign Ann in and open HomeActivity, so the use
 * case runs with an active user. The use case answers through a callback, and use() turns that
 * into a returned value by polling until it fires. The last two tests need no server: they check
 * how a code's text picks its type, and how plans and store product names map to subscription
 * codes.
 */
package com.ralmelor.bc.business.offercodes

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.purchases.PlaystoreProductToRalmelorSubCodeUseCase
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.UIState
import com.ralmelor.bc.ui.screens.offercodes.OfferCodeInvalidActivity.Companion.createOfferCodeInvalidActivityIntent
import com.ralmelor.bc.ui.screens.purchases.Offers
import com.ralmelor.bc.ui.screens.purchases.PurchasesDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Offer codes against the stub server: an unknown code is refused (and the invalid-code screen
 * says so), a friend's referral code and a purchased gift card are accepted, the gift card once;
 * an expired trial shows its message. Then the rules these rest on.
 */
@RunWith(RobolectricTestRunner::class)
class OfferCodesTest {
    /**
     * An empty compose rule starts no activity of its own; the invalid-code test launches its
     * screen through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val driver = PurchasesDriver()
    private val server get() = driver.server
    private val codes get() = driver.codes

    /** Ann, signed in with a child, on the home screen (the app's main activity). */
    private fun annOnHome() = driver.signIn().also {
        // Setup runs HomeActivity through create, start and resume as the app's start would.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Work the home screen posted during setup runs here, before a code is used.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Blocks the test until the use case has reported; the result's type depends on the code, so
     * callers cast when they need more than the state.
     */
    private fun use(code: String): OfferCodeUsageResult<*> {
        var result: OfferCodeUsageResult<*>? = null
        // The callback may fire after runBlocking returns, so result is not read here.
        runBlocking { UseOfferCodeUseCase()(code) { result = it } }
        driver.waitUntil { result != null }
        // If waitUntil gives up with result still null, the !! throws instead of returning a
        // missing result.
        return result!!
    }

    @Test
    fun anUnknownCodeIsRefusedAndTheInvalidScreenSaysSo() {
        annOnHome()

        val result = use("PABCDEFGH1")

        // UIState.ERROR is compared whole, so both its label and its message must match.
        assertEquals(UIState.ERROR("INVALID_OFFER_CODE", "This code is not valid"), result.state)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The screen receives only the error's label; the text it shows is its own, not the
        // error's message.
        ActivityScenario.launch<android.app.Activity>(
            createOfferCodeInvalidActivityIntent(context, (result.state as UIState.ERROR).label)
        )
        compose.onNodeWithText("This offer code is not valid.").assertExists()
    }

    @Test
    fun aPromotionOpensItsStoreOffers() {
        annOnHome()
        // The single offer prints its product, base plan and offer id joined by colons.
        codes.addPromotion("LSPRING1", "com.ralmelor.dailyconnect.premium.p1.12m", "yearly", "spring")

        val result = use("LSPRING1") as PromoCodeUsageResult

        assertEquals(UIState.DONE, result.state)
        assertEquals("com.ralmelor.dailyconnect.premium.p1.12m:yearly:spring", result.offers.single().toString())
    }

    @Test
    fun aFriendsReferralCodeIsAcceptedButNotOnesOwn() {
        val ann = annOnHome()
        val bob = server.addUser("bob@example.com", "secret2", "Bob")

        // Bob's referral code works for Ann, while her own code comes back with the same label as
        // an unknown code.
        assertEquals(UIState.DONE, use(codes.referralCode(bob)).state)
        assertEquals("INVALID_OFFER_CODE", (use(codes.referralCode(ann)).state as UIState.ERROR).label)
    }

    @Test
    fun aPurchasedGiftCardIsRedeemedOnce() {
        val ann = annOnHome()
        // The card belongs to Bob. The store returns its own live object, so the reads after the
        // redemption see the server's changes.
        val card = codes.addGiftCard(server.addUser("bob@example.com", "secret2", "Bob"), 12, "print", "Ann")
        val code = card.get("code").asString
        // Precondition: Ann has no full access before the card is used, so the later check shows
        // the card granted it.
        assertFalse(BCPreferences.DailyConnect_hasFullAccess())

        assertEquals(UIState.DONE, use(code).state)
        // The server marks the card BURNED and records Ann's id as the one who used it.
        assertEquals("BURNED", card.get("sta").asString)
        assertEquals(ann.id.toString(), card.get("burner").asString)
        // The redemption changes the active user's subscription code in the app, not only on the
        // server.
        assertEquals("P1", BCUser.getActiveUser().sub)
        assertTrue(BCPreferences.DailyConnect_hasFullAccess())

        // A second use of the same card fails with its own label, distinct from the unknown-code
        // label.
        assertEquals("GIFT_CARD_ALREADY_USED", (use(code).state as UIState.ERROR).label)
    }

    @Test
    fun anExpiredTrialShowsTheMessage() {
        // The user is made directly, with the expired-trial flag, instead of through
        // driver.signIn; the preferences below then act as stored credentials for HomeActivity's
        // start.
        server.addUser("ann@example.com", "secret1", "Ann").trialExpired = true
        // Loads the preferences object first, so the two writes below have somewhere to go.
        BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
        BCPreferences.setBooleanSettings("FirstTime", false)
        BCPreferences.setUserName("ann@example.com", "secret1")

        Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()

        // The dialog comes after the start-up sign-in answers, so the test polls for it.
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog() != null })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Trial expired", shadowOf(dialog).title.toString())
        // Only the opening word of the message is checked; the rest of the text is not part of the
        // assertion.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Your "))
    }

    // --- rules

    @Test
    fun codesAreReadByTheirForm() {
        // The letter a code starts with picks its type: G for a gift card, P or L for a promotion,
        // R for a referral.
        val toCode = ToOfferCodeUseCase()
        assertTrue(toCode("GABCDEF") is GiftCardCode)
        assertTrue(toCode("PABCDEFGH1") is PromoCode)
        assertTrue(toCode("LABCDEF") is PromoCode)
        assertTrue(toCode("RABCDEF") is ReferralCode)
        // An unknown first letter gives InvalidCode with an empty string.
        assertEquals(InvalidCode(""), toCode("XABCDEF"))
        // PABC starts with P yet is refused, so the first letter alone does not make a code valid.
        assertEquals(InvalidCode(""), toCode("PABC"))
        // Through the full use case, text that fits no form reports the same label as a code the
        // server does not know.
        assertEquals("INVALID_OFFER_CODE", (use("nonsense").state as UIState.ERROR).label)
    }

    @Test
    fun plansTakeTheirNumberOfChildrenAndStoreProductsGiveThePlanCode() {
        // Offers.values() keeps declaration order, so this list also fixes the order of the three
        // plans.
        assertEquals(listOf("P1", "P1P", "F2"), Offers.values().map { it.subscriptionCode })
        // FAMILY takes 2 children but not 3, and FAMILY_PLUS takes 6 but not 7.
        assertTrue(2 in Offers.FAMILY.nbChildren && 3 !in Offers.FAMILY.nbChildren)
        assertTrue(6 in Offers.FAMILY_PLUS.nbChildren && 7 !in Offers.FAMILY_PLUS.nbChildren)
        assertTrue(100 in Offers.PROFESSIONAL.nbChildren)
        val toSub = PlaystoreProductToRalmelorSubCodeUseCase()
        // The plan and month count in the store product name become the code: p1 with 12m gives
        // P1.12.
        assertEquals("P1.12", toSub("com.ralmelor.dailyconnect.premium.p1.12m", null))
        assertEquals("P1P.6", toSub("com.ralmelor.dailyconnect.premium.p1p.6m", null))
        // A one-month product gives the bare plan code with no month suffix.
        assertEquals("P1", toSub("com.ralmelor.dailyconnect.premium.p1.1m", null))
    }
}
