/*
 * Drives the add-parent form end to end under Robolectric against the stub server. setUp seeds a
 * centre user and one child, and each test reaches AddNewParentActivity for a child in one of two
 * ways: open() launches it directly, or the admin's parents list starts it and the test launches
 * the recorded intent. The test then fills the form's two text fields and presses OK. It polls the
 * server store until the new user shows up and checks that user's kids and info fields. The rules
 * covered are the e-mail check for parents and the no-e-mail, no-invite path for emergency
 * contacts.
 */
package com.ralmelor.bc.start

import android.content.Intent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent.AddNewParentActivity
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import com.ralmelor.stubserver.Store
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Adding a parent to a child through AddNewParentActivity and the stub
 * server's KidSetInfo, from the admin's parents list too; then the form's rules.
 */
@RunWith(RobolectricTestRunner::class)
class AddParentTest {
    /**
     * An empty rule launches nothing itself: activities come from ActivityScenario, and this rule
     * only finds and drives their Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built anew for every test in setUp; tearDown calls its stop().
     */
    private lateinit var app: AppDriver
    private lateinit var center: Store.User
    /**
     * Id of the seeded child, read from the stub's JSON in setUp; it stays 0 only until setUp
     * runs.
     */
    private var emmaId = 0L

    @Before
    fun setUp() {
        app = AppDriver()
        center = app.server.addUser("center@example.com", "secret1", "Sunny Centre")
        // addKid's JSON keys the id as "Id" with a capital I, unlike the admin APIs used below,
        // which read "id".
        emmaId = app.server.addKid(center, "Emma").get("Id").asLong
    }

    @After
    fun tearDown() = app.stop()

    /**
     * The user name and the active user are set before the launch, so the activity starts with the
     * centre signed in. The store's JSON goes through toString so it can be rebuilt as the
     * org.json JSONObject that BCUser takes.
     */
    private fun open(): ActivityScenario<AddNewParentActivity> {
        BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
        BCPreferences.setUserName("center@example.com", "secret1")
        BCUser.setAndSaveActiveUser(JSONObject(app.server.store().userJson(center, center, true).toString()))
        // The kidId extra names the child the new parent is for.
        return ActivityScenario.launch(
            Intent(ApplicationProvider.getApplicationContext(), AddNewParentActivity::class.java)
                .putExtra("kidId", emmaId)
        )
    }

