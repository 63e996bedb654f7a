/*
 * Covers the admin's enrollment jobs in AdminChildcareListActivity under Robolectric. setUp seeds
 * an admin with enrollment access, a childcare and its enrollment stub. Each test seeds families,
 * forms or templates through AdminEnrollmentApi, signs in, opens the families route, moves through
 * screens by visible text, and waits until the stub's state changes: families, waitlist, answers
 * or templates. Helpers pick only on-screen nodes and find icon-only buttons by position. Android
 * views such as WebView and PlayerView are found by walking the activity's view tree. Several
 * tests ask for a taller screen so rows are not hidden under the bottom bar.
 */
package com.ralmelor.bc.start

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open.FormSubmittedBridge
import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareListActivity
import com.ralmelor.stubserver.AdminEnrollmentApi
import com.ralmelor.stubserver.AdminHostApi
import com.ralmelor.stubserver.AdminSettingsApi
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The enrollment jobs through the admin host: each test opens the
 * families screen by its route and goes on as an admin would, against the stub server's
 * enrollment (AdminEnrollmentApi).
 */
@RunWith(RobolectricTestRunner::class)
class AdminEnrollmentTest {
    /**
     * An empty rule: activities are launched by ActivityScenario, and this rule only reads and
     * drives their Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: AppDriver
    private lateinit var enrollment: AdminEnrollmentApi
    private lateinit var sunny: AdminSettingsApi.Childcare

    @Before
    fun setUp() {
        app = AppDriver()
        val ann = app.server.addUser("ann@example.com", "secret1", "Ann")
        app.server.addKid(ann, "Emma")
        sunny = AdminSettingsApi.of(app.server).addChildcare(ann, "Sunny Days")
        AdminHostApi.of(app.server).grant(sunny, ann, "access-enrollment", "view-children-status")
        enrollment = AdminEnrollmentApi.of(app.server)
    }

    @After
    fun tearDown() = app.stop()

    /**
     * A getter, so each use asks the enrollment stub for the childcare's state again.
     */
    private val cc get() = enrollment.childcare(sunny.id)

    private fun signIn() {
        app.signIn("ann@example.com", "secret1")
        // Set before any launch, so the host activity created afterwards starts with this
        // childcare selected.
        HomeActivity.classroomSelectedCCid = sunny.id
    }

