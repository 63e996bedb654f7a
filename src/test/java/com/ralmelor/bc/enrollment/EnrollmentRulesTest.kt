/*
 * Checks the rules the enrollment use cases enforce, running them against the app and stub server
 * that EnrollmentApp builds for each test. Each test seeds families through CreateFamilyUseCase,
 * runs one use case, and reads the outcome in one of three ways: the label of a RalmelorFailure,
 * the list the app returns, or the JSON the stub server holds. JUnit makes a new instance per test
 * and the app is stopped after each one, so no family or waitlist order carries over.
 */
package com.ralmelor.bc.enrollment

import com.ralmelor.bc.business.childcares.enrollment.CreateFamilyUseCase
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentWaitlistedChildrenUseCase
import com.ralmelor.bc.business.childcares.enrollment.MoveChildInEnrollmentWaitlistUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.AdmitChildUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.FamilyAdmissionSource
import com.ralmelor.bc.business.childcares.enrollment.child.UpdateEnrollmentChildStatusUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.ArchiveEnrollingFormUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollingFormsUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.SendEnrollmentFormsUseCase
import com.ralmelor.bc.business.childcares.enrollment.parent.CreateEnrollmentParentUseCase
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.enrollment.EnrollmentApp.Companion.CC
import com.ralmelor.bc.enrollment.EnrollmentApp.Companion.child
import com.ralmelor.bc.enrollment.EnrollmentApp.Companion.parent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/**
 * The rules the enrollment jobs rest on: status transitions, waitlist positions, required fields.
 */
@RunWith(RobolectricTestRunner::class)
class EnrollmentRulesTest {

    private val app = EnrollmentApp()
    private val dao = app.enrollmentDAO

    @After
    fun tearDown() = app.stop()

    /**
     * Reads the error label of a failed result. A Success makes the cast throw ClassCastException,
     * so a rule that wrongly lets the call through fails the test at this point.
     */
    private fun <E> Result<E>.label() = (this as RalmelorFailure<E>).message.label

    /**
     * Seeds one family with a single parent, one child per name in the given status, and an empty
     * note. It blocks on the suspending use case and casts to Success, so a seed that fails stops
     * the test at once.
     */
    private fun family(vararg children: String, status: EnrollmentStatus): EnrollmentFamily = runBlocking {
        CreateFamilyUseCase(dao)(CC, listOf(parent("Paula Reyes")), children.map { child(it, status) }, "")
    }.let { (it as Success).result }

    @Test
    fun statusTransitions() = runBlocking {
        // Both children start on the waitlist in the order given, first then second. The
        // destructuring below takes their two ids in that order.
        val family = family("Ava", "Ben", status = EnrollmentStatus.WAITLIST)
        val (ava, ben) = family.children.map { it.id }
        val changeStatus = UpdateEnrollmentChildStatusUseCase(dao)

        // Leaving WAITLIST leaves the waitlist; coming back puts the child at its end.
        changeStatus(CC, family.id, ava, EnrollmentStatus.TOURED)
        assertEquals(listOf("Ben"), GetEnrollmentWaitlistedChildrenUseCase(dao)(CC).map { it.name })
        changeStatus(CC, family.id, ava, EnrollmentStatus.WAITLIST)
        assertEquals(listOf("Ben", "Ava"), GetEnrollmentWaitlistedChildrenUseCase(dao)(CC).map { it.name })

        // An admitted child is a child of the child care: its enrollment status stays ADMITTED.
        AdmitChildUseCase(dao)(CC, FamilyAdmissionSource(family.id, ben), LocalDate.now(), 41L, null, null)
        // Once the second child is admitted, moving it back to PROSPECT must fail with
        // CHILD_ADMITTED instead of changing it.
        val back = changeStatus(CC, family.id, ben, EnrollmentStatus.PROSPECT)
        assertEquals("CHILD_ADMITTED", back.label())
        // The server's copy is checked too: the child is found by id in the family's children list
        // and still reads ADMITTED, so the refused change never reached it.
        val benOnServer = app.api.familyOf(CC, ben)!!.getAsJsonObject("children").getAsJsonArray("list")
            .map { it.asJsonObject }.first { it["id"].asString == ben }
        assertEquals("ADMITTED", benOnServer["status"].asString)
    }

    @Test
    fun waitlistPositions() = runBlocking {
        family("Ava", "Ben", status = EnrollmentStatus.WAITLIST)
        val move = MoveChildInEnrollmentWaitlistUseCase(dao)

        // With two children the valid positions are 0 and 1, so a target of 2 is out of range.
        assertEquals("WAITLIST_POSITION", move(CC, 0, 2).label())
        // A negative source position is refused the same way.
        assertEquals("WAITLIST_POSITION", move(CC, -1, 0).label())
        // Neither refused move changed the order.
        assertEquals(listOf("Ava", "Ben"), GetEnrollmentWaitlistedChildrenUseCase(dao)(CC).map { it.name })
        val moved = move(CC, 0, 1)
        // Moving index 0 to 1 swaps the two children, and the use case returns the new order.
        assertEquals(listOf("Ben", "Ava"), (moved as Success).result.map { it.name })
    }

    @Test
    fun requiredFields() = runBlocking {
        val create = CreateFamilyUseCase(dao)
        // A family needs at least one child, so an empty child list gives FAMILY_INCOMPLETE.
        assertEquals("FAMILY_INCOMPLETE", create(CC, listOf(parent("Paula Reyes")), emptyList(), "").label())
        // A name made only of a space counts as missing, just like the empty parent name on the
        // next line.
        assertEquals("NAME_REQUIRED", create(CC, listOf(parent("Paula Reyes")), listOf(child(" ")), "").label())
        assertEquals("NAME_REQUIRED", create(CC, listOf(parent("")), listOf(child("Leo")), "").label())
        // None of the three refused calls created a family on the server.
        assertTrue(app.api.childcare(CC).families.isEmpty())

        val family = family("Leo", status = EnrollmentStatus.PROSPECT)
        // Adding a parent with an empty name to an existing family is refused with the same label.
        assertEquals("NAME_REQUIRED", CreateEnrollmentParentUseCase(dao)(CC, family.id, "", null, null).label())
        val withParent = CreateEnrollmentParentUseCase(dao)(CC, family.id, "Marc Reyes", "marc@example.com", null)
        // A valid parent is appended after the existing one, and the returned family lists both in
        // that order.
        assertEquals(listOf("Paula Reyes", "Marc Reyes"), (withParent as Success).result.parents.map { it.name })

        // A form is archived only once the parent has sent it back.
        val template = app.api.template(CC, 2, "Admission")
        SendEnrollmentFormsUseCase(dao)(CC, family.id, null, listOf("paula@example.com"), "Admission", "", listOf(template))
        // single() also asserts that exactly one form exists after sending one template.
        val sent = GetEnrollingFormsUseCase(dao)(CC).single()
        assertEquals("FORM_NOT_SUBMITTED", ArchiveEnrollingFormUseCase(dao)(CC, sent.id).label())
    }
}
