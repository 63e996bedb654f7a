package com.ralmelor.bc.ui.screens.purchases

import android.content.Intent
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
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    @get:Rule
    val driver = PurchasesDriver(compose)

    private fun openPlansAndBuyFamilyYear(): ActivityScenario<DailyConnectSubscriptionChangeActivity> {
        val scenario = ActivityScenario.launch<DailyConnectSubscriptionChangeActivity>(
            Intent(ApplicationProvider.getApplicationContext(), DailyConnectSubscriptionChangeActivity::class.java)
        )
        assertTrue(driver.waitUntil { driver.shown("Family+") })
        // Family's year package: "12" (months) is the first of the row of the first plan.
        compose.onAllNodesWithText("12")[0].performScrollTo().performClick()
        compose.onNodeWithText("Purchase").performScrollTo().performClick()
        return scenario
    }

    @Test
    fun plansOfTheStoreAreListedAndAPurchaseStaysUnpaid() {
        val ann = driver.signIn()

        openPlansAndBuyFamilyYear()

        // The store stand-in's plans, with the per-month price of the year package.
        assertTrue(driver.shown("Family") && driver.shown("Professional"))
        assertTrue(driver.shown("$3.33 / month"))
        assertTrue(driver.waitUntil { driver.shown("The purchase failed.") })
        assertFalse(ann.info.has("sub"))
        assertNull(BCUser.getActiveUser().sub)
    }

    @Test
    fun aPurchaseTheTestLetsThroughReachesTheServer() {
        val ann = driver.signIn()
        Purchases.sharedInstance.completeNextPurchaseForTest()

        openPlansAndBuyFamilyYear()

        assertTrue(driver.waitUntil { ann.info.has("sub") && BCUser.getActiveUser().sub != null })
        assertEquals("P1.12", ann.info.get("sub").asString)
        assertEquals("com.ralmelor.dailyconnect.premium.p1.12m", ann.info.get("subProduct").asString)
        assertEquals("P1.12", BCUser.getActiveUser().sub)
        assertFalse(BCPreferences.DailyConnect_hasNoAccesNeedToBuy())
    }

    @Test
    fun thePlanChoiceFitsTheChildrenAndOnlyALetThroughPurchaseChoosesThePlan() {
        driver.signIn()
        val scenario = ActivityScenario.launchActivityForResult<DailyConnectSubscriptionPlanActivity>(
            Intent(ApplicationProvider.getApplicationContext(), DailyConnectSubscriptionPlanActivity::class.java)
                .putExtra("nbChildrenDeclared", "3")
        )
        // Every plan is listed; the first that takes three children (Family+) is chosen, by six months.
        assertTrue(driver.waitUntil { driver.shown("Family+") && driver.shown("Family") && driver.shown("Professional") })
        val subscribe = hasText("Start free trial", substring = true) and hasClickAction()

        lateinit var plan: android.app.Activity
        scenario.onActivity { plan = it }

        compose.onNode(subscribe).performSemanticsAction(SemanticsActions.OnClick)
        assertFalse(driver.waitUntil(300) { plan.isFinishing })

        Purchases.sharedInstance.completeNextPurchaseForTest()
        compose.onNode(subscribe).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(driver.waitUntil { plan.isFinishing })
        assertEquals("P1P.6", scenario.result.resultData.getStringExtra("SUB"))
        assertEquals("com.ralmelor.dailyconnect.premium.p1p.6m", scenario.result.resultData.getStringExtra("SUB_CODE"))
    }
}
