package com.ralmelor.bc.business.offercodes

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.offercodes.giftcards.GetGiftCardProductsResult
import com.ralmelor.bc.business.offercodes.giftcards.GetGiftCardProductsResultOk
import com.ralmelor.bc.business.offercodes.giftcards.GetGiftCardProductsUseCase
import com.ralmelor.bc.business.offercodes.giftcards.PurchaseGiftCardUseCase
import com.ralmelor.bc.business.purchases.GiftCardProduct
import com.ralmelor.bc.business.purchases.GiftCardPurchaseKo
import com.ralmelor.bc.business.purchases.GiftCardPurchaseOk
import com.ralmelor.bc.business.purchases.GiftCardPurchaseResult
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.screens.offercodes.OfferCodeInvalidActivity
import com.ralmelor.stubserver.PurchasesApi
import com.ralmelor.stubserver.StubServer
import com.revenuecat.purchases.Purchases
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Buying a gift card: the store stand-in sells the 6- and 12-month cards but refuses the purchase,
 * so no card is made; only a purchase the test lets through makes a card on the server.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardPurchaseTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "_sharedPreferences", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_username", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_password", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_uuid", null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        ReflectionHelpers.setStaticField(HomeActivity::class.java, "gMainActivity", null)
        server = StubServer.start(0)
        System.setProperty("bc.serverUrl", server.baseUrl())
        server.addUser("ann@example.com", "secret1", "Ann").also {
            BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
            BCPreferences.setUserName("ann@example.com", "secret1")
            BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(it, it, true).toString()))
        }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    private fun <T> waitFor(get: () -> T?): T {
        repeat(3000) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return get()!!
    }

    /** Buys the six-month card from a screen of the app; the purchase's outcome. */
    private fun buySixMonths(): GiftCardPurchaseResult {
        var products: GetGiftCardProductsResult? = null
        GetGiftCardProductsUseCase()() { products = this }
        val card = (waitFor { products } as GetGiftCardProductsResultOk).products
            .filterIsInstance<GiftCardProduct>().first { it.duration == 6 }
        val screen = Robolectric.buildActivity(
            OfferCodeInvalidActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), OfferCodeInvalidActivity::class.java)
        ).setup().get()
        var result: GiftCardPurchaseResult? = null
        PurchaseGiftCardUseCase()(screen, card, "Bob", 6, "email", "bob@example.com", "Enjoy") { result = this }
        return waitFor { result }
    }

    @Test
    fun aGiftCardPurchaseStaysUnpaidAndMakesNoCard() {
        assertTrue(buySixMonths() is GiftCardPurchaseKo)
        assertTrue(PurchasesApi.of(server).giftCards.isEmpty())
    }

    @Test
    fun aPurchaseTheTestLetsThroughMakesACardOnTheServer() {
        Purchases.sharedInstance.completeNextPurchaseForTest()

        val result = buySixMonths() as GiftCardPurchaseOk

        val card = PurchasesApi.of(server).giftCards.getValue(result.giftCardCode)
        assertEquals(6, card.get("dur").asInt)
        assertEquals("Bob", card.get("gift").asString)
    }
}
