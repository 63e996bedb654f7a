package com.ralmelor.bc.ui.screens.purchases

import android.widget.Button
import android.widget.TextView
import com.ralmelor.bc.R
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.purchases.SubscribePromoActivity
import com.ralmelor.bc.ui.purchases.UpgradeDCAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The promotion paywall (SubscribePromoActivity): the offering the user's promotion names is shown
 * with its price, the store stand-in refuses the purchase and the account stays unsubscribed; a
 * promotion the store does not offer opens the plans instead.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribePromoTest {
    @get:Rule
    val driver = PurchasesDriver()

    /** A signed-in parent whose account carries a promotion (the store offering it opens). */
    private fun signIn(promo: String) = driver.signIn {
        addProperty("promoCode", promo)
        addProperty("promoCodeExpire", System.currentTimeMillis() + 86_400_000L)
    }

    @Test
    fun thePromotionIsShownAndAPurchaseStaysUnpaid() {
        val ann = signIn("Premium Family")
        val screen = Robolectric.buildActivity(SubscribePromoActivity::class.java).setup().get()
        val subscribe = screen.findViewById<Button>(R.id.buttonSubscribe)!!

        assertTrue(driver.waitUntil { subscribe.isEnabled })
        assertEquals("\$4.99 per month for 1 months, then \$4.99 per month", screen.findViewById<TextView>(R.id.offerText)!!.text.toString())
        subscribe.performClick()

        assertTrue(driver.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertFalse(ann.info.has("sub"))
        assertNull(BCUser.getActiveUser().sub)
    }

    @Test
    fun aPromotionTheStoreDoesNotOfferOpensThePlans() {
        signIn("Spring Sale")
        val screen = Robolectric.buildActivity(SubscribePromoActivity::class.java).setup().get()

        assertTrue(driver.waitUntil { screen.isFinishing })
        val next = driver.app.nextStartedActivity
        assertEquals(UpgradeDCAccountActivity::class.java.name, next.component!!.className)
    }
}
