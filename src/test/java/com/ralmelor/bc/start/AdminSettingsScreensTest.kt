/*
 * Drives the admin app's childcare settings screens end to end under Robolectric against a stub
 * server. Each test seeds the server through the stub APIs, signs in, launches
 * AdminChildcareListActivity on a start route, taps through the Compose UI, then polls the stub
 * server's objects until the saved values appear. setUp builds a new AppDriver, a childcare with
 * granted settings rights and one room with its own login before every test, and tearDown stops
 * the driver. The private helpers wrap Compose lookups in AppDriver.waitFor polling, because
 * screens load asynchronously and a node may not exist yet when a step runs. The jobs section
 * checks what reaches the server; the rules section checks input the UI refuses, with the server
 * value left unchanged.
 */
package com.ralmelor.bc.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.ralmelor.bc.R
import com.ralmelor.bc.core.BCStatus
import com.ralmelor.bc.business.childcares.billing.charges.AddOneTimeChargeUseCase
import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.ChargeType
import com.ralmelor.bc.business.childcares.model.ImmediateOneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.InvoiceCreationStatus
import com.ralmelor.bc.dao.childcares.billing.BillingDAO
import com.ralmelor.bc.repository.billing.BillingHTTPRepository
import com.ralmelor.bc.repository.billing.BillingLocalRepository
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.stubserver.AdminBillingApi
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.Store
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The childcare settings screens opened through the admin host's
 * settings menu (route childcares/{childcareid}/childcare-settings) against the stub server: what
 * each screen saves is read back from the server; then the rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: in Robolectric's 320x470 the message recipients get no height
class AdminSettingsScreensTest {
    /**
     * An empty compose rule attaches to whatever activity ActivityScenario launches, so each test
     * launches its own with the intent it needs and the rule is only used to find and drive nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Driver over the stub server; rebuilt in each setUp and stopped in tearDown.
     */
    private lateinit var app: AppDriver
    private lateinit var api: AdminSettingsApi
    /**
     * The admin user that openSettings signs in as, with the credentials set in setUp.
     */
    private lateinit var ann: Store.User
    /**
     * The seeded childcare; its settings, staff, kiosk, security, messages, posts and other
     * members are what the tests read back to see what the screens saved.
     */
    private lateinit var sunny: AdminSettingsApi.Childcare
    /**
     * The seeded room, held as a Store.User because the room's login lives on a user record with
     * info, password and kids.
     */
    private lateinit var owls: Store.User

