/*
 * Holds the editable form state for one family's parents and children as Compose state objects,
 * checks that state, and converts between business model types and nested UI types. A screen first
 * calls startEditParent or startEditChild to load an existing record (or null for a new one) into
 * the text holders and selection states. It then calls a create or save entry point, which runs
 * validation and, only if it passes, hands off to an abstract method that a subclass implements.
 * Validation writes error text and error flags into the same holders the form displays. The toData
 * and toModel extensions translate enums field by field in both directions.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.BloodType as BusinessBloodType
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.business.childcares.model.Gender as BusinessGender
import com.ralmelor.bc.business.childcares.model.MealType as BusinessMealType
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.isValidEmail
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.toEnrollmentStatusData
import com.ralmelor.bc.utils.MyContextWrapper
import org.threeten.bp.LocalDate

/**
 * Subclasses supply persistence through the four abstract *Validated methods, and
 * applicationContext is used here only to resolve localized error strings.
 */
abstract class AChildcareAdminEnrollmentFamilyEdition(
    protected val applicationContext: Context
) : IChildcareAdminEnrollmentFamilyEdition, ViewModel() {
    /**
     * startEditParent sets this to the loaded parent's id, or to null when it is given no parent.
     */
    final override val editingParentId = mutableStateOf<String?>(null)
    final override val editingChildId = mutableStateOf<String?>(null)
    final override val family = mutableStateOf<FamilyData?>(null)

    final override val parentName = TextFieldValueHolder()
    final override val parentEmail = TextFieldValueHolder()
    final override val parentPhone = TextFieldValueHolder()

    final override val familyNotes = TextFieldValueHolder()

    final override val childName = TextFieldValueHolder()
    final override val childFullLegalName = TextFieldValueHolder()
    final override val childAddress1 = TextFieldValueHolder()
    final override val childAddress2 = TextFieldValueHolder()
    final override val childAddress3 = TextFieldValueHolder()
    final override val childAllergies = TextFieldValueHolder()
    final override val childNotes = TextFieldValueHolder()
    final override val childGender: MutableState<Gender?> = mutableStateOf(null)
    final override val childBloodType: MutableState<BloodType?> = mutableStateOf(null)
    final override val childStartDate: MutableState<LocalDate?> = mutableStateOf(null)
    final override val childBirthday: MutableState<LocalDate?> = mutableStateOf(null)
    final override val childStatus: MutableState<EnrollmentStatusData?> = mutableStateOf(null)
    final override val childMealType: MutableState<MealType?> = mutableStateOf(null)
    /**
     * Both error messages are reset to null when editing starts, and nothing else in this class
     * sets them.
     */
    final override val parentsError = mutableStateOf<String?>(null)
    final override val childrenError = mutableStateOf<String?>(null)

    /**
     * A getter rather than a stored value, so each getString call during validation wraps
     * applicationContext again.
     */
    private val context get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Clears the old values and errors, then loads the parent's fields with the cursor placed
     * after the last character. For example, name "Ana" gives TextRange(3). A null parent leaves
     * every field empty with TextRange(0).
     */
    final override fun startEditParent(parent: ParentData?) {
        parentsError.value = null
        parentName.clear()
        parentEmail.clear()
        parentPhone.clear()
        editingParentId.value = parent?.id
        parentName.text.value = TextFieldValue(parent?.name ?: "", TextRange(parent?.name?.length ?: 0))
        parentEmail.text.value = TextFieldValue(parent?.email ?: "", TextRange(parent?.email?.length ?: 0))
        parentPhone.text.value = TextFieldValue(parent?.phone ?: "", TextRange(parent?.phone?.length ?: 0))
    }

    /**
     * The dropdown and date states always take the child's values, or null for a new child. Text
     * fields are cleared first, so with a null child they stay blank. editingChildId is assigned
     * last.
     */
    final override fun startEditChild(child: ChildData?) {
        childrenError.value = null
        childName.clear()
        childFullLegalName.clear()
        childAddress1.clear()
        childAddress2.clear()
        childAddress3.clear()
        childAllergies.clear()
        childNotes.clear()
        childGender.value = child?.gender
        childBloodType.value = child?.bloodType
        childStartDate.value = child?.startDate
        childBirthday.value = child?.birthday
        childStatus.value = child?.status
        childMealType.value = child?.mealType
        // Only an existing child has values to copy. name is non-null in ChildData, so it needs no
        // fallback, unlike the optional fields.
        if (child != null) {
            childName.text.value = TextFieldValue(child.name, TextRange(child.name.length))
            childFullLegalName.text.value = TextFieldValue(child.legalName ?: "", TextRange(child.legalName?.length ?: 0))
            childAddress1.text.value = TextFieldValue(child.addressLine1 ?: "", TextRange(child.addressLine1?.length ?: 0))
            childAddress2.text.value = TextFieldValue(child.addressLine2 ?: "", TextRange(child.addressLine2?.length ?: 0))
            childAddress3.text.value = TextFieldValue(child.addressLine3 ?: "", TextRange(child.addressLine3?.length ?: 0))
            childAllergies.text.value = TextFieldValue(child.allergies ?: "", TextRange(child.allergies?.length ?: 0))
            childNotes.text.value = TextFieldValue(child.notes ?: "", TextRange(child.notes?.length ?: 0))
        }
        editingChildId.value = child?.id
    }

    /**
     * On failed validation nothing is persisted and close is not passed on, so the form stays open
     * showing the errors set by validateParent.
     */
    final override fun createParent(close: () -> Unit) {
        if(validateParent()) {
            createValidatedParent(close)
        }
    }

    final override fun createChild(close: () -> Unit) {
        if(validateChild()) {
            createValidatedChild(close)
        }
    }

    /**
     * Unlike the other three entry points this one is not final, so a subclass can override it.
     */
    override fun saveParent(close: () -> Unit) {
        if(validateParent()) {
            saveValidatedParent(close)
        }
    }

    final override fun saveChild(close: () -> Unit) {
        if(validateChild()) {
            saveValidatedChild(close)
        }
    }

    /**
     * Called only after the matching validate method returned true. close is handed over so the
     * implementation decides when to dismiss the form.
     */
    abstract fun createValidatedParent(close: () -> Unit)
    abstract fun createValidatedChild(close: () -> Unit)
    abstract fun saveValidatedParent(close: () -> Unit)
    abstract fun saveValidatedChild(close: () -> Unit)


    /**
     * @return true if validation was ok without error
     */
    private fun validateParent(): Boolean {
        // Errors from the previous attempt are cleared first so that fields the user has fixed
        // stop showing errors. Phone is cleared here but never checked below.
        parentName.clearErrors()
        parentEmail.clearErrors()
        parentPhone.clearErrors()

        // Every check runs without returning early, so all failing fields show their errors at the
        // same time.
        var invalid = false

        if (parentName.text.value.text.isEmpty()) {
            parentName.supportingText.value =
                context.getString(R.string.enrollment_family_edition_edit_parent_name_mandatory)
            parentName.isError.value = true
            invalid = true
        }
        if (parentEmail.text.value.text.isEmpty()) {
            parentEmail.supportingText.value =
                context.getString(R.string.enrollment_family_edition_edit_parent_email_mandatory)
            parentEmail.isError.value = true
            invalid = true
        } else if(!parentEmail.text.value.text.isValidEmail()) {
            parentEmail.supportingText.value =
                context.getString(R.string.enrollment_family_edition_edit_parent_email_not_valid)
            parentEmail.isError.value = true
            invalid = true
        }
        return !invalid
    }

    /**
     * @return true if validation was ok without error
     */
    private fun validateChild(): Boolean {
        // Only the child's name is required; no other child field is checked.
        childName.clearErrors()

        var invalid = false

        if (childName.text.value.text.isEmpty()) {
            childName.supportingText.value =
                context.getString(R.string.enrollment_families_edition_error_name_mandatory)
            childName.isError.value = true
            invalid = true
        }
        return !invalid
    }

    /**
     * Builds the UI snapshot of a business family, converting each child enum by name. A child
     * whose status is null is shown as PROSPECT.
     */
    protected fun EnrollmentFamily.toData() = FamilyData(
        parents = parents.map { ParentData(it.id, it.name, it.email, it.phone) },
        children = children.map { child ->
            ChildData(
                id = child.id,
                name = child.name,
                notes = child.notes,
                mealType = when (child.mealType) {
                    BusinessMealType.NOT_ENROLLED -> MealType.NOT_ENROLLED
                    BusinessMealType.FREE -> MealType.FREE
                    BusinessMealType.PAID -> MealType.PAID
                    BusinessMealType.REDUCED -> MealType.REDUCED
                    null -> null
                },
                addressLine1 = child.address1,
                addressLine2 = child.address2,
                addressLine3 = child.address3,
                gender = when (child.gender) {
                    BusinessGender.MALE -> Gender.MALE
                    BusinessGender.FEMALE -> Gender.FEMALE
                    null -> null
                },
                legalName = child.fullLegalName,
                birthday = child.dateOfBirth,
                allergies = child.allergies,
                startDate = child.startDate,
                bloodType = when (child.bloodType) {
                    // UI constant names spell out the sign, for example A_PLUS maps to APOSITIVE,
                    // and toModel below maps them back.
                    BusinessBloodType.A_PLUS -> BloodType.APOSITIVE
                    BusinessBloodType.A_MINUS -> BloodType.ANEGATIVE
                    BusinessBloodType.B_PLUS -> BloodType.BPOSITIVE
                    BusinessBloodType.B_MINUS -> BloodType.BNEGATIVE
                    BusinessBloodType.AB_PLUS -> BloodType.ABPOSITIVE
                    BusinessBloodType.AB_MINUS -> BloodType.ABNEGATIVE
                    BusinessBloodType.O_PLUS -> BloodType.OPOSITIVE
                    BusinessBloodType.O_MINUS -> BloodType.ONEGATIVE
                    null -> null
                },
                status = child.status?.toEnrollmentStatusData() ?: EnrollmentStatusData.PROSPECT
            )
        },
        notes = note
    )

    /**
     * Inverse of the meal mapping in toData, so a value survives a round trip unchanged and null
     * stays null.
     */
    protected fun MealType?.toModel() = when (this) {
        MealType.NOT_ENROLLED -> BusinessMealType.NOT_ENROLLED
        MealType.FREE -> BusinessMealType.FREE
        MealType.PAID -> BusinessMealType.PAID
        MealType.REDUCED -> BusinessMealType.REDUCED
        null -> null
    }

    protected fun BloodType?.toModel() = when (this) {
        BloodType.OPOSITIVE -> BusinessBloodType.O_PLUS
        BloodType.ONEGATIVE -> BusinessBloodType.O_MINUS
        BloodType.APOSITIVE -> BusinessBloodType.A_PLUS
        BloodType.ANEGATIVE -> BusinessBloodType.A_MINUS
        BloodType.BPOSITIVE -> BusinessBloodType.B_PLUS
        BloodType.BNEGATIVE -> BusinessBloodType.B_MINUS
        BloodType.ABPOSITIVE -> BusinessBloodType.AB_PLUS
        BloodType.ABNEGATIVE -> BusinessBloodType.AB_MINUS
        null -> null
    }

    protected fun Gender?.toModel() = when (this) {
        Gender.MALE -> BusinessGender.MALE
        Gender.FEMALE -> BusinessGender.FEMALE
        null -> null
    }

    /**
     * null maps to PROSPECT, the same default toData uses, so a missing status is saved as
     * PROSPECT. WAITLISTED maps to the model name WAITLIST.
     */
    protected fun EnrollmentStatusData?.toModel() = when (this) {
        null, EnrollmentStatusData.PROSPECT -> EnrollmentStatus.PROSPECT
        EnrollmentStatusData.TOURED -> EnrollmentStatus.TOURED
        EnrollmentStatusData.WAITLISTED -> EnrollmentStatus.WAITLIST
        EnrollmentStatusData.APPLIED -> EnrollmentStatus.APPLIED
        EnrollmentStatusData.ENROLLING -> EnrollmentStatus.ENROLLING
        EnrollmentStatusData.ADMITTED -> EnrollmentStatus.ADMITTED
        EnrollmentStatusData.ARCHIVED -> EnrollmentStatus.ARCHIVED
    }

    /**
     * UI-side copy of a family that Compose screens read.
     */
    data class FamilyData(
        val parents: List<ParentData>,
        val children: List<ChildData>,
        val notes: String?
    )

    /**
     * Only id and name are required. Email and phone may be null, and startEditParent then shows
     * them as empty text.
     */
    data class ParentData(
        val id: String,
        val name: String,
        val email: String?,
        val phone: String?
    )

    /**
     * status is non-null, unlike the model's, because toData substitutes PROSPECT for a missing
     * value.
     */
    data class ChildData(
        val id: String,
        val name: String,
        val gender: Gender?,
        val bloodType: BloodType?,
        val legalName: String?,
        val addressLine1: String?,
        val addressLine2: String?,
        val addressLine3: String?,
        val birthday: LocalDate?,
        val startDate: LocalDate?,
        val status: EnrollmentStatusData,
        val allergies: String?,
        val mealType: MealType?,
        val notes: String?
    ) {
        /**
         * Computed once when the object is built. A missing date gives an empty string rather than
         * null, so it can be shown directly.
         */
        val formattedStartDate = startDate?.formattedLocalDate() ?: ""
        val formattedBirthday = birthday?.formattedLocalDate() ?: ""
    }

    /**
     * label is literal display text. The constant order differs from the business enum's, so both
     * mappings go by name rather than position.
     */
    enum class BloodType(val label: String) {
        OPOSITIVE("O+"),
        ONEGATIVE("O-"),
        APOSITIVE("A+"),
        ANEGATIVE("A-"),
        BPOSITIVE("B+"),
        BNEGATIVE("B-"),
        ABPOSITIVE("AB+"),
        ABNEGATIVE("AB-"),
    }

    /**
     * label holds a string resource id that callers must resolve, unlike BloodType's literal text.
     */
    enum class Gender(val label: Int) {
        MALE(R.string.enrollment_family_edition_gender_boy),
        FEMALE(R.string.enrollment_family_edition_gender_girl),
    }

    /**
     * As with Gender, label is a resource id. REDUCED and PAID are declared in a different order
     * than in toData's mapping, which does not matter because the mapping goes by name.
     */
    enum class MealType(val label: Int) {
        NOT_ENROLLED(R.string.enrollment_family_edition_meal_not_enrolled),
        FREE(R.string.enrollment_family_edition_meal_free),
        REDUCED(R.string.enrollment_family_edition_meal_reduced),
        PAID(R.string.enrollment_family_edition_meal_paid),
    }
}
