/*
 * Declares the suspend operations for childcare enrollment: reading waitlists, children, families
 * and forms, and changing them. Reads return plain lists, a nullable family or a nullable string.
 * Writes return the project's Result wrapper, holding Unit, an EnrollmentFamily or a child list.
 * Every call is keyed by a childcareId except resendForm, getPromotionalVideoURL and
 * addFormToExistingChild.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.BloodType
import com.ralmelor.bc.business.childcares.model.EnrollingForm
import com.ralmelor.bc.business.childcares.model.EnrollmentChild
import com.ralmelor.bc.business.childcares.model.EnrollmentDetailedChild
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentForm
import com.ralmelor.bc.business.childcares.model.EnrollmentParent
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.business.childcares.model.Gender
import com.ralmelor.bc.business.childcares.model.MealType
import com.ralmelor.bc.dao.Result

import org.threeten.bp.LocalDate

interface IEnrollmentDAO {
    /**
     * CHILDREN AND FAMILIES
     */
    suspend fun getWaitlist(childcareId: Long): List<EnrollmentChild>
    /**
     * Returns EnrollingForm models, which are a different type from the EnrollmentForm list that
     * getForms returns.
     */
    suspend fun getEnrollingForms(childcareId: Long): List<EnrollingForm>
    suspend fun getChildren(childcareId: Long): List<EnrollmentChild>
    /**
     * The return type is nullable, so callers must check for null before using the family.
     */
    suspend fun getFamily(childcareId: Long, familyId: Long): EnrollmentFamily?
    suspend fun createFamily(childcareId: Long, parents: List<EnrollmentParent>, children: List<EnrollmentDetailedChild>, notes: String?): Result<EnrollmentFamily>
    /**
     * from and to are Int positions, unlike the Long ids used elsewhere. On success it carries the
     * resulting child list rather than a family.
     */
    suspend fun moveChild(childcareId: Long, from: Int, to: Int): Result<List<EnrollmentChild>>
    /**
     * familyId and childId are both nullable, and childId is a String while form ids are Long. On
     * success it carries no value.
     */
    suspend fun sendForms(childcareId: Long, familyId: Long?, childId: String?, recipients: List<String>, title: String, note: String, forms: List<Long>): Result<Unit>

    /**
     * ENROLLMENT FORMS
     */
    suspend fun getForms(childcareId: Long): List<EnrollmentForm>
    /**
     * This is a separate operation from deleteEnrollingForm, although both take a childcareId and
     * a formId.
     */
    suspend fun deleteForm(childcareId: Long, formId: Long): Result<Unit>
    /**
     * Takes only a formId, with no childcareId.
     */
    suspend fun resendForm(formId: Long): Result<Unit>

    /**
     * BC ENROLLING
     */
    suspend fun addEnrollingFormChildToWaitlist(childcareId: Long, formId: Long): Result<Unit>
    /**
     * billingProgramId and parentNotificationInDays are optional. childId is a String, while
     * familyId and classroomId are Long.
     */
    suspend fun admitChild(childcareId: Long, familyId: Long, childId: String, startDate: LocalDate, classroomId: Long, billingProgramId: Long?, parentNotificationInDays: Int?): Result<Unit>
    /**
     * Takes the same admission inputs as admitChild, but identifies the child by formId instead of
     * by family and child ids.
     */
    suspend fun admitChildFromForm(childcareId: Long, formId: Long, startDate: LocalDate, classroomId: Long, billingProgramId: Long?, parentNotificationInDays: Int?): Result<Unit>
    suspend fun updateChildStatus(childcareId: Long, familyId: Long, childId: String, status: EnrollmentStatus): Result<EnrollmentFamily>
    suspend fun updateFamilyNote(childcareId: Long, familyId: Long, note: String): Result<EnrollmentFamily>
    /**
     * Not wrapped in Result, and null is a possible outcome.
     */
    suspend fun getPromotionalVideoURL(): String?
    suspend fun deleteEnrollingForm(childcareId: Long, formId: Long): Result<Unit>
    suspend fun archiveEnrollingForm(childcareId: Long, formId: Long): Result<Unit>

    /**
     * BC MANUAL ENROLLMENT
     */
    suspend fun createParent(childcareId: Long, familyId: Long, name: String, email: String?, phone: String?): Result<EnrollmentFamily>
    /**
     * Takes a whole EnrollmentParent rather than separate fields the way createParent does.
     */
    suspend fun updateParent(childcareId: Long, familyId: Long, parent: EnrollmentParent): Result<EnrollmentFamily>
    /**
     * parentId is a String. On success it carries an EnrollmentFamily, unlike deleteChild, which
     * carries Unit.
     */
    suspend fun deleteParent(childcareId: Long, familyId: Long, parentId: String): Result<EnrollmentFamily>
    /**
     * Apart from the ids, only name and status are required; every other child attribute may be
     * null.
     */
    suspend fun createChild(childcareId: Long, familyId: Long, name: String, dateOfBirth: LocalDate?, startDate: LocalDate?, status: EnrollmentStatus, gender: Gender?, bloodType: BloodType?, mealType: MealType?, address1: String?, address2: String?, address3: String?, allergies: String?, fullLegalName: String?, notes: String?): Result<EnrollmentFamily>
    suspend fun updateChild(childcareId: Long, familyId: Long, child: EnrollmentDetailedChild): Result<EnrollmentFamily>
    /**
     * On success it carries no family, unlike the other parent and child changes.
     */
    suspend fun deleteChild(childcareId: Long, familyId: Long, childId: String): Result<Unit>
    /**
     * childId is a Long here, while the other child operations take a String childId.
     */
    suspend fun addFormToExistingChild(formId: Long, document: String, childId: Long): Result<Unit>
}