    /**
     * Resolves a string resource, with format arguments, from the application context, so tests
     * match the same text the UI shows rather than hard-coded words.
     */
    private fun s(id: Int, vararg args: Any) = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id, *args)

    @Before
    fun setUp() {
        app = AppDriver()
        api = AdminSettingsApi.of(app.server)
        ann = app.server.addUser("ann@example.com", "secret1", "Ann")
        sunny = api.addChildcare(ann, "Sunny Days")
        // Grants these rights to the admin on the childcare; the billing tests call grant again
        // with access-parent-billing added.
        AdminHostApi.of(app.server).grant(sunny, ann, "edit-childcare-settings", "access-staff", "view-children-status", "access-learning")
        owls = api.addRoom(sunny, "Owls")
        // Without the childcare's common login, each room has its own.
        owls.info.addProperty("Email", "owls@example.com")
        // aRoomLoginWithABadEmailIsRefused finds the email field by the email set just above.
        owls.password = "owls-secret"
    }

    @After
    fun tearDown() = app.stop()

    /** Signed in as Ann, the admin host on a route (the settings menu unless told). */
    private fun openSettings(route: String = "childcares/{childcareid}/childcare-settings", shows: String = s(R.string.adminchildcare_childcare_menu_rooms)): ActivityScenario<AdminChildcareListActivity> {
        app.signIn("ann@example.com", "secret1")
        // The startScreen extra names the route the host opens on; the {childcareid} placeholder
        // is passed exactly as written.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AdminChildcareListActivity::class.java)
            .putExtra("startScreen", route)
        // Waiting through shown, which needs a displayed node, returns the scenario only once the
        // start screen is on view; callers close it with use.
        return ActivityScenario.launch<AdminChildcareListActivity>(intent).also { shown(shows) } // the menu, not the drawer
    }

    /**
     * Polls until at least one node matches and fails the test if AppDriver.waitFor gives up;
     * unlike shown, it does not require the node to be displayed.
     */
    private fun waitFor(m: SemanticsMatcher) =
        assertTrue(AppDriver.waitFor { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() })

    /** The first node showing the text on screen (the closed drawer holds some of the menu's names). */
    private fun shown(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        // substring false means an exact text match; true lets a label match inside a longer text,
        // as the common-login test needs.
        val nodes = compose.onAllNodesWithText(text, substring)
        // Fetches the nodes again on every call, since the tree changes between polls, and keeps
        // the first one for which isDisplayed is true.
        fun first() = nodes.fetchSemanticsNodes().indices.map { nodes[it] }.firstOrNull { it.isDisplayed() }
        // The text is the failure message, so a timed-out wait names what was missing.
        assertTrue(text, AppDriver.waitFor { first() != null })
        return first()!!
    }

    private fun click(text: String, substring: Boolean = false) = shown(text, substring).performClick()

    /**
     * Finds the editable field by its current text, so an empty old text picks an empty editable
     * field; with several matches the first one in the tree is replaced.
     */
    private fun type(old: String, new: String) {
        waitFor(hasText(old) and hasSetTextAction())
        compose.onAllNodes(hasText(old) and hasSetTextAction()).onFirst().performTextReplacement(new)
    }

    /**
     * Turns on the switch on the label's row (the one whose middle is nearest the label's); taps
     * again while the screen's own load sets it back.
     */
    private fun switchOn(label: String) {
        waitFor(hasText(label))
        // Recomputed on every use because recomposition can move rows; returns the index of the
        // toggleable whose vertical center is closest to the label's, e.g. a label centered at y
        // 200 with switches at 120, 210 and 300 picks the one at 210.
        fun nearest(): Int {
            val y = compose.onAllNodesWithText(label).onFirst().fetchSemanticsNode().boundsInRoot.center.y
            val switches = compose.onAllNodes(isToggleable()).fetchSemanticsNodes()
            return switches.indices.minBy { Math.abs(switches[it].boundsInRoot.center.y - y) }
        }
        // Only ToggleableState.On counts as on, so Off and Indeterminate both lead to a tap.
        fun on() = compose.onAllNodes(isToggleable())[nearest()].fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.On
        // Four rounds of check, tap if off, then settle: a tap undone by a late load is tapped
        // again in the next round, and a switch already on is never tapped, so it cannot be turned
        // off here.
        repeat(4) {
            if (!on()) compose.onAllNodes(isToggleable())[nearest()].performClick()
            // About 300 ms of sleeps plus idling per round gives the save and any reload time to
            // finish before the next check.
            repeat(30) { AppDriver.idle(); Thread.sleep(10) }
        }
        // Fails with the label as message if the switch is still off after the fourth round.
        assertTrue(label, on())
    }

    // --- jobs

    @Test
    fun renameTheChildcare() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_children_and_information))
            type("Sunny Days", "Happy Days")
            click(s(R.string.common_save))
            // Saving the information screen is checked by polling the name in the childcare's
            // settings object.
            assertTrue(AppDriver.waitFor { sunny.settings.get("name").asString == "Happy Days" })
        }
    }

    @Test
    fun renameARoomAndSeeItListed() {
        val ants = api.addRoom(sunny, "Ants") // as the sign-up wizard makes it: no login of its own yet
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_rooms))
            click("Ants")
            type("Ants", "Bees")
            click(s(R.string.common_save))
            // Without the childcare's common login a room needs its own: the screen says so, nothing is sent.
            shown(s(R.string.adminchildcare_room_email_is_mandatory))
            // The stub server still holds the old name after the refused save.
            assertEquals("Ants", ants.name())
            // By tree order, field 0 is the name and fields 1 and 2 take the room's login email
            // and password.
            compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("bees@example.com")
            compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("bees-secret")
            click(s(R.string.common_save))
            assertTrue(AppDriver.waitFor { ants.name() == "Bees" })
            // Both the email and the password reach the room's user record.
            assertEquals("bees@example.com" to "bees-secret", ants.email() to ants.password)
            // Back on the room list, the new name is displayed.
            shown("Bees")
        }
    }

    @Test
    fun addATeacherFromTheStaffList() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_staff))
            click(s(R.string.global_teacher_button))
            waitFor(hasSetTextAction())
            // The first editable field of the teacher form is taken as the name.
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Tom")
            click(s(R.string.common_save))
            // Staff is a map keyed by id, so the check scans its values for the name.
            assertTrue(AppDriver.waitFor { sunny.staff.values.any { it.get("name").asString == "Tom" } })
        }
    }

    @Test
    fun turnTheTeachersPinKioskOptionOn() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_sign_in_sheet_kiosk))
            switchOn(s(R.string.adminchildcare_signinkiosk_teachers_pincode_title))
            // No save button is tapped in this test: turning the switch on alone must set
            // pinCodeForTeachers on the kiosk object.
            assertTrue(AppDriver.waitFor { sunny.kiosk.get("pinCodeForTeachers").asBoolean })
        }
    }

    @Test
    fun sendAMessageToTheParentsOfAClass() {
        val paul = app.server.addUser("paul@example.com", "secret2", "Paul")
        // Registers a parent user with a child and attaches that child's id to the room, so the
        // room has parents to send to.
        owls.kids.add(app.server.addKid(paul, "Emma").get("Id").asLong)
        openSettings().use {
            waitFor(hasText(s(R.string.adminchildcare_childcare_menu_send_message)))
            // A single match scrolled into view before tapping, since shown would accept only a
            // node that is already displayed.
            compose.onNodeWithText(s(R.string.adminchildcare_childcare_menu_send_message)).performScrollTo().performClick()
            click(s(R.string.adminchildcare_childcare_menu_send_message_email_message_to_parents_and_staff))
            // An empty old text selects the first empty editable field, taken as the message body.
            type("", "Picnic tomorrow")
            switchOn(s(R.string.adminchildcare_send_message_send_to_parents))
            // The room is chosen by its row label, through the switch nearest to it.
            switchOn("Owls")
            click(s(R.string.controls_button_send))
            // Taps OK on the dialog that follows Send, before the server is polled.
            click(s(R.string.common_ok))
            assertTrue(AppDriver.waitFor { sunny.messages.size == 1 })
            assertEquals("Picnic tomorrow", sunny.messages[0].get("message").asString)
        }
    }

    @Test
    fun postATextOnTheTimelineOfAClass() {
        openSettings().use {
            waitFor(hasText(s(R.string.adminchildcare_childcare_menu_send_message)))
            compose.onNodeWithText(s(R.string.adminchildcare_childcare_menu_send_message)).performScrollTo().performClick()
            click(s(R.string.adminchildcare_childcare_menu_send_message_post_text_message_on_timeline))
            waitFor(hasSetTextAction())
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Pajama day")
            switchOn("Owls")
            click(s(R.string.send))
            click(s(R.string.common_ok))
            assertTrue(AppDriver.waitFor { sunny.posts.size == 1 })
            assertEquals("Pajama day", sunny.posts[0].get("message").asString)
            // The post's recipients hold an ids array; its first entry must be the room's user id.
            assertEquals(owls.id, sunny.posts[0].getAsJsonObject("recipients").getAsJsonArray("ids")[0].asLong)
        }
    }

    @Test
    fun turnTheSummaryEmailsOnAtSignOut() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_summary_emails))
            // Three switches in turn, each found from its own label's row.
            switchOn(s(R.string.adminchildcare_summaryemails_activate))
            switchOn(s(R.string.adminchildcare_summaryemails_send_on_sign_out))
            switchOn(s(R.string.adminchildcare_summaryemails_send_to_family_only))
            // Unlike the kiosk and security tests, this one taps Save before polling.
            click(s(R.string.save))
            assertTrue(AppDriver.waitFor { sunny.summaryEmail.get("kind").asString == "active" })
            // The when object's kind records the send-on-sign-out choice.
            assertEquals("onsignout", sunny.summaryEmail.getAsJsonObject("when").get("kind").asString)
        }
    }

    @Test
    fun letTeachersEditParentEntries() {
        // Seeds the restricting flag as true, so turning the permissive switch on must store
        // false: the switch and the stored field are opposite.
        sunny.security.addProperty("teachersCannotEditParentEntries", true)
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_childcare_security_settings))
            switchOn(s(R.string.adminchildcare_childcare_security_settings_teachers_can_edit_parent_entries))
            // Polled without tapping any save button.
            assertTrue(AppDriver.waitFor { !sunny.security.get("teachersCannotEditParentEntries").asBoolean })
        }
    }

    @Test
    fun deleteARoom() {
        // A second room keeps the list non-empty after the deletion, so the test can wait for it
        // and then see the deleted room's name gone.
        api.addRoom(sunny, "Bees")
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_rooms))
            click("Owls")
            waitFor(hasContentDescription(s(R.string.adminchildcare_room_delete_desc)))
            // The delete control is an icon, found by its content description.
            compose.onNodeWithContentDescription(s(R.string.adminchildcare_room_delete_desc)).performClick()
            shown(s(R.string.adminchildcare_room_delete_room_confirmation))
            click(s(R.string.delete))
            // rooms holds room ids, so the deleted room's user id must leave it.
            assertTrue(AppDriver.waitFor { !sunny.rooms.contains(owls.id) })
            waitFor(hasText("Bees"))
            // Waiting for an empty node list, rather than for one node to vanish, means no copy of
            // the name remains anywhere in the tree.
            assertTrue(AppDriver.waitFor { compose.onAllNodesWithText("Owls").fetchSemanticsNodes().isEmpty() })
        }
    }

    @Test
    fun inviteAParentFromTheParentsList() {
        // Paul as the app's add-a-parent form leaves him (KidSetInfo): a contact of a child of Owls, not invited.
        val emma = app.server.addKid(owls, "Emma").get("Id").asLong
        // Created through the store's addUser with the parent user type and a null password,
        // unlike the server's addUser used for parents elsewhere.
        app.server.store().addUser("paul@example.com", null, "Paul", Store.UT_PARENT).apply { kids.add(emma); info.addProperty("sendInvite", "0") }
        openSettings().use {
            waitFor(hasText(s(R.string.adminchildcare_childcare_menu_parents)))
            // Takes the first of several matches and scrolls it into view before tapping.
            compose.onAllNodesWithText(s(R.string.adminchildcare_childcare_menu_parents)).onFirst().performScrollTo().performClick()
            waitFor(hasText("Paul"))
            // The first "Add and invite" adds a parent; the row's invites Paul.
            compose.onAllNodesWithText(s(R.string.adminchildcare_parentslist_add_invite))[1].performClick()
            click(s(R.string.common_ok))
            // invitations records invited emails; it must hold exactly the one parent's email.
            assertTrue(AppDriver.waitFor { sunny.invitations == listOf("paul@example.com") })
            // After the invitation the row offers invite-again.
            shown(s(R.string.adminchildcare_parentslist_invite_again))
        }
    }

    @Test
    fun listTheChildrenOfARoom() {
        val bees = api.addRoom(sunny, "Bees")
        AdminHostApi.of(app.server).addChild(sunny, "Emma", owls.id, "ACTIVE")
        // One child in each room, so the filter can be seen to drop one of them.
        AdminHostApi.of(app.server).addChild(sunny, "Leo", bees.id, "ACTIVE")
        openSettings().use {
            waitFor(hasText(s(R.string.adminchildcare_childcare_menu_children)))
            compose.onAllNodesWithText(s(R.string.adminchildcare_childcare_menu_children)).onFirst().performScrollTo().performClick()
            // The second room's child being listed shows the full list has loaded before
            // filtering.
            waitFor(hasText("Leo"))
            // Types the room name in lowercase into the first empty editable field; the first
            // room's child must still be listed and the other one dropped.
            type("", "owls")
            waitFor(hasText("Emma"))
            assertTrue(AppDriver.waitFor { compose.onAllNodesWithText("Leo").fetchSemanticsNodes().isEmpty() })
        }
    }

    @Test
    fun addAnAdministratorFromTheStaffList() {
        addStaff("Ada", "ADMINISTRATOR_FINANCE") // kept as the app creates an admin
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_staff))
            shown("Ada")
            // The seeded admin and its finance role label both appear in the staff list.
            shown(s(R.string.adminchildcare_admin_role_finance))
            click(s(R.string.global_admin_button))
            waitFor(hasSetTextAction())
            // By tree order, field 0 is the admin's name and field 1 the email.
            compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Zoe")
            compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("zoe@example.com")
            // The role field shows no text until a role is chosen.
            compose.onAllNodes(hasText("") and hasClickAction() and !hasSetTextAction()).onFirst().performScrollTo().performClick()
            click(s(R.string.adminchildcare_admin_role_childcare))
            click(s(R.string.adminchildcare_admin_save_label))
            assertTrue(AppDriver.waitFor { sunny.staff.values.any { it.get("name").asString == "Zoe" } })
            // The chosen childcare role is stored as ADMINISTRATOR_CHILDCARE on the new staff
            // entry.
            assertEquals("ADMINISTRATOR_CHILDCARE", sunny.staff.values.first { it.get("name").asString == "Zoe" }.get("role").asString)
        }
    }

    /**
     * Puts a staff member straight into the childcare's staff map under a new store id and returns
     * that id; every entry gets the same email and PIN, and each test here adds one.
     */
    private fun addStaff(name: String, role: String = "TEACHER"): Long {
        val t = com.google.gson.JsonObject()
        t.addProperty("id", app.server.store().newId())
        t.addProperty("name", name)
        t.addProperty("allClassrooms", true)
        t.addProperty("email", "tom@example.com")
        t.addProperty("pinCode", "4321")
        t.addProperty("role", role)
        // Keyed by the id read back from the object, so the map key and the id field agree.
        sunny.staff[t.get("id").asLong] = t
        return t.get("id").asLong
    }

    @Test
    fun removeAnAdministrator() {
        addStaff("Ada", "ADMINISTRATOR_FINANCE")
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_staff))
            click("Ada")
            click(s(R.string.adminchildcare_admin_remove_label))
            // The confirmation text is formatted with the admin's name.
            shown(s(R.string.adminchildcare_admin_field_remove_admin_confirmation, "Ada"))
            // This dialog uses the platform's ok string, not the app's common_ok.
            click(s(android.R.string.ok))
            // Removing the only staff member leaves the map empty.
            assertTrue(AppDriver.waitFor { sunny.staff.isEmpty() })
        }
    }

    @Test
    fun deleteATeacher() {
        addStaff("Tom")
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_staff))
            click("Tom")
            waitFor(hasContentDescription(s(R.string.adminchildcare_teacher_delete)))
            // The delete control is an icon on the teacher's screen, found by its content
            // description.
            compose.onNodeWithContentDescription(s(R.string.adminchildcare_teacher_delete)).performClick()
            click(s(R.string.common_ok))
            assertTrue(AppDriver.waitFor { sunny.staff.isEmpty() })
        }
    }

    @Test
    fun emailATeachersPin() {
        val tom = addStaff("Tom")
        sunny.kiosk.addProperty("pinCodeForTeachers", true) // the PIN row shows only then
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_staff))
            click("Tom")
            waitFor(hasContentDescription(s(R.string.adminchildcare_teacher_send_pincode_desc)))
            compose.onNodeWithContentDescription(s(R.string.adminchildcare_teacher_send_pincode_desc)).performScrollTo().performClick()
            click(s(R.string.common_ok))
            assertTrue(AppDriver.waitFor { sunny.mails.size == 1 })
            assertEquals(tom, sunny.mails[0].get("staffId").asLong)
            // The mail record carries the staff id and what was sent.
            assertEquals("pin", sunny.mails[0].get("what").asString)
        }
    }

    /**
     * Opens the send-message submenu and picks the option whose string id is passed; the document
     * test uses it, the earlier message tests repeat the same steps inline.
     */
    private fun openMessages(option: Int) {
        waitFor(hasText(s(R.string.adminchildcare_childcare_menu_send_message)))
        compose.onNodeWithText(s(R.string.adminchildcare_childcare_menu_send_message)).performScrollTo().performClick()
        click(s(option))
    }

    @Test
    fun roomsLogInWithTheChildcaresCommonLogin() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_rooms))
            // The room list shows this text as part of a longer line, hence the substring match.
            click(s(R.string.adminchildcare_roomlist_different_mail_login), substring = true)
            switchOn(s(R.string.adminchildcare_room_mean_of_login_use_same_mail))
            waitFor(hasText(s(R.string.adminchildcare_room_mean_of_login_field_confirm_password)))
            // Email, password and confirmation fill the first three editable fields in tree order.
            listOf("all@example.com", "together1", "together1").forEachIndexed { i, t -> compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(t) }
            click(s(R.string.adminchildcare_room_mean_of_login_save))
            // commonLogin holds the id of the shared login user, then looked up in the store's
            // users.
            assertTrue(AppDriver.waitFor { sunny.commonLogin != null })
            val login = app.server.store().users[sunny.commonLogin]!!
            assertEquals("all@example.com" to "together1", login.email() to login.password)
            // The shared login's teach list holds just the one room that existed.
            assertEquals(listOf(owls.id), login.teach)
            // The list then shows the same-login text followed directly by the email, matched as a
            // substring.
            shown(s(R.string.adminchildcare_roomlist_same_mail_login) + "all@example.com", substring = true)
        }
    }

    @Test
    fun openAParentsDetail() {
        val emma = AdminHostApi.of(app.server).addChild(sunny, "Emma", owls.id, "ACTIVE")
        // The parent record gets a pin and the child's object in its children array.
        api.addParent(sunny, "Paul", "paul@example.com").apply { addProperty("pin", "2468"); getAsJsonArray("children").add(emma) }
        openSettings().use {
            waitFor(hasText(s(R.string.adminchildcare_childcare_menu_parents)))
            compose.onAllNodesWithText(s(R.string.adminchildcare_childcare_menu_parents)).onFirst().performScrollTo().performClick()
            click("Paul")
            // The detail shows the PIN after the label and one space.
            shown(s(R.string.menuPincode) + " 2468")
            shown("paul@example.com")
            shown("Emma")
        }
    }

    @Test
    fun aParentsInvoiceOffersOnlinePaymentsWhereTheCountryHasThem() {
        // Offered in the childcare's country ("canUseOnlinePayments"), not taken up yet ("psActive").
        sunny.settings.addProperty("canUseOnlinePayments", true)
        // Repeats the rights from setUp with billing access added.
        AdminHostApi.of(app.server).grant(sunny, ann, "edit-childcare-settings", "access-staff", "view-children-status", "access-learning", "access-parent-billing")
        val leo = AdminHostApi.of(app.server).addChild(sunny, "Leo", owls.id, "ACTIVE").get("id").asLong
        val billing = AdminBillingApi.of(app.server)
        // The family billed for Leo is the parent that the settings list shows.
        api.addParent(sunny, "Bea Lee", "bea@example.com").addProperty("id", billing.addParent(sunny.id, "Bea Lee", leo))
        openSettings().use {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            // Builds the app's own billing DAO over its HTTP and local repositories to create an
            // invoice, instead of driving the charge screens.
            val dao = BillingDAO(BillingHTTPRepository(HttpClient(context, BCHttpValues())), BillingLocalRepository(CacheRepository(context)))
            // runBlocking waits for the use case, which adds a one-time charge with one line for
            // the child and must leave an invoice in the billing stub.
            runBlocking { AddOneTimeChargeUseCase(dao)(sunny.id, listOf(leo), "Field trip", ImmediateOneTimeChargeSchedule(7),
                listOf(Charge("Bus", "Bus", null, null, 2f, 12.5f, type = ChargeType.CHARGE)), InvoiceCreationStatus.ACTIVE) }
            waitFor(hasText(s(R.string.adminchildcare_childcare_menu_parents)))
            compose.onAllNodesWithText(s(R.string.adminchildcare_childcare_menu_parents)).onFirst().performScrollTo().performClick()
            click("Bea Lee")
            // The invoice is opened by the number the billing stub stored for it.
            click(billing.invoices.values.first().get("number").asString)
            // The invoice screen offers online payment enrolment.
            shown(s(R.string.childcare_admin_enroll_online_payments))
        }
    }

    @Test
    fun putSleepBeforeDiapersOnTheParentsHome() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_childcare_security_settings))
            waitFor(hasText(s(R.string.adminchildcare_childcare_security_settings_customize_parents_home)))
            compose.onNodeWithText(s(R.string.adminchildcare_childcare_security_settings_customize_parents_home)).performScrollTo().performClick()
            // A new childcare shows every category unchecked, diapers just above sleep: check both (each saves).
            val diapers = BCStatus.getCategoryLabel(BCStatus.SCSTATUS_DIAPERS)
            // Both labels are read from BCStatus, not from string resources.
            val sleep = BCStatus.getCategoryLabel(BCStatus.SCSTATUS_SLEEP)
            switchOn(diapers)
            // has is checked first because the field is absent until the first save.
            assertTrue(AppDriver.waitFor { sunny.security.has("custoParent") && sunny.security.get("custoParent").asString == "400" })
            switchOn(sleep)
            // Checked categories are stored in check order, joined by a semicolon.
            assertTrue(AppDriver.waitFor { sunny.security.get("custoParent").asString == "400;500" })
            // a long press on Sleep's label, then a drag past the row above, in steps under the touch slop
            val pitch = shown(sleep).fetchSemanticsNode().boundsInRoot.top - shown(diapers).fetchSemanticsNode().boundsInRoot.top
            shown(sleep).performTouchInput {
                down(center)
                // Holding for one second before moving starts the long-press drag.
                advanceEventTime(1000)
                // Thirty equal upward steps totalling 1.4 times the pitch move the row past the
                // one above.
                repeat(30) { moveBy(Offset(0f, -pitch * 1.4f / 30)) }
                up()
            }
            // The reorder is saved, with the two stored values swapped.
            assertTrue(AppDriver.waitFor { sunny.security.get("custoParent").asString == "500;400" })
        }
    }

    @Test
    fun postADocumentOnTheTimelineOfAClass() {
        // Writes a small file whose text must arrive on the server as the post's document.
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "menu.pdf").apply { writeText("%PDF menu") }
        openSettings().use { scenario ->
            openMessages(R.string.adminchildcare_childcare_menu_send_message_post_document_message_on_timeline)
            // Waiting for the room's row shows the recipients have loaded.
            waitFor(hasText("Owls"))
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Menu of the week")
            click(s(R.string.adminchildcare_postdocumentontimeline_select_document))
            pick(scenario, Intent.ACTION_OPEN_DOCUMENT, file)
            // The send control is found by a literal content description, not a resource.
            compose.onNodeWithContentDescription("send icon").performClick()
            click(s(R.string.common_ok))
            assertTrue(AppDriver.waitFor { sunny.posts.size == 1 })
            assertEquals("Menu of the week", sunny.posts[0].get("title").asString)
            assertEquals(owls.id, sunny.posts[0].getAsJsonObject("recipients").getAsJsonArray("ids")[0].asLong)
            // The server stores the document as the file's text.
            assertEquals("%PDF menu", sunny.posts[0].get("document").asString)
        }
    }

    /** Answers the picker the screen started with the file. */
    private fun pick(scenario: ActivityScenario<AdminChildcareListActivity>, action: String, file: File) = scenario.onActivity { a ->
        val picker = shadowOf(a).nextStartedActivityForResult
        // Checks the intent's action, so the test fails if the screen launched a different picker.
        assertEquals(action, picker.intent.action)
        // Delivers RESULT_OK with a file Uri back through the same intent, as the system picker
        // would.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun uploadTheChildcaresLogo() {
        // The logo is set on the billing settings' branding screen, which also needs an address and a phone.
        AdminHostApi.of(app.server).grant(sunny, ann, "edit-childcare-settings", "access-parent-billing")
        // The address and phone are set as JSON objects on the settings.
        sunny.settings.add("address", JsonParser.parseString("""{"type":"us","lineOne":"1 Main St","city":"Springfield","postalCode":"62701","state":"IL"}"""))
        sunny.settings.add("phoneI18n", JsonParser.parseString("""{"type":"country","country":"US","phone":"2015550123"}"""))
        val png = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "logo.png")
        // An 8x8 bitmap compressed to PNG gives real image bytes to upload.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // This route starts with a slash, unlike the default one, and the start screen is checked
        // by the billing settings entry.
        openSettings("/childcares/{childcareid}/billing-programs", s(R.string.childcare_admin_billing_menu_settings_short)).use { scenario ->
            click(s(R.string.childcare_admin_billing_menu_settings_short))
            click(s(R.string.billing_settings_branding_title))
            // The screen reads the settings 3 s after it opens.
            assertTrue(AppDriver.waitFor {
                // Advances the main looper's clock by 100 ms on each poll so the delayed read can
                // run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.onAllNodes(hasText("Sunny Days") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            })
            // The picker button (an icon) is the clickable right of the Logo label.
            compose.onNodeWithText(s(R.string.billing_settings_branding_logo)).performScrollTo()
            val label = shown(s(R.string.billing_settings_branding_logo)).fetchSemanticsNode().boundsInRoot
            // Picks the first clickable whose center lies within 40 px vertically of the label's
            // and whose left edge is at or past the label's right.
            compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .first { Math.abs(it.boundsInRoot.center.y - label.center.y) < 40 && it.boundsInRoot.left >= label.right }
                .let { n -> compose.onAllNodes(SemanticsMatcher("photo") { it.id == n.id }).onFirst().performClick() }
            pick(scenario, MediaStore.ACTION_PICK_IMAGES, png)
            click(s(R.string.commons_button_save))
            assertTrue(AppDriver.waitFor { sunny.logo != null })
            // The server holds exactly the bytes of the file.
            assertArrayEquals(png.readBytes(), sunny.logo)
            // The settings also gain a logoUrl once the logo is stored.
            assertTrue(sunny.settings.has("logoUrl"))
        }
    }

    // --- rules

    @Test
    fun anEmptyChildcareNameIsRefused() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_children_and_information))
            type("Sunny Days", "")
            click(s(R.string.common_save))
            waitFor(hasText(s(R.string.adminchildcare_childcareinformation_error_name_is_mandatory)))
            // The stored name stays as seeded after the refused save.
            assertEquals("Sunny Days", sunny.settings.get("name").asString)
        }
    }

    @Test
    fun aRoomLoginWithABadEmailIsRefused() {
        openSettings().use {
            click(s(R.string.adminchildcare_childcare_menu_rooms))
            click("Owls")
            // The email field is found by the room's current login email.
            type("owls@example.com", "owls-at-example")
            click(s(R.string.common_save))
            // Waits for the field to carry error semantics while it still holds the bad text.
            waitFor(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error) and hasText("owls-at-example"))
            // The room's stored email is unchanged.
            assertEquals("owls@example.com", owls.email())
        }
    }
}
