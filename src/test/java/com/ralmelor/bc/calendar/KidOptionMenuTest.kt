package com.ralmelor.bc.calendar

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.calendar.CalendarActivity
import com.ralmelor.bc.ui.screens.roomsmanagement.home.showChildOptionMenu
import com.ralmelor.stubserver.KioskApi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The kid option menu (roomsmanagement/home/KidOptionMenu.kt), shown over a child screen of a
 * childcare's admin: an absence added from the menu reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class KidOptionMenuTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: CalendarDriver

    @Before
    fun setUp() {
        app = CalendarDriver()
    }

    @After
    fun tearDown() {
        HomeActivity.classroomSelectedCCid = 0
        app.stop()
    }

    @Test
    fun anAbsenceAddedFromTheKidOptionMenuReachesTheServer() {
        showKidOptionMenu {
            compose.onNodeWithText("Add absence").performClick()
            compose.onNodeWithText("Absence saved").performClick()
            val absences = KioskApi.of(app.server).absences
            compose.waitUntil(30_000) { CalendarDriver.idle(); absences.isNotEmpty() }
            assertEquals(BCUser.getActiveUser().kids[0].kidId, absences[0]["kidId"].asLong)
            assertEquals(77L, absences[0]["ccId"].asLong)
        }
    }

    @Test
    fun cancelClosesTheMenuBeforeItWasEverSwipedAway() {
        showKidOptionMenu { menu ->
            compose.onNodeWithText("Add absence").assertExists()
            compose.onNodeWithText("Cancel").performClick()
            compose.waitForIdle()
            assertEquals(View.GONE, menu.visibility)
            compose.onNodeWithText("Add absence").assertDoesNotExist()
        }
    }

    /**
     * Signs in as Ann, admin of childcare 77 whose room the app has selected, opens the calendar and shows
     * the kid option menu over it, then runs [then] with the menu's view while the screen is open.
     */
    private fun showKidOptionMenu(then: (menu: ComposeView) -> Unit) {
        // The menu serves a childcare's rooms: Ann runs childcare 77, whose room the app has selected.
        val ann = app.signIn("Emma", null)
        ann.info.add("ccl", JsonParser.parseString("""[{"ccId": 77, "Name": "Sunny", "admin": true}]"""))
        BCUser.setAndSaveActiveUser(JSONObject(app.server.store().userJson(ann, ann, true).toString()))
        HomeActivity.classroomSelectedCCid = 77
        ActivityScenario.launch(CalendarActivity::class.java).use { scenario ->
            lateinit var menu: ComposeView
            scenario.onActivity { activity ->
                menu = ComposeView(activity).apply { id = View.generateViewId(); visibility = View.GONE }
                activity.addContentView(menu, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                activity.showChildOptionMenu(menu.id) {}
            }
            then(menu)
        }
    }
}
