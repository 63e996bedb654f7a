package com.ralmelor.bc.ui.screens.share

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.ralmelor.bc.ui.screens.purchases.PurchasesDriver
import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppMainPanelActivity
import com.ralmelor.bc.ui.screens.share.giftcards.print.GiftCardPickForPrintActivity
import com.ralmelor.bc.ui.screens.share.giftcards.print.GiftCardPrintActivity
import com.ralmelor.bc.ui.screens.share.giftcards.purchase.GiftCardPurchaseActivity
import com.ralmelor.bc.ui.screens.share.giftcards.purchase.GiftCardPurchaseViewModel
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Buying a gift card on its screen, then the print step: the store stand-in sells the 6- and
 * 12-month cards but refuses the purchase, so no card is made; a purchase the test lets through
 * makes the card on the server and opens the design picker, which lays out the page for the
 * printer (the card's code and its sender) and opens the preview of the chosen design.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardPurchaseTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val driver = PurchasesDriver(compose)

    /** The sharing panels, the screen these steps start from. */
    private fun panel() = Robolectric.buildActivity(ShareAppMainPanelActivity::class.java).setup().get()
        .also { while (driver.app.nextStartedActivity != null) Unit }

    /** Opens the screen the app starts with startActivity (the next one asked for). */
    private inline fun <reified A : android.app.Activity> openStarted(): A {
        lateinit var screen: A
        ActivityScenario.launch<A>(driver.app.nextStartedActivity).onActivity { screen = it }
        return screen
    }

    @Test
    fun aGiftCardIsMadeOnlyWhenTheStoreLetsThePurchaseThrough() {
        val ann = driver.signIn()
        GiftCardPurchaseActivity.startGiftCardPurchaseActivity(panel(), 6, "print")
        val refused = ViewModelProvider(openStarted<GiftCardPurchaseActivity>())[GiftCardPurchaseViewModel::class.java].giftCardCreationError
        assertTrue(driver.waitUntil { driver.shown("6 months") && driver.shown("12 months") })

        driver.tap("Gift card")
        assertTrue(driver.waitUntil { refused.value })
        assertNull(driver.app.peekNextStartedActivity())
        assertTrue(driver.codes.giftCards.isEmpty())

        Purchases.sharedInstance.completeNextPurchaseForTest()
        driver.tap("Gift card")

        assertTrue(driver.waitUntil { driver.app.peekNextStartedActivity() != null })
        val card = driver.codes.giftCards.values.single()
        assertEquals(listOf(ann.id.toString(), "6", "print", "PURCHASED"), listOf("own", "dur", "sup", "sta").map { card.get(it).asString })
        val print = driver.app.peekNextStartedActivity()
        assertEquals(GiftCardPickForPrintActivity::class.java.name, print.component!!.className)
        assertEquals(card.get("code").asString, print.getStringExtra("qrCode"))
        assertEquals("Ann", print.getStringExtra("from"))
    }

    @Test
    fun thePrintStepLaysOutTheChosenDesignAndOpensItsPreview() {
        val ann = driver.signIn()
        val code = driver.codes.addGiftCard(ann, 12, "print", "").get("code").asString
        GiftCardPickForPrintActivity.startGiftCardPickForPrintActivity(panel(), code, "Ann")
        val picker = openStarted<GiftCardPickForPrintActivity>()
        val page = webView(picker.window.decorView)!!

        driver.tap("Pink floral")

        assertTrue(driver.waitUntil { shadowOf(page).lastLoadDataWithBaseURL != null })
        val html = shadowOf(page).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<p>$code</p>") && html.contains("A gift from Ann") && html.contains("giftcard_pinkfloral"))
        driver.tap("Preview")
        val preview = driver.app.nextStartedActivity
        assertEquals(GiftCardPrintActivity::class.java.name, preview.component!!.className)
        assertEquals(listOf(code, "Ann", "PINK_FLORAL"), listOf("qrCode", "from", "giftCard").map { preview.getStringExtra(it) })
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
