/*
 * Runs Robolectric tests that sign an administrator in against the driver's stub server and then
 * launch AdminChildcareListActivity. The "startScreen" extra names the route that the activity
 * opens first. Each test then checks what that screen shows or which activity it starts. setUp
 * seeds one user with a kid, a childcare with two privileges, and a room holding two active
 * children and one graduated child, with one child marked as in the room. Every test signs in
 * before launching, and tearDown stops the driver afterwards.
 */
package com.ralmelor.bc.start

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.DashboardActivity
import com.ralmelor.bc.ui.graph.GraphActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.settings.AccountSettings
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.Store
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * The childcare admin host: each screen opened through the host's
 * NavHost with its startScreen, against the childcare the stub server holds, once signed in
 * through the login screen (which selects the childcare the user administers); then the rules.
 */
@RunWith(RobolectricTestRunner::class)
class AdminHostTest {
    /**
     * The empty rule launches nothing itself, so each test starts its own ActivityScenario and the
     * rule only reads the Compose tree that activity hosts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: AppDriver
    private lateinit var admin: AdminHostApi
    private lateinit var ann: Store.User
    private lateinit var sunny: AdminSettingsApi.Childcare

    @Before
    fun setUp() {
        app = AppDriver()
        admin = AdminHostApi.of(app.server)
        ann = app.server.addUser("ann@example.com", "secret1", "Ann")
        app.server.addKid(ann, "Emma")
        sunny = AdminSettingsApi.of(app.server).addChildcare(ann, "Sunny Days")
        // Only these two privileges are granted here, so drawerShowsOnlyWhatThePrivilegesAllow can
        // expect the staff, settings and billing entries to be missing.
        admin.grant(sunny, ann, "view-children-status", "access-attendance")
        val butterflies = AdminSettingsApi.of(app.server).addRoom(sunny, "Butterflies").id
        admin.addChild(sunny, "Leo", butterflies, "ACTIVE")
        admin.addChild(sunny, "Mia", butterflies, "ACTIVE")
        // Noa is graduated while Leo and Mia are active, and the in-rooms test expects "1 / 2
        // children" for this room.
        admin.addChild(sunny, "Noa", butterflies, "GRADUATED")
        // This sets the room's signed-in count to 1, which is the first number of "1 / 2
        // children".
        admin.of(sunny).kidsIn[butterflies] = 1
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Sign-in happens before launch so the activity starts with a session. The route is passed
     * literally with its {childcareid} placeholder, sometimes with a leading slash and sometimes
     * without.
     */
    private fun signInAndOpen(startScreen: String): ActivityScenario<AdminChildcareListActivity> {
        app.signIn("ann@example.com", "secret1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AdminChildcareListActivity::class.java)
            .putExtra("startScreen", startScreen)
        return ActivityScenario.launch(intent)
    }

    /**
     * Searches the view tree depth first and returns the first WebView it meets, either the view
     * itself or one found in a child group, and null when there is none.
     */
    private fun webView(v: android.view.View): android.webkit.WebView? =
        v as? android.webkit.WebView ?: (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) }
        }

    /**
     * Fails the test when AppDriver.waitFor gives up before any node shows exactly this text.
     */
    private fun waitForText(text: String) =
        assertTrue(AppDriver.waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() })

    // --- jobs

    @Test
    fun adminHomeShowsTheTrialAndTheChildcaresRooms() {
        // Sets the onboarding entry to midnight ten days from today, so the home banner is
        // expected to read "10 days left in your trial".
        admin.onboarding[ann.id] = LocalDate.now().plusDays(10).toString() + "T00:00:00"
        signInAndOpen("childcares/{childcareid}/home").use {
            waitForText("10 days left in your trial")
            compose.onNodeWithText("Your rooms").assertExists()
            compose.onNodeWithText("Calendar").assertExists()
        }
    }

    @Test
    fun setUpYourAccountListsTheStepsOfAChildcareWithoutParents() {
        signInAndOpen("childcares/{childcareid}/home").use {
            waitForText("Your rooms")
            compose.onNodeWithText("Set up your account").performClick()
            // The steps show once the checks are read (the childcare has no parents yet).
            waitForText("Invite parents")
            compose.onNodeWithText("Add children").assertExists()
        }
    }

    @Test
    fun inRoomsListsSignedInChildrenOfEachRoom() {
        signInAndOpen("/childcares/{childcareid}/in-rooms").use {
            waitForText("Butterflies")
            compose.onNodeWithText("1 / 2 children").assertIsDisplayed()
        }
    }

    @Test
    fun attendanceConsoleOpensTheServersPageWithTheSession() {
        signInAndOpen("/tablet/childcares/{childcareid}/attendance").use { scenario ->
            waitForText("Attendance")
            scenario.onActivity { activity ->
                val shadow: ShadowWebView = shadowOf(webView(activity.window.decorView)!!)
                // The attendance path travels as one encoded query value, so its "?app=true&lg=en"
                // appears as %3F, %3D and %26. endsWith leaves the server's base address
                // unchecked.
                assertTrue(shadow.lastLoadedUrl.endsWith("web-auth-redirect?path=/childcares/${sunny.id}/attendance%3Fapp%3Dtrue%26lg%3Den"))
                // The session reaches the page as an Authorization header on the load, not only
                // through the URL.
                assertTrue(shadow.lastAdditionalHttpHeaders.containsKey("Authorization"))
            }
        }
    }

    @Test
    fun drawerOpensTheClassicDashboardOfTheRooms() {
        signInAndOpen("childcares/{childcareid}/home").use {
            waitForText("Your rooms")
            compose.onNodeWithText("Rooms").performClick()
            compose.onNodeWithText("Dashboard").performClick()
            // nextStartedActivity hands back the intent Robolectric recorded for the click without
            // starting that activity.
            val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        }
    }

    @Test
    fun applicationSettingsMenuOpensAccountSettings() {
        signInAndOpen("/childcares/{childcareid}/application-settings").use {
            waitForText("Notification settings")
            compose.onNodeWithText("Settings").performClick()
            val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(AccountSettings::class.java.name, next.component!!.className)
        }
    }

    @Test
    fun afterSignInTheDrawerOffersTheAreasTheAdministratorMayOpen() {
        // Grants, for this test, the privileges that the three drawer areas checked below are
        // expected to need.
        admin.grant(sunny, ann, "view-children-status", "edit-childcare-settings", "access-staff", "access-parent-billing")
        signInAndOpen("childcares/{childcareid}/home").use {
            waitForText("Your rooms")
            for (area in listOf("Childcare settings", "Staff", "Parent billing"))
                // The area's name is the failure message, so a failing run shows which entry is
                // missing.
                assertTrue(area, compose.onAllNodesWithText(area).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun graphsRoomsFooterOpensTheAdminHome() {
        // GraphActivity is launched directly after sign-in, without going through the admin host.
        app.signIn("ann@example.com", "secret1")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        ActivityScenario.launch<GraphActivity>(Intent(context, GraphActivity::class.java)).use {
            compose.onNodeWithText(context.getString(R.string.rooms_management_footer_admin_home)).performScrollTo().performClick()
        }
        // Drains the recorded intents until it finds the one for AdminChildcareListActivity. The
        // sequence ends at the first null, and first() then throws if no match was seen.
        val next = generateSequence { shadowOf(context).nextStartedActivity }
            .first { it.component?.className == AdminChildcareListActivity::class.java.name }
        // Relaunching the captured intent checks that the footer's intent really opens the admin
        // home.
        ActivityScenario.launch<AdminChildcareListActivity>(next).use { waitForText("Your rooms") }
    }

    // --- rules

    @Test
    fun drawerShowsOnlyWhatThePrivilegesAllow() {
        signInAndOpen("childcares/{childcareid}/home").use {
            waitForText("Your rooms")
            // Attendance is allowed (tablet step hidden on a phone, drawer entry kept); billing,
            // enrollment, staff and childcare settings are not.
            assertEquals(1, compose.onAllNodesWithText("Attendance").fetchSemanticsNodes().size)
            // With only view-children-status and access-attendance granted, none of these three
            // drawer entries may appear anywhere in the tree.
            assertTrue(compose.onAllNodesWithText("Staff").fetchSemanticsNodes().isEmpty())
            assertTrue(compose.onAllNodesWithText("Childcare settings").fetchSemanticsNodes().isEmpty())
            assertTrue(compose.onAllNodesWithText("Parent billing").fetchSemanticsNodes().isEmpty())
        }
    }
}
