package com.ralmelor.bc.ui.screens.purchases

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.stubserver.StubServer
import com.revenuecat.purchases.Purchases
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Choosing and changing the DC plan (DailyConnectSubscriptionPlanActivity,
 * DailyConnectSubscriptionChangeActivity) against the stub server and the store stand-in: the plans
 * the store offers are listed, a purchase stays unpaid, and only a purchase a test lets through is
 * recorded (the chosen plan handed back; on the server UserSetInfo sub / subProduct).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionChangeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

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

    /** A parent with one child, signed in as the app keeps a signed-in user. */
    private fun signIn() = server.addUser("ann@example.com", "secret1", "Ann").also {
        server.addKid(it, "Emma")
        BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
        BCPreferences.setUserName("ann@example.com", "secret1")
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(it, it, true).toString()))
    }

    private fun waitUntil(tries: Int = 3000, done: () -> Boolean): Boolean {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openPlansAndBuyFamilyYear(): ActivityScenario<DailyConnectSubscriptionChangeActivity> {
        val scenario = ActivityScenario.launch<DailyConnectSubscriptionChangeActivity>(
            Intent(ApplicationProvider.getApplicationContext(), DailyConnectSubscriptionChangeActivity::class.java)
        )
        assertTrue(waitUntil { shown("Family+") })
        // Family's year package: "12" (months) is the first of the row of the first plan.
        compose.onAllNodesWithText("12")[0].performScrollTo().performClick()
        compose.onNodeWithText("Purchase").performScrollTo().performClick()
        return scenario
    }

    @Test
    fun plansOfTheStoreAreListedAndAPurchaseStaysUnpaid() {
        val ann = signIn()

        openPlansAndBuyFamilyYear()

        // The store stand-in's plans, with the per-month price of the year package.
        assertTrue(shown("Family") && shown("Professional"))
        assertTrue(shown("$3.33 / month"))
        assertTrue(waitUntil { shown("The purchase failed.") })
        assertFalse(ann.info.has("sub"))
        assertNull(BCUser.getActiveUser().sub)
    }

    @Test
    fun aPurchaseTheTestLetsThroughReachesTheServer() {
        val ann = signIn()
        Purchases.sharedInstance.completeNextPurchaseForTest()

        openPlansAndBuyFamilyYear()

        assertTrue(waitUntil { ann.info.has("sub") && BCUser.getActiveUser().sub != null })
        assertEquals("P1.12", ann.info.get("sub").asString)
        assertEquals("com.ralmelor.dailyconnect.premium.p1.12m", ann.info.get("subProduct").asString)
        assertEquals("P1.12", BCUser.getActiveUser().sub)
        assertFalse(BCPreferences.DailyConnect_hasNoAccesNeedToBuy())
    }

    @Test
    fun thePlanChoiceFitsTheChildrenAndOnlyALetThroughPurchaseChoosesThePlan() {
        signIn()
        val scenario = ActivityScenario.launchActivityForResult<DailyConnectSubscriptionPlanActivity>(
            Intent(ApplicationProvider.getApplicationContext(), DailyConnectSubscriptionPlanActivity::class.java)
                .putExtra("nbChildrenDeclared", "3")
        )
        // Every plan is listed; the first that takes three children (Family+) is chosen, by six months.
        assertTrue(waitUntil { shown("Family+") && shown("Family") && shown("Professional") })
        val subscribe = hasText("Start free trial", substring = true) and hasClickAction()

        lateinit var plan: android.app.Activity
        scenario.onActivity { plan = it }

        compose.onNode(subscribe).performSemanticsAction(SemanticsActions.OnClick)
        assertFalse(waitUntil(300) { plan.isFinishing })

        Purchases.sharedInstance.completeNextPurchaseForTest()
        compose.onNode(subscribe).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(waitUntil { plan.isFinishing })
        assertEquals("P1P.6", scenario.result.resultData.getStringExtra("SUB"))
        assertEquals("com.ralmelor.dailyconnect.premium.p1p.6m", scenario.result.resultData.getStringExtra("SUB_CODE"))
    }
}
