package com.ralmelor.bc.start

import android.content.Intent
import android.widget.EditText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.login.LoginActivity
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The childcare settings screens (jobs 104-120 of jobs.md §11b) opened through the admin host's
 * settings menu (route childcares/{childcareid}/childcare-settings) against the stub server: what
 * each screen saves is read back from the server; then the rules.
 */
@RunWith(RobolectricTestRunner::class)
class AdminSettingsScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: AppDriver
    private lateinit var api: AdminSettingsApi
    private lateinit var ann: Store.User
    private lateinit var sunny: AdminSettingsApi.Childcare
    private lateinit var owls: Store.User

    private fun s(id: Int) = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)

    @Before
    fun setUp() {
        app = AppDriver()
        api = AdminSettingsApi.of(app.server)
        ann = app.server.addUser("ann@example.com", "secret1", "Ann")
        sunny = api.addChildcare(ann, "Sunny Days")
        AdminHostApi.of(app.server).grant(sunny, ann, "edit-childcare-settings", "access-staff", "view-children-status", "access-learning")
        owls = api.addRoom(sunny, "Owls")
    }

    @After
    fun tearDown() = app.stop()

    private fun openSettings(): ActivityScenario<AdminChildcareListActivity> {
        app.launch()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email)!!.setText("ann@example.com")
        login.findViewById<EditText>(R.id.password)!!.setText("secret1")
        login.findViewById<android.view.View>(R.id.login)!!.performClick()
        assertTrue(AppDriver.waitFor { login.isFinishing })
        HomeActivity.classroomSelectedCCid = sunny.id
        val intent = Intent(ApplicationProvider.getApplicationContext(), AdminChildcareListActivity::class.java)
            .putExtra("startScreen", "childcares/{childcareid}/childcare-settings")
        return ActivityScenario.launch<AdminChildcareListActivity>(intent).also { waitFor(hasText(s(R.string.adminchildcare_childcare_menu_rooms))) }
    }

    private fun waitFor(m: SemanticsMatcher) =
        assertTrue(AppDriver.waitFor { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() })

    /** The menu entries come before the drawer's, which share some names. */
    private fun click(text: String) {
        waitFor(hasText(text))
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    private fun type(old: String, new: String) {
        waitFor(hasText(old) and hasSetTextAction())
        compose.onAllNodes(hasText(old) and hasSetTextAction()).onFirst().performTextReplacement(new)
    }

    /** The switch on the label's row: the one whose middle is nearest the label's. */
    private fun toggle(label: String) {
        waitFor(hasText(label))
        val y = compose.onAllNodesWithText(label).onFirst().fetchSemanticsNode().boundsInRoot.center.y
        val switches = compose.onAllNodes(isToggleable()).fetchSemanticsNodes()
        val i = switches.indices.minBy { Math.abs(switches[it].boundsInRoot.center.y - y) }
        compose.onAllNodes(isToggleable())[i].performClick()
    }

    // --- jobs

    @Test
    fun renameTheChildcare() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_information))
            type("Sunny Days", "Happy Days")
            click(s(R.string.common_save))
            assertTrue(AppDriver.waitFor { sunny.settings.get("name").asString == "Happy Days" })
        }
    }

    @Test
    fun renameARoomAndSeeItListed() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_rooms))
            click("Owls")
            type("Owls", "Bees")
            click(s(R.string.common_save))
            assertTrue(AppDriver.waitFor { app.server.store().users[owls.id]!!.name() == "Bees" })
            waitFor(hasText("Bees"))
        }
    }

    @Test
    fun addATeacherFromTheStaffList() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_staff))
            click(s(R.string.global_teacher_button))
            waitFor(hasText(s(R.string.adminchildcare_teacher_title)))
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Tom")
            click(s(R.string.common_save))
            assertTrue(AppDriver.waitFor { sunny.staff.values.any { it.get("name").asString == "Tom" } })
        }
    }

    @Test
    fun turnTheTeachersPinKioskOptionOn() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_sign_in_kiosk))
            toggle(s(R.string.adminchildcare_signinkiosk_teachers_pincode_title))
            assertTrue(AppDriver.waitFor { sunny.kiosk.get("pinCodeForTeachers").asBoolean })
        }
    }

    @Test
    fun sendAMessageToTheParentsOfAClass() {
        val paul = app.server.addUser("paul@example.com", "secret2", "Paul")
        owls.kids.add(app.server.addKid(paul, "Emma").get("Id").asLong)
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_send_message))
            click(s(R.string.adminchildcare_childcare_menu_send_message_email_message_to_parents_and_staff))
            type("", "Picnic tomorrow")
            toggle(s(R.string.adminchildcare_send_message_send_to_parents))
            toggle("Owls")
            click(s(R.string.controls_button_send))
            click(s(R.string.common_ok))
            assertTrue(AppDriver.waitFor { sunny.messages.size == 1 })
            assertEquals("Picnic tomorrow", sunny.messages[0].get("message").asString)
        }
    }

    // --- rules

    @Test
    fun anEmptyChildcareNameIsRefused() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_information))
            type("Sunny Days", "")
            click(s(R.string.common_save))
            waitFor(hasText(s(R.string.adminchildcare_childcareinformation_error_name_is_mandatory)))
            assertEquals("Sunny Days", sunny.settings.get("name").asString)
        }
    }
}
