/*
 * Walks the main enrollment jobs end to end: creating a family, changing a child's status,
 * admitting a child, reordering the waitlist, and sending then archiving a form. Each test seeds
 * data through the family helper, runs one use case on the DAO, and then checks both the returned
 * model and the state the stub server keeps, read through app.api. Results are unwrapped with
 * value(), so any failure stops the test with a cast error at that call. A new app is built per
 * test instance and stopped after each test.
 */
package com.ralmelor.bc.enrollment

import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase
import com.ralmelor.bc.business.childcares.enrollment.CreateFamilyUseCase
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentChildrenUseCase
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentWaitlistedChildrenUseCase
import com.ralmelor.bc.business.childcares.enrollment.MoveChildInEnrollmentWaitlistUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.AdmitChildUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.FamilyAdmissionSource
import com.ralmelor.bc.business.childcares.enrollment.child.UpdateEnrollmentChildStatusUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.ArchiveEnrollingFormUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollingFormsUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.SendEnrollmentFormsUseCase
import com.ralmelor.bc.business.childcares.model.EnrollmentChild
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.enrollment.EnrollmentApp.Companion.CC
import com.ralmelor.bc.enrollment.EnrollmentApp.Companion.child
import com.ralmelor.bc.enrollment.EnrollmentApp.Companion.parent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/**
 * The enrollment jobs through the app's use cases, DAO and HTTP repository against
 * the stub server, which keeps the families, the waitlist order and the forms.
 */
@RunWith(RobolectricTestRunner::class)
class EnrollmentTest {

    private val app = EnrollmentApp()
    private val dao = app.enrollmentDAO

    @After
    fun tearDown() = app.stop()

    private fun <E> Result<E>.value(): E = (this as Success<E>).result

    /**
     * Children default to PROSPECT unless a test asks for another status. The parent is given an
     * email, unlike the helper in EnrollmentRulesTest.
     */
    private fun family(vararg children: String, status: EnrollmentStatus = EnrollmentStatus.PROSPECT): EnrollmentFamily =
        runBlocking {
            CreateFamilyUseCase(dao)(CC, listOf(parent("Paula Reyes", "paula@example.com")), children.map { child(it, status) }, "")
        }.value()

    @Test
    fun creatingFamilyWithParentAndChildListsTheChild() = runBlocking {
        // The note passed last is stored on the server's family, as the final assertion reads it
        // back under note.
        val family = CreateFamilyUseCase(dao)(CC, listOf(parent("Paula Reyes", "paula@example.com")), listOf(child("Leo")), "Tour on Monday").value()

        assertEquals(listOf("Paula Reyes"), family.parents.map { it.name })
        // No birth date is passed here, so this checks that the date the child helper supplies
        // survives the round trip through the server.
        assertEquals(LocalDate.of(2022, 5, 14), family.children.single().dateOfBirth)
        val listed = GetEnrollmentChildrenUseCase(dao)(CC).single()
        // The enrollment list carries each child together with its parents' names.
        assertEquals("Leo" to listOf("Paula Reyes"), listed.name to listed.parents)
        assertEquals(EnrollmentStatus.PROSPECT, listed.status)
        assertEquals("Tour on Monday", app.api.childcare(CC).families[family.id]!!.get("note").asString)
    }

    @Test
    fun changingChildStatusWaitlistsIt() = runBlocking {
        val family = family("Leo")
        val childId = family.children.single().id

        val updated = UpdateEnrollmentChildStatusUseCase(dao)(CC, family.id, childId, EnrollmentStatus.WAITLIST).value()

        assertEquals(EnrollmentStatus.WAITLIST, updated.children.single().status)
        // The server names the status WAITLISTED while the app's enum says WAITLIST, so this
        // checks the mapping on the way out.
        assertEquals("WAITLISTED", app.api.familyOf(CC, childId)!!.getAsJsonObject("children").getAsJsonArray("list")[0].asJsonObject["status"].asString)
        // The status change alone is enough to put the child on the waitlist.
        assertEquals(listOf("Leo"), GetEnrollmentWaitlistedChildrenUseCase(dao)(CC).map { it.name })
    }

    @Test
    fun admittedChildIsAChildOfTheChildcare() = runBlocking {
        val family = family("Leo", status = EnrollmentStatus.WAITLIST)
        val childId = family.children.single().id

        // 41L is checked below as the id of the admitted child's first room on the server.
        val result = AdmitChildUseCase(dao)(CC, FamilyAdmissionSource(family.id, childId), LocalDate.now(), 41L, null, 0)

        assertTrue(result is Success)
        // The admitted child is now read through the child care's own DAO, and it has left the
        // enrollment waitlist.
        val child = GetChildrenUseCase(app.childcareDAO)(CC).single()
        assertEquals("Leo", child.name)
        assertTrue(GetEnrollmentWaitlistedChildrenUseCase(dao)(CC).isEmpty())
        assertEquals(41L, app.api.childcare(CC).children.single().getAsJsonArray("rooms")[0].asJsonObject["id"].asLong)
    }

    @Test
    fun movingChildUpTheWaitlistKeepsTheNewOrder() = runBlocking {
        family("Ava", "Ben", "Cleo", "Dan", "Eve", "Finn", status = EnrollmentStatus.WAITLIST)
        val waitlist = GetEnrollmentWaitlistedChildrenUseCase(dao)
        assertEquals(listOf("Ava", "Ben", "Cleo", "Dan", "Eve", "Finn"), waitlist(CC).map { it.name })

        // Moving index 2 to 0 puts the third child first and shifts the first two down one place;
        // the last three keep their places.
        val moved = MoveChildInEnrollmentWaitlistUseCase(dao)(CC, 2, 0).value()

        assertEquals(listOf("Cleo", "Ava", "Ben", "Dan", "Eve", "Finn"), moved.map(EnrollmentChild::name))
        // The server keeps the new order, and the app reads it back from its waitlist cache.
        assertEquals(moved.map { it.id }, app.api.childcare(CC).waitlist)
        assertEquals(moved.map { it.id }, waitlist(CC).map { it.id })
    }

    @Test
    fun archivingSubmittedFormFilesIt() = runBlocking {
        val template = app.api.template(CC, 2, "Admission")
        val family = family("Leo")
        // The form goes to one recipient with one template, and is tied to this family's only
        // child.
        SendEnrollmentFormsUseCase(dao)(CC, family.id, family.children.single().id, listOf("paula@example.com"), "Admission of Leo", "", listOf(template)).value()
        val sent = GetEnrollingFormsUseCase(dao)(CC).single()
        // The stub server marks the form as filled in. Without this step, archiving fails with
        // FORM_NOT_SUBMITTED, as EnrollmentRulesTest checks.
        app.api.submit(sent.id, "Leo")

        val result = ArchiveEnrollingFormUseCase(dao)(CC, sent.id)

        assertTrue(result is Success)
        val form = GetEnrollingFormsUseCase(dao)(CC).single()
        // Archiving keeps the form in the list with its recipients, templates and child name, and
        // adds both a submitted date and an archive date.
        assertEquals(listOf("paula@example.com") to listOf(template), form.recipient to form.formTemplateIds)
        assertEquals("Leo", form.childName)
        assertNotNull(form.submittedDate)
        assertNotNull(form.archiveDate)
    }
}
