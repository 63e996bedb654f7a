/*
 * Opens the CACFP meal detail in ComposableActivity against a stub server holding one meal, id 7
 * in menu 3, whose only ingredient, Milk, offers Whole as default and Skim. Setup resets the
 * static sign-in state, starts the server and signs Dora in with the menu-edition privilege on her
 * childcare. The test picks Skim in the sheet and waits until the server records c2 as the kitchen
 * choice of that ingredient. Each wait also runs the main looper, which the screen's loading and
 * saving depend on.
 */
package com.ralmelor.bc.calendar

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCCalendarEvent
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.screens.CACFPMenuDetailScreenLauncher
import com.ralmelor.bc.ui.screens.ComposableActivity
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.CalendarApi
import com.ralmelor.stubserver.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.LocalDate

/**
 * The CACFP meal detail screen (ComposableActivity with CACFPMenuDetailScreenLauncher): the kitchen
 * choice picked in the sheet is saved on the server. Same data as CacfpMealTest.
 */
@RunWith(RobolectricTestRunner::class)
class CacfpMealScreenTest {
    /**
     * The activity is launched by ActivityScenario, so the rule starts none of its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var cc: AdminSettingsApi.Childcare

    @Before
    fun setUp() {
        // Statics from an earlier test in the same JVM would otherwise carry over its preferences
        // and credentials.
        for (field in listOf("_sharedPreferences", "s_username", "s_password", "s_uuid"))
            // Nulling the active user makes setAndSaveActiveUser below the only source of the
            // signed-in user.
            ReflectionHelpers.setStaticField(BCPreferences::class.java, field, null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        // A new server per test, on a free port.
        server = StubServer.start(0)
        System.setProperty("bc.serverUrl", server.baseUrl())
        val admin = server.addUser("dora@example.com", "secret1", "Dora")
        cc = AdminSettingsApi.of(server).addChildcare(admin, "Sunny Days")
        // Without this grant the meal's choices come back null (as CacfpMealTest checks), so there
        // would be nothing to pick in the sheet.
        AdminHostApi.of(server).grant(cc, admin, "edit-calendar-subscription-menus")
        BCPreferences.setUserName("dora@example.com", "secret1")
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(admin, admin, true).toString()))
        // The meal and menu ids here must match the 7 and 3 given to the launcher in the test.
        CalendarApi.saveMeal(server.store(), JsonParser.parseString("""{"id":7,"menuId":3,"title":"Lunch",
            "type":"lunch","typeLabel":"Lunch","note":"","time":"11:30","ingredients":[{"id":"i1","name":"Milk",
            "category":"milk","choices":[{"id":"c1","label":"Whole","isDefault":true},{"id":"c2","label":"Skim"}]}]}""").asJsonObject)
    }

    @After
    fun tearDown() {
        // Stopped after each test, with the URL property cleared, so no later test reaches this
        // server.
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    @Test
    fun theKitchenChoicePickedInTheSheetIsSaved() {
        // The launcher carries the meal id, the menu id, today's date and Dora's childcare id.
        val screen = CACFPMenuDetailScreenLauncher(BCCalendarEvent(), 7, 3, LocalDate.now(), cc.id)
        // ComposableActivity reads the screen to show from the "screen" extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposableActivity::class.java).putExtra("screen", screen)
        ActivityScenario.launch<ComposableActivity>(intent).use {
            // Each check runs the main looper first; the test waits up to 30 seconds for the Milk
            // ingredient to be drawn.
            compose.waitUntil(30_000) { CalendarDriver.idle(); compose.onAllNodesWithText("Milk").fetchSemanticsNodes().isNotEmpty() }
            // Whole, the choice shown for Milk, is tapped to reach the choices; Skim is then
            // picked and confirmed with Done.
            compose.onNodeWithText("Whole").performClick()
            compose.onNodeWithText("Skim").performClick()
            compose.onNodeWithText("Done").performClick()
            // The save reaches the server asynchronously, so the test polls the store until a
            // choice exists, then checks that it is c2.
            compose.waitUntil(30_000) { CalendarDriver.idle(); CalendarApi.choice(server.store(), cc.id, 3, 7, "i1") != null }
            assertEquals("c2", CalendarApi.choice(server.store(), cc.id, 3, 7, "i1"))
        }
    }
}
