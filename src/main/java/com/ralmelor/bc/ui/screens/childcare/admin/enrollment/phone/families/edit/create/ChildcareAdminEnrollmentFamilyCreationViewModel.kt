/*
 * Builds a new enrollment family entirely in memory, then sends it in one create call for the
 * childcare taken from navigation arguments. load seeds an empty draft in the inherited family
 * state. Each create, save and delete handler then replaces that draft with a copied FamilyData,
 * reading form fields and the editing ids held by the base class. saveFamily checks that the draft
 * has at least one parent and one child, converts the UI models into business models and calls
 * CreateFamilyUseCase under the loading flag. On success it opens the edition screen for the
 * family it got back.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.enrollment.CreateFamilyUseCase
import com.ralmelor.bc.business.childcares.model.EnrollmentDetailedChild
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentParent
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update.ScreenChildcareAdminEnrollmentFamilyEditionNav
import com.ralmelor.bc.utils.MyContextWrapper

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.UUID

import javax.inject.Inject

/**
 * Only the creation-specific behaviour lives here. The form fields such as parentName or
 * childBirthday, the family draft, the error states and the editing ids all come from
 * AChildcareAdminEnrollmentFamilyEdition, which also receives the application context.
 */
@HiltViewModel
class ChildcareAdminEnrollmentFamilyCreationViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminEnrollmentFamilyCreationNav,
    private val createFamily: CreateFamilyUseCase
) :
    AChildcareAdminEnrollmentFamilyEdition(applicationContext),
    IChildcareAdminEnrollmentFamilyCreationViewModel {

    /**
     * Read once at construction from the saved navigation arguments, so the childcare stays fixed
     * for the life of this view model and is sent with the create request.
     */
    override val childcareId: Long = nav.extractChildCareId(savedStateHandle)

    /**
     * Given to launchLoading as its loader while the create request runs; it starts false so the
     * screen opens idle.
     */
    override val loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Resolves strings through MyContextWrapper.wrap rather than the raw application context. It
     * is called again for each message and for error handling, so no wrapped context is kept.
     */
    private fun getContext(): Context = MyContextWrapper.wrap(applicationContext)

    /**
     * Every edit handler below reaches family.value through a safe call. Until this runs, adds,
     * edits and deletes leave the state null and only run their close callback. Calling it again
     * discards any parents, children and notes already entered.
     */
    override fun load() {
        family.value = FamilyData(
            parents = emptyList(),
            children = emptyList(),
            notes = ""
        )
    }

    /**
     * Appends a new parent built from the current form fields and gives it a random UUID string.
     * That id lets later edits and deletes find the parent before the family is ever saved.
     */
    override fun createValidatedParent(close: () -> Unit) {
        family.value = family.value?.let {
            it.copy(
                parents = it.parents + ParentData(
                    id = UUID.randomUUID().toString(),
                    name = this.parentName.textOrBlank(),
                    email = this.parentEmail.textOrBlank(),
                    phone = this.parentPhone.textOrNull()
                )
            )
        }

        // The close callback runs whether or not a draft existed, so with a null draft nothing is
        // added and no error is shown.
        close()
    }

    /**
     * Follows the same pattern as createValidatedParent, but for children. When no status was
     * picked, the child defaults to PROSPECT, so the status mapping in saveFamily never receives
     * null.
     */
    override fun createValidatedChild(close: () -> Unit) {
        family.value = family.value?.let {
            it.copy(
                children = it.children + ChildData(
                    id = UUID.randomUUID().toString(),
                    name = this.childName.textOrBlank(),
                    notes = this.childNotes.textOrNull(),
                    bloodType = this.childBloodType.value,
                    startDate = this.childStartDate.value,
                    allergies = this.childAllergies.textOrNull(),
                    mealType = this.childMealType.value,
                    birthday = this.childBirthday.value,
                    gender = this.childGender.value,
                    status = this.childStatus.value ?: EnrollmentStatusData.PROSPECT,
                    legalName = this.childFullLegalName.textOrNull(),
                    addressLine1 = this.childAddress1.textOrNull(),
                    addressLine2 = this.childAddress2.textOrNull(),
                    addressLine3 = this.childAddress3.textOrNull()
                )
            )
        }

        close()
    }

    /**
     * Removes the parent whose id matches editingParentId by filtering the current list. When no
     * parent is being edited, or nothing matches, the list keeps the same entries. For example,
     * parents a, b, c with editing id b leave a, c.
     */
    override fun deleteParent(close: () -> Unit) {
        editingParentId.value?.let { parentId ->
            family.value = family.value?.let {
                it.copy(
                    parents = family.value.let { current ->
                        current?.parents?.filter { parent -> parent.id != parentId } ?: emptyList()
                    }
                )
            }
        }

        close()
    }

    /**
     * Mirrors deleteParent for children, using editingChildId to pick the entry. The nav parameter
     * is part of the overridden signature.
     */
    override fun deleteChild(nav: BCNavController, close: () -> Unit) {
        editingChildId.value?.let { childId ->
            family.value = family.value?.let {
                it.copy(
                    children = family.value.let { current ->
                        current?.children?.filter { child -> child.id != childId } ?: emptyList()
                    }
                )
            }
        }

        close()
    }

    /**
     * Replaces only the parent whose id equals editingParentId with a copy rebuilt from the form
     * fields. Every other parent and the list order stay as they were, and a missing editing id
     * leaves the draft untouched.
     */
    override fun saveValidatedParent(close: () -> Unit) {
        editingParentId.value?.let { id ->
            family.value = family.value?.let {
                it.copy(
                    parents = family.value?.parents?.map {
                        if (it.id == id) {
                            it.copy(
                                id = UUID.randomUUID().toString(),
                                name = this.parentName.textOrBlank(),
                                email = this.parentEmail.textOrBlank(),
                                phone = this.parentPhone.textOrNull()
                            )
                        } else it
                    } ?: emptyList()
                )
            }
        }

        close()
    }

    /**
     * Applies the same replacement to the child matching editingChildId. As in
     * createValidatedChild, it falls back to PROSPECT when no status is selected.
     */
    override fun saveValidatedChild(close: () -> Unit) {
        editingChildId.value?.let { id ->
            family.value = family.value?.let {
                it.copy(
                    children = family.value?.children?.map {
                        if (it.id == id) {
                            it.copy(
                                id = UUID.randomUUID().toString(),
                                name = this.childName.textOrBlank(),
                                notes = this.childNotes.textOrNull(),
                                bloodType = this.childBloodType.value,
                                allergies = this.childAllergies.textOrNull(),
                                mealType = this.childMealType.value,
                                birthday = this.childBirthday.value,
                                gender = this.childGender.value,
                                status = this.childStatus.value ?: EnrollmentStatusData.PROSPECT,
                                legalName = this.childFullLegalName.textOrNull(),
                                addressLine1 = this.childAddress1.textOrNull(),
                                addressLine2 = this.childAddress2.textOrNull(),
                                addressLine3 = this.childAddress3.textOrNull(),
                                startDate = this.childStartDate.value
                            )
                        } else it
                    } ?: emptyList()
                )
            }
        }

        close()
    }

    /**
     * Replaces only the notes; the parents and children in the draft are carried over by the copy.
     */
    override fun saveNotes(close: () -> Unit) {
        family.value = family.value?.let {
            it.copy(
                notes = familyNotes.textOrNull()
            )
        }

        close()
    }

    /**
     * Validation results appear through parentsError and childrenError, and the create request
     * goes out only when both lists are non-empty.
     */
    override fun saveFamily(nav: BCNavController) {
        // Both errors are cleared first, so messages from an earlier attempt disappear once the
        // user has fixed the problem.
        parentsError.value = null
        childrenError.value = null

        // Records a missing parent so the children check below can still run and show its own
        // error in the same pass.
        var shouldReturn = false

        family.value?.also { familyData ->
            if (familyData.parents.isEmpty()) {
                parentsError.value =
                    getContext().getString(R.string.enrollment_families_edition_error_parent_mandatory)
                shouldReturn = true
            }

            // There are three outcomes. With no children, childrenError is set, and parentsError
            // too if parents are also empty. With children but no parents, nothing is sent because
            // shouldReturn is true. Otherwise the request starts. Example: two parents and zero
            // children shows only the child error, while zero parents and one child shows only the
            // parent error.
            if (familyData.children.isEmpty()) {
                childrenError.value =
                    getContext().getString(R.string.enrollment_families_edition_error_child_mandatory)
            } else if (shouldReturn) {
                // Do nothing
            } else {
                // Runs the conversion and the use case inside launchLoading with loading as its
                // loader, so the screen can show progress during the request.
                launchLoading(loader = loading) {
                    // Each UI model is copied field by field into its business counterpart, and
                    // the ids generated locally with UUID are sent unchanged.
                    val result = createFamily(
                        childcareId = childcareId,
                        parents = familyData.parents.map { parent ->
                            EnrollmentParent(
                                id = parent.id,
                                name = parent.name,
                                email = parent.email,
                                phone = parent.phone
                            )
                        },
                        children = familyData.children.map { child ->
                            EnrollmentDetailedChild(
                                id = child.id,
                                name = child.name,
                                fullLegalName = child.legalName,
                                dateOfBirth = child.birthday,
                                allergies = child.allergies,
                                startDate = child.startDate,
                                mealType = when (child.mealType) {
                                    // Nullable UI choices stay null in the business model, and
                                    // each named value maps to the constant of the same name in
                                    // the business package.
                                    null -> null
                                    MealType.NOT_ENROLLED -> com.ralmelor.bc.business.childcares.model.MealType.NOT_ENROLLED
                                    MealType.FREE -> com.ralmelor.bc.business.childcares.model.MealType.FREE
                                    MealType.REDUCED -> com.ralmelor.bc.business.childcares.model.MealType.REDUCED
                                    MealType.PAID -> com.ralmelor.bc.business.childcares.model.MealType.PAID
                                },
                                status = when (child.status) {
                                    EnrollmentStatusData.PROSPECT -> EnrollmentStatus.PROSPECT
                                    // UI WAITLISTED maps to business WAITLIST; because the names
                                    // differ, this line has to be updated if either enum changes.
                                    EnrollmentStatusData.WAITLISTED -> EnrollmentStatus.WAITLIST
                                    EnrollmentStatusData.TOURED -> EnrollmentStatus.TOURED
                                    EnrollmentStatusData.APPLIED -> EnrollmentStatus.APPLIED
                                    EnrollmentStatusData.ENROLLING -> EnrollmentStatus.ENROLLING
                                    EnrollmentStatusData.ADMITTED -> EnrollmentStatus.ADMITTED
                                    EnrollmentStatusData.ARCHIVED -> EnrollmentStatus.ARCHIVED
                                },
                                gender = when (child.gender) {
                                    null -> null
                                    Gender.MALE -> com.ralmelor.bc.business.childcares.model.Gender.MALE
                                    Gender.FEMALE -> com.ralmelor.bc.business.childcares.model.Gender.FEMALE
                                },
                                bloodType = when (child.bloodType) {
                                    null -> null
                                    // Blood types are renamed from the UI spelling to the business
                                    // spelling, for example OPOSITIVE becomes O_PLUS and
                                    // ABNEGATIVE becomes AB_MINUS.
                                    BloodType.OPOSITIVE -> com.ralmelor.bc.business.childcares.model.BloodType.O_PLUS
                                    BloodType.ONEGATIVE -> com.ralmelor.bc.business.childcares.model.BloodType.O_MINUS
                                    BloodType.APOSITIVE -> com.ralmelor.bc.business.childcares.model.BloodType.A_PLUS
                                    BloodType.ANEGATIVE -> com.ralmelor.bc.business.childcares.model.BloodType.A_MINUS
                                    BloodType.BPOSITIVE -> com.ralmelor.bc.business.childcares.model.BloodType.B_PLUS
                                    BloodType.BNEGATIVE -> com.ralmelor.bc.business.childcares.model.BloodType.B_MINUS
                                    BloodType.ABPOSITIVE -> com.ralmelor.bc.business.childcares.model.BloodType.AB_PLUS
                                    BloodType.ABNEGATIVE -> com.ralmelor.bc.business.childcares.model.BloodType.AB_MINUS
                                },
                                notes = child.notes,
                                address1 = child.addressLine1,
                                address2 = child.addressLine2,
                                address3 = child.addressLine3
                            )
                        },
                        notes = familyData.notes
                    )
                    // manageErrors receives the wrapped context. Only when it returns true is the
                    // result cast to Success to read the id of the new family.
                    if (result.manageErrors(context = getContext())) {
                        // The current destination is popped before the edition screen is opened
                        // with the id returned by the use case.
                        nav.popBackStack()
                        // Opens the edition screen for the created family, with openParentEdition
                        // false so parent editing does not start on its own.
                        ScreenChildcareAdminEnrollmentFamilyEditionNav.gotoEnrollmentFamilyEdition(
                            nav = nav,
                            childcareId = childcareId,
                            familyId = (result as Success<EnrollmentFamily>).result.id,
                            openParentEdition = false
                        )
                    }
                }
            }
        }
    }
}