    /** The admin host opened on [screen] (a route), once it shows [shown]. */
    private fun open(screen: String, shown: String): ActivityScenario<AdminChildcareListActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AdminChildcareListActivity::class.java)
            .putExtra("startScreen", screen)
        // Returns the scenario only after the expected text shows, so callers start from a loaded
        // screen.
        return ActivityScenario.launch<AdminChildcareListActivity>(intent).also { waitForText(shown) }
    }

    private fun openFamilies(): ActivityScenario<AdminChildcareListActivity> {
        signIn()
        return open("childcares/{childcareid}/enrollment/families", "Families who applied for enrollment.")
    }

    /**
     * Matches substrings, so part of a longer text is enough.
     */
    private fun waitForText(text: String) =
        assertTrue(text, AppDriver.waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() })

    /**
     * Runs waitForIdle before each check, so recomposition settles between polls.
     */
    private fun waitUntil(what: String, done: () -> Boolean) = assertTrue(what, AppDriver.waitFor { compose.waitForIdle(); done() })

    /** The last node showing the text that is on screen (the closed drawer holds some labels too). */
    private fun shown(text: String): SemanticsNodeInteraction? {
        val nodes = compose.onAllNodesWithText(text)
        // Walks the matches from last to first and returns the first displayed one. Any failure of
        // isDisplayed, such as a node gone since the fetch, counts as not shown.
        return (nodes.fetchSemanticsNodes().size - 1 downTo 0).map { nodes[it] }.firstOrNull { runCatching { it.isDisplayed() }.getOrDefault(false) }
    }

    /** Waits until the text is on screen (a slow machine may still be loading it), then clicks it. */
    private fun click(text: String) {
        var node: SemanticsNodeInteraction? = null
        // The wait's lambda keeps the node it found, so the click uses the node that passed the
        // check.
        waitUntil("\"$text\" shown") { shown(text).also { node = it } != null }
        node!!.performClick()
    }

    /**
     * The last editable field whose text or label contains the label, which is the one in the
     * newest sheet.
     */
    private fun field(label: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasSetTextAction() and hasText(label)).onLast()

    /** The icon-only clickable on the row of the last [text] shown, in the same window (a sheet's menu). */
    private fun clickIconBeside(text: String) {
        // Climbs the layoutInfo parents to the top layout node. Nodes in the same window share
        // that root, compared here by identity.
        fun root(n: SemanticsNode): Any = generateSequence(n.layoutInfo) { it.parentInfo }.last()
        val anchor = compose.onAllNodesWithText(text).fetchSemanticsNodes().last()
        // Clickable nodes that show no text, that is, the icon-only buttons.
        val icons = compose.onAllNodes(hasClickAction() and !hasText("", substring = true))
        val nodes = icons.fetchSemanticsNodes()
        // Keeps only icons in the anchor's window, so those behind a sheet are skipped. It clicks
        // the one whose vertical centre is nearest the anchor's; minBy throws if no icon shares
        // that window.
        icons[nodes.indices.filter { root(nodes[it]) === root(anchor) }
            .minBy { Math.abs(nodes[it].boundsInRoot.center.y - anchor.boundsInRoot.center.y) }].performClick()
    }

    /**
     * Opens the family that holds the child, then its edit screen, and returns once the Children
     * section shows.
     */
    private fun openFamilyEdition(child: String) = openFamilies().also {
        waitForText(child)
        click(child)
        click("Edit family")
        waitForText("Children")
    }

    /**
     * Finds the child's family in the stub and the child by id in its list, then reads its status.
     * It throws if the family is missing or the child is not listed.
     */
    private fun status(childId: String) = enrollment.familyOf(sunny.id, childId)!!.getAsJsonObject("children")
        .getAsJsonArray("list").map { it.asJsonObject }.first { it["id"].asString == childId }["status"].asString

    // --- jobs

    @Test
    fun creatingFamilyWithParentAndChild() {
        openFamilies().use {
            click("Add")
            waitForText("Parents")
            // "+" adds a parent and opens the parent sheet.
            compose.onNodeWithText("+").performClick()
            field("Name").performTextInput("Paula Reyes")
            field("Email").performTextInput("paula@example.com")
            click("Save")
            waitForText("Paula Reyes")
            // the children's add button shows an icon only, on the row of the "Children" label
            val y = compose.onNodeWithText("Children").fetchSemanticsNode().boundsInRoot.center.y
            val icons = compose.onAllNodes(hasClickAction() and !hasText("", substring = true))
            val nodes = icons.fetchSemanticsNodes()
            // Clicks the icon whose vertical centre lies nearest the label's.
            icons[nodes.indices.minBy { Math.abs(nodes[it].boundsInRoot.center.y - y) }].performClick()
            field("Child name").performTextInput("Leo")
            click("Save")
            waitForText("Leo")
            // The second Save stores the whole family; the stub's families then hold it.
            click("Save")
            waitUntil("family created") { cc.families.isNotEmpty() }
        }
        // Exactly one family was created.
        val family = cc.families.values.single()
        assertEquals("Paula Reyes", family.getAsJsonObject("parents").getAsJsonArray("list")[0].asJsonObject["name"].asString)
        assertEquals("Leo", family.getAsJsonObject("children").getAsJsonArray("list")[0].asJsonObject["name"].asString)
    }

    @Test
    fun changingChildStatusWaitlistsIt() {
        val family = enrollment.addFamily(sunny.id, "Paula Reyes", "paula@example.com", "PROSPECT", "Leo")
        // addFamily returns the family JSON; its first child's id is read as a string.
        val leo = family.getAsJsonObject("children").getAsJsonArray("list")[0].asJsonObject["id"].asString
        openFamilies().use {
            waitForText("Leo")
            click("Leo")
            click("Edit family")
            waitForText("Children")
            waitForText("Leo")
            // The child is clicked again inside the edit screen to open that child's sheet.
            click("Leo")
            click("Status")
            click("Waitlisted")
            click("Save")
            waitUntil("Leo waitlisted") { status(leo) == "WAITLISTED" }
        }
        // The waitlist holds exactly this child's id.
        assertEquals(listOf(leo), cc.waitlist)
    }

    @Test
    fun admittedChildIsAChildOfTheChildcare() {
        val room = AdminSettingsApi.of(app.server).addRoom(sunny, "Butterflies").id
        val family = enrollment.addFamily(sunny.id, "Paula Reyes", "paula@example.com", "WAITLISTED", "Leo")
        val leo = family.getAsJsonObject("children").getAsJsonArray("list")[0].asJsonObject["id"].asString
        openFamilies().use {
            waitForText("Leo")
            click("Leo")
            click("Admit child")
            waitForText("Classroom")
            // The first "Tap to set" opens the date picker. The clickable "Today" day is picked,
            // and back closes the dialog.
            compose.onAllNodesWithText("Tap to set").onFirst().performClick()
            compose.onAllNodes(hasClickAction() and hasText("Today", substring = true)).onFirst().performClick()
            ShadowDialog.getLatestDialog().onBackPressed()
            // With the date set, the first remaining "Tap to set" opens the classroom choice.
            compose.onAllNodesWithText("Tap to set").onFirst().performClick()
            click("Butterflies")
            click("Done")
            // The second "Admit child" confirms the sheet.
            click("Admit child")
            waitUntil("Leo admitted") { status(leo) == "ADMITTED" }
        }
        // Admission takes the child off the waitlist.
        assertTrue(cc.waitlist.isEmpty())
        // the childcare's children screen (settings > Children) lists Leo
        open("childcares/{childcareid}/childcare-settings", "Rooms").use {
            waitUntil("Children entry") { compose.onAllNodesWithText("Children").fetchSemanticsNodes().isNotEmpty() }
            // More than one node may read "Children", so the first is scrolled to and clicked.
            compose.onAllNodesWithText("Children").onFirst().performScrollTo().performClick()
            waitForText("Leo")
        }
        // The admitted child is the childcare's only child, and its first room is the one picked.
        assertEquals(room, AdminHostApi.of(app.server).of(sunny).children.single().getAsJsonArray("rooms")[0].asJsonObject["id"].asLong)
    }

    @Test
    fun sendingAdmissionFormsToTheParent() {
        val template = enrollment.template(sunny.id, 2, "Admission")
        enrollment.addFamily(sunny.id, "Paula Reyes", "paula@example.com", "APPLIED", "Leo")
        openFamilies().use {
            waitForText("Leo")
            click("Leo")
            click("Send admission forms")
            waitForText("Select forms")
            click("Select forms")
            click("Admission")
            click("Done")
            click("\u3009") // the recipients' button, after the forms' one
            click("paula@example.com")
            click("Done")
            click("Send forms")
            // The send shows up as a new entry in the stub's answers.
            waitUntil("forms sent") { cc.answers.isNotEmpty() }
        }
        val sent = cc.answers.single()
        assertEquals("paula@example.com", sent["sentToEmail"].asString)
        // The sent form points at the seeded template.
        assertEquals(template, sent.getAsJsonArray("formTemplateIds")[0].asLong)
    }

    /** On a phone's screen: in Robolectric's 320x470 the third row lies under the bottom bar. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun movingChildUpTheWaitlist() {
        enrollment.addFamily(sunny.id, "Paula Reyes", "paula@example.com", "WAITLISTED", "Ava", "Ben", "Cleo")
        // Copies the order before the drag, so ids keeps the starting positions, with ids[2] the
        // third child.
        val ids = cc.waitlist.toList()
        openFamilies().use {
            click("Waitlist")
            waitForText("Cleo")
            // a long press on Cleo's row, then one drag past the two rows above, in steps under the touch slop
            // (one save: a second drag before the first save's answer would move by the stale order)
            compose.onNodeWithText("Cleo").performTouchInput {
                // A second's hold starts the long press. The 100 moves of height/40 each add up to
                // 2.5 row heights, so a 48-pixel row moves 1.2 pixels per step and 120 in all.
                down(center)
                advanceEventTime(1000)
                repeat(100) { moveBy(Offset(0f, -height / 40f)) }
                up()
            }
            waitUntil("Cleo moved up to the top") { cc.waitlist[0] == ids[2] }
        }
        // The third child moves to the front while the other two keep their order.
        assertEquals(listOf(ids[2], ids[0], ids[1]), cc.waitlist)
    }

    @Test
    fun archivingSubmittedForm() {
        val template = enrollment.template(sunny.id, 2, "Admission")
        val form = enrollment.sent(sunny.id, "Admission of Leo", "paula@example.com", template)
        // The form is first sent, then submitted with a child's name, so it shows in the enrolling
        // list.
        enrollment.submit(form, "Leo")
        openFamilies().use {
            click("Enrolling")
            waitForText("Admission of Leo")
            compose.onAllNodesWithText("Admission of Leo", substring = true).onFirst().performClick()
            click("Archive")
            // Archiving adds an archiveDate to the stored answer.
            waitUntil("form archived") { cc.answers.single().has("archiveDate") }
        }
    }

    @Test
    fun submittedFormPutsItsChildOnTheWaitlist() {
        val template = enrollment.template(sunny.id, 2, "Admission")
        enrollment.submit(enrollment.sent(sunny.id, "Admission of Mia", "paula@example.com", template), "Mia")
        openFamilies().use {
            click("Enrolling")
            waitForText("Admission of Mia")
            compose.onAllNodesWithText("Admission of Mia", substring = true).onFirst().performClick()
            click("Add to waitlist")
            waitUntil("Mia waitlisted") { cc.waitlist.isNotEmpty() }
        }
        // The waitlisted id belongs to a child whose status is WAITLISTED.
        assertEquals("WAITLISTED", status(cc.waitlist.single()))
        // That child's family lists the name given at submit as its first child.
        assertEquals("Mia", enrollment.familyOf(sunny.id, cc.waitlist.single())!!.getAsJsonObject("children")
            .getAsJsonArray("list")[0].asJsonObject["name"].asString)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun deletingChildFromFamily() {
        // The two children's ids, in the order given.
        val kids = enrollment.addFamily(sunny.id, "Paula Reyes", "paula@example.com", "APPLIED", "Leo", "Mia")
            .getAsJsonObject("children").getAsJsonArray("list").map { it.asJsonObject["id"].asString }
        openFamilyEdition("Leo").use {
            waitForText("Mia")
            click("Mia")
            compose.waitForIdle()
            clickIconBeside("Save") // the sheet's menu
            compose.waitForIdle()
            compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).onLast().performClick() // its delete item
            click("OK")
            // Once the second child is deleted, its id no longer leads to a family.
            waitUntil("Mia deleted") { enrollment.familyOf(sunny.id, kids[1]) == null }
        }
        // The remaining family keeps only the first child.
        assertEquals("Leo", enrollment.familyOf(sunny.id, kids[0])!!.getAsJsonObject("children").getAsJsonArray("list").single().asJsonObject["name"].asString)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun deletingParentFromFamily() {
        val family = enrollment.addFamily(sunny.id, "Paula Reyes", "paula@example.com", "APPLIED", "Leo")
        openFamilyEdition("Leo").use {
            click("Paula Reyes")
            compose.waitForIdle()
            clickIconBeside("Save") // the sheet's menu
            click("Delete")
            click("OK")
            // Polls the JSON returned by addFamily until its parents list is empty.
            waitUntil("Paula deleted") { family.getAsJsonObject("parents").getAsJsonArray("list").isEmpty }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    fun editingFamilyNote() {
        val family = enrollment.addFamily(sunny.id, "Paula Reyes", "paula@example.com", "APPLIED", "Leo")
        openFamilyEdition("Leo").use {
            click("Notes")
            compose.waitForIdle()
            // The note is typed into the last editable field, the one the notes view adds.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Visits on Fridays")
            click("Done")
            // Before the save the note may be absent or JSON null. Both read as null here, so only
            // the saved text passes.
            waitUntil("note kept") { family["note"]?.takeIf { !it.isJsonNull }?.asString == "Visits on Fridays" }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun resendingAndDeletingSentForms() {
        val template = enrollment.template(sunny.id, 2, "Admission")
        val leo = enrollment.sent(sunny.id, "Admission of Leo", "paula@example.com", template)
        enrollment.sent(sunny.id, "Admission of Mia", "paula@example.com", template)
        // Backdates every form's sentDate, so a resend's new date compares greater.
        cc.answers.forEach { it.addProperty("sentDate", "2020-01-01T00:00:00Z") }
        openFamilies().use {
            click("Enrolling")
            waitForText("Admission of Leo")
            compose.onAllNodesWithText("Admission of Leo", substring = true).onFirst().performClick()
            click("Resend")
            click("OK")
            // ISO timestamps sort as strings in time order, so a later resend date is greater than
            // the threshold.
            waitUntil("form resent") { cc.answers[0]["sentDate"].asString > "2021" }
            // Waits for the sheet to close before the list behind it is touched.
            waitUntil("sheet closed") { shown("Resend") == null }
            compose.onAllNodesWithText("Admission of Mia", substring = true).onFirst().performClick()
            click("Delete")
            click("OK")
            // Deleting leaves a single answer.
            waitUntil("form deleted") { cc.answers.size == 1 }
        }
        // The answer left is the resent form.
        assertEquals(leo, cc.answers.single()["id"].asLong)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun attachingSubmittedFormToExistingChild() {
        val room = AdminSettingsApi.of(app.server).addRoom(sunny, "Butterflies").id
        // The existing child's JSON; the test reads its documents from it below.
        val kid = AdminHostApi.of(app.server).addChild(sunny, "Leo Reyes", room, "ACTIVE")
        val template = enrollment.template(sunny.id, 2, "Admission")
        enrollment.submit(enrollment.sent(sunny.id, "Admission of Leo", "paula@example.com", template), "Leo")
        openFamilies().use {
            click("Enrolling")
            waitForText("Admission of Leo")
            compose.onAllNodesWithText("Admission of Leo", substring = true).onFirst().performClick()
            click("Add to an existing child")
            waitForText("Select a child")
            click("Select a child")
            waitForText("Leo Reyes")
            click("Leo Reyes")
            click("Done")
            field("Document name").performTextInput("Admission 2026")
            click("Add")
            // Filing the document adds a documents array to the child.
            waitUntil("document filed") { kid.has("documents") }
        }
        assertEquals("Admission 2026", kid.getAsJsonArray("documents")[0].asString)
        // Attaching the form also archives its answer.
        assertTrue(cc.answers.single().has("archiveDate"))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun deletingFormTemplate() {
        enrollment.template(sunny.id, 2, "Admission")
        // Two templates; only the second is expected to stay.
        val kept = enrollment.template(sunny.id, 0, "Allergies")
        openFamilies().use {
            click("Forms")
            click("Admission")
            click("Delete form")
            click("OK")
            waitUntil("form deleted") { cc.templates.size == 1 }
            // The list no longer shows the deleted template.
            waitUntil("gone from the list") { shown("Admission") == null }
        }
        assertEquals(kept, cc.templates.single()["id"].asLong)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun openingSubmittedFormSignsInToItsPage() {
        val template = enrollment.template(sunny.id, 2, "Admission")
        val form = enrollment.sent(sunny.id, "Admission of Leo", "paula@example.com", template)
        enrollment.submit(form, "Leo")
        openFamilies().use { scenario ->
            click("Enrolling")
            waitForText("Admission of Leo")
            compose.onAllNodesWithText("Admission of Leo", substring = true).onFirst().performClick()
            click("View form")
            waitUntil("form page") { webView(scenario) != null }
            val page = shadowOf(webView(scenario)!!)
            // The form id sits in the encoded path after web-auth-redirect. %3F and %3D stand for
            // the inner ? and =.
            assertEquals(app.server.baseUrl() + "web-auth-redirect?path=/enrollment/forms/answers/$form%3Fapp%3Dtrue", page.lastLoadedUrl)
            assertTrue(page.lastAdditionalHttpHeaders.containsKey("Authorization"))
            // the page tells the app it was submitted: the app leaves it for the enrolling list
            (page.getJavascriptInterface("BCAndroid") as FormSubmittedBridge).onFormSubmitted()
            // Advances the looper 100 ms per poll so posted work runs, until the WebView has left
            // the view tree.
            waitUntil("back on the list") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); webView(scenario) == null }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun enrollmentStorePlaysTheServersVideo() {
        openFamilies().use { scenario ->
            click("Store")
            // Waits until the player has a media item, not just until the view exists.
            waitUntil("video player") { view<PlayerView>(scenario)?.player?.currentMediaItem != null }
            assertEquals(app.server.baseUrl() + "videos/enrollment-store",
                view<PlayerView>(scenario)!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            click("Share this link: https://www.enrollment-site.example")
            // The click records a VIEW intent for the link on the shadow application, and
            // nextStartedActivity takes it off the queue.
            val link = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to "https://www.enrollment-site.example", link.action to link.dataString)
        }
    }

    /**
     * onActivity runs the search on the main thread and hands the result out through a local. find
     * has already filtered by V's class, so the cast holds.
     */
    private inline fun <reified V : android.view.View> view(scenario: ActivityScenario<AdminChildcareListActivity>): V? {
        var found: android.view.View? = null
        scenario.onActivity { found = find(it.window.decorView, V::class.java) }
        return found as V?
    }

    private fun webView(scenario: ActivityScenario<AdminChildcareListActivity>) = view<WebView>(scenario)

    /**
     * Depth-first search of the view tree for the first view of the given class; returns null when
     * none is found.
     */
    private fun find(v: android.view.View, type: Class<*>): android.view.View? =
        v.takeIf { type.isInstance(it) } ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }
}