    /**
     * Fails with the text itself as the message when AppDriver.waitFor reports that no node ever
     * showed it.
     */
    private fun waitForText(text: String) =
        assertTrue(text, AppDriver.waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() })

    /**
     * Relies on the order of the form's editable fields: the first is the name, the second the
     * e-mail. Reordering the form would swap the two inputs.
     */
    private fun fill(name: String, email: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(name)
        fields[1].performTextInput(email)
    }

    @Test
    fun newParentIsAddedToTheChild() {
        open()
        fill("Sam", "sam@example.com")
        compose.onNodeWithText("OK").performClick()

        // The store is polled instead of read once, because the user exists only after the app's
        // request reaches the stub.
        assertTrue(AppDriver.waitFor { app.server.store().userByEmail("sam@example.com") != null })
        val sam = app.server.store().userByEmail("sam@example.com")!!
        // The new user is linked to exactly the one child. Its info holds the typed name, the
        // default relationship "PARENT" and sendInvite "1", all stored as strings.
        assertEquals(listOf(emmaId), sam.kids)
        assertEquals("Sam", sam.info.get("parentName").asString)
        assertEquals("PARENT", sam.info.get("parentRelationship").asString)
        assertEquals("1", sam.info.get("sendInvite").asString)
    }

    @Test
    fun parentAddedFromTheAdminsParentsListToAChildOfTheChildcare() {
        // Builds a second childcare the centre may view, with one active child in one room and an
        // existing parent. The parents list therefore has a row before anything is added.
        val settings = AdminSettingsApi.of(app.server)
        val sunny = settings.addChildcare(center, "Sunny Days")
        AdminHostApi.of(app.server).grant(sunny, center, "view-children-status")
        val leo = AdminHostApi.of(app.server).addChild(sunny, "Leo", settings.addRoom(sunny, "Owls").id, "ACTIVE")["id"].asLong
        settings.addParent(sunny, "Paula", "paula@example.com")
        app.signIn("center@example.com", "secret1")
        // Two passes over the same path; the second shows the list and picker still work after the
        // first parent was added.
        for ((name, email) in listOf("Sam" to "sam@example.com", "Tess" to "tess@example.com")) {
            // Each pass opens a fresh list. use closes that scenario before the form activity is
            // launched from its intent.
            openParents().use {
                waitForText("Paula")
                // Several rows may offer the button; the first one opens the child-picker sheet.
                compose.onAllNodesWithText("Add and invite").onFirst().performClick()
                // The sheet's Leo (Sam's row names Leo too).
                assertTrue(AppDriver.waitFor { compose.onAllNodesWithContentDescription("Leo").fetchSemanticsNodes().isNotEmpty() })
                // onNodeWithContentDescription fails if more than one node matches, so this relies
                // on the description being found once.
                compose.onNodeWithContentDescription("Leo").performClick()
            }
            // The sheet's click only records the intent on the shadow application.
            // nextStartedActivity takes that intent off the queue so it can be launched for real
            // here.
            val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            ActivityScenario.launch<AddNewParentActivity>(next).use {
                fill(name, email)
                compose.onNodeWithText("OK").performClick()
                // Waits until the new user's kids are exactly the second childcare's child.
                assertTrue(AppDriver.waitFor { app.server.store().userByEmail(email)?.kids == listOf(leo) })
            }
        }
        // Back on the childcare's parents, Sam and Tess are listed, each once.
        openParents().use {
            waitForText("Sam")
            // Exactly one node with the first name, so re-adding through the list did not list a
            // parent twice.
            assertEquals(1, compose.onAllNodesWithText("Sam").fetchSemanticsNodes().size)
            // The second name may lie below the visible rows, so the scrollable container is
            // scrolled to it before counting.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Tess"))
            assertEquals(1, compose.onAllNodesWithText("Tess").fetchSemanticsNodes().size)
        }
    }

    /** The admin's parents list, reached from the childcare settings menu. */
    private fun openParents(): ActivityScenario<AdminChildcareListActivity> =
        ActivityScenario.launch<AdminChildcareListActivity>(AdminChildcareListActivity.displayAdminChildcareListIntent(
            ApplicationProvider.getApplicationContext(), "childcares/{childcareid}/childcare-settings")).also {
            // Waits for the settings menu, then opens its first "Parents" entry, scrolling first
            // in case the entry is off screen.
            waitForText("Parents")
            compose.onAllNodesWithText("Parents").onFirst().performScrollTo().performClick()
        }

    @Test
    fun emailRules() {
        open()
        // A parent needs a valid e-mail: nothing is sent.
        fill("Sam", "not-an-email")
        compose.onNodeWithText("OK").performClick()
        // No request is expected here, so the test waits for idle rather than polling the store.
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Please enter a valid email", substring = true)
            .fetchSemanticsNodes().isNotEmpty())
        // The invalid address never reached the store.
        assertNull(app.server.store().userByEmail("not-an-email"))

        // An emergency contact may have none, and gets no invitation by default.
        compose.onNodeWithText("Emergency contact", substring = true).performScrollTo().performClick()
        // The contact has no e-mail to look it up by, so the test records the store's size and
        // later detects the contact by growth of one.
        val before = app.server.store().users.size
        // Clears the e-mail left over from the rejected try, so the form is sent with none.
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        compose.onNodeWithText("OK").performClick()
        assertTrue(AppDriver.waitFor { app.server.store().users.size == before + 1 })
        // Assumes users.values lists the newest user last.
        val contact = app.server.store().users.values.last()
        assertEquals("EMERGENCY", contact.info.get("parentRelationship").asString)
        // Both values are strings: "EMERGENCY" for the relationship and "0" for no invitation.
        assertEquals("0", contact.info.get("sendInvite").asString)
    }
}
