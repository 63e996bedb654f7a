package com.ralmelor.bc.ui.screens.purchases

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.purchases.SubscribePromoActivity
import com.ralmelor.bc.ui.purchases.UpgradeDCAccountActivity
import com.ralmelor.stubserver.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers

/**
 * The promotion paywall (SubscribePromoActivity): the offering the user's promotion names is shown
 * with its price, the store stand-in refuses the purchase and the account stays unsubscribed; a
 * promotion the store does not offer opens the plans instead.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribePromoTest {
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
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    /** A signed-in parent whose account carries a promotion (the store offering it opens). */
    private fun signIn(promo: String) = server.addUser("ann@example.com", "secret1", "Ann").also {
        server.addKid(it, "Emma")
        it.info.addProperty("promoCode", promo)
        it.info.addProperty("promoCodeExpire", System.currentTimeMillis() + 86_400_000L)
        BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
        BCPreferences.setUserName("ann@example.com", "secret1")
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(it, it, true).toString()))
    }

    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    @Test
    fun thePromotionIsShownAndAPurchaseStaysUnpaid() {
        val ann = signIn("Premium Family")
        val screen = Robolectric.buildActivity(SubscribePromoActivity::class.java).setup().get()
        val subscribe = screen.findViewById<Button>(R.id.buttonSubscribe)!!

        assertTrue(waitUntil { subscribe.isEnabled })
        assertEquals("\$4.99 per month for 1 months, then \$4.99 per month", screen.findViewById<TextView>(R.id.offerText)!!.text.toString())
        subscribe.performClick()

        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertFalse(ann.info.has("sub"))
        assertNull(BCUser.getActiveUser().sub)
    }

    @Test
    fun aPromotionTheStoreDoesNotOfferOpensThePlans() {
        signIn("Spring Sale")
        val screen = Robolectric.buildActivity(SubscribePromoActivity::class.java).setup().get()

        assertTrue(waitUntil { screen.isFinishing })
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(UpgradeDCAccountActivity::class.java.name, next.component!!.className)
    }
}
