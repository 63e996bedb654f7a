/*
 * Drives the admin screen that admits a child into a childcare, holding every field as Compose
 * state. load fills in the child's name and age, the rooms and the billing programs, and records
 * where the admission comes from in source. admit checks the start date and room, then passes
 * everything to the admission use case. Room and billing program pickers use two flags per item:
 * selecting is the pending pick in the UI, and selectClass or selectBillingProgram copy it into
 * selected by rebuilding the list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.billing.programs.GetBillingProgramsUseCase
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentFamilyUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.AdmissionSource
import com.ralmelor.bc.business.childcares.enrollment.child.AdmitChildUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.FamilyAdmissionSource
import com.ralmelor.bc.business.childcares.enrollment.child.FormAdmissionSource
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollingFormsUseCase
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.ui.toAge
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

@HiltViewModel
class ChildcareAdminEnrollmentAdmitChildViewModel @Inject constructor(
    @param:ApplicationContext private val applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminEnrollmentAdmitChildNav,
    private val getBillingPrograms: GetBillingProgramsUseCase,
    private val getClasses: GetRoomsUseCase,
    private val getFamily: GetEnrollmentFamilyUseCase,
    private val admitChild: AdmitChildUseCase,
    private val getForms: GetEnrollingFormsUseCase,
    private val toastHandler: IToastHandler,
) : ViewModel(), IChildcareAdminEnrollmentAdmitChildViewModel {
    /**
     * Read once from the navigation arguments in saved state, and used by every use case call
     * below.
     */
    private val childcareId = nav.extractChildCareId(savedStateHandle)
    /**
     * Set only by load, and admit dereferences it with !!, so load must have received either
     * familyId with childId or formId. If both are given, the form source wins because it is
     * assigned second.
     */
    var source: AdmissionSource? = null
    /**
     * Wraps the application context anew on each call; it is used for every string lookup and for
     * age formatting.
     */
    private fun getContext(): Context = MyContextWrapper.wrap(applicationContext)

    override val loading = mutableStateOf(false)
    override val child = mutableStateOf<ChildData?>(null)
    override val classes = mutableStateOf<List<ClassData>>(emptyList())
    override val billingPrograms = mutableStateOf<List<BillingProgramData>>(emptyList())
    override val startDate = mutableStateOf<LocalDate?>(null)
    override val startDateError = mutableStateOf<String?>(null)
    /**
     * Defaults to ONE_DAY_BEFORE, which admit sends as 1 day.
     */
    override val parentInvitation = mutableStateOf(InviteParentsData.ONE_DAY_BEFORE)
    override val classesError = mutableStateOf<String?>(null)

    /**
     * Runs inside launchLoading with the loading flag. If the family is found but has no child
     * with childId, child becomes null; if the family itself is not found, child keeps its
     * previous value.
     */
    override fun load(familyId: Long?, childId: String?, formId: Long?) {
        launchLoading(loading) {
            if (familyId != null && childId != null) {
                source = FamilyAdmissionSource(familyId, childId)
                getFamily(childcareId, familyId)?.also { family ->
                    child.value = family.children.firstOrNull { it.id == childId }?.let { member ->
                        ChildData(
                            name = member.name,
                            age = member.dateOfBirth?.toAge(getContext()),
                        )
                    }
                }
            }
            // Runs after the family branch, so a form with a child name replaces the child shown;
            // the form gives no age, so age is null.
            if (formId != null) {
                source = FormAdmissionSource(formId)
                getForms(childcareId).find { it.id == formId }?.also { form ->
                    form.childName?.let { name ->
                        child.value = ChildData(name, null)
                    }
                }
            }
            // Every room starts unselected, so calling load again drops any earlier room choice.
            // Rooms are sorted by name, and that order decides which pick wins in selectClass.
            classes.value = getClasses(childcareId)
                .map { room ->
                    ClassData(
                        id = room.id,
                        name = room.name,
                    )
                }
                .sortedBy { it.name }

            // Billing programs are built and sorted the same way as rooms; choosing one is
            // optional.
            billingPrograms.value = getBillingPrograms(childcareId)
                .map {
                    BillingProgramData(
                        id = it.id,
                        name = it.name,
                    )
                }
                .sortedBy { it.name }
        }
    }

    /**
     * Both errors are cleared, and both checks run before either result is used, so a form missing
     * both fields shows both messages at once.
     */
    override fun admit(nav: BCNavController) {
        startDateError.value = null
        classesError.value = null

        val startDateMissing = startDate.value == null
        if (startDateMissing) {
            startDateError.value = getContext().getString(R.string.enrollment_families_admit_child_error_start_date_mandatory)
        }

        // all on an empty list is true, so a childcare with no rooms always gets the classroom
        // error.
        val classMissing = classes.value.all { !it.selected }
        if (classMissing) {
            classesError.value = getContext().getString(R.string.enrollment_families_admit_child_error_classroom_mandatory)
        }

        // Only the first selected room is sent. If no billing program is selected, null is sent.
        if (!startDateMissing && !classMissing) {
            launchLoading(loading) {
                admitChild(
                    childcareId,
                    source!!,
                    startDate.value!!,
                    classes.value.first { it.selected }.id,
                    billingPrograms.value.firstOrNull { it.selected }?.id,
                    // Days before the start date to invite the parents; -1 leaves it to a manual invitation
                    when (parentInvitation.value) {
                        InviteParentsData.NOW -> 0
                        InviteParentsData.ONE_DAY_BEFORE -> 1
                        InviteParentsData.TWO_DAYS_BEFORE -> 2
                        InviteParentsData.SEVEN_DAYS_BEFORE -> 7
                        InviteParentsData.MANUAL -> -1
                    },
                )
                    .onSuccess {
                        // On success the screen shows a toast and pops itself off the back stack;
                        // failures go to manageErrors with the wrapped context.
                        toastHandler.show(getContext().getString(R.string.enrollment_families_child_admitted))
                        nav.popBackStack()
                    }
                    .manageErrors(context = getContext())
            }
        }
    }

    /**
     * Commits the first room whose selecting flag is true and clears all the others. Each item
     * gets a fresh selecting state equal to selected. If nothing is pending, every room ends
     * unselected and the error stays. Always returns true.
     */
    override fun selectClass(): Boolean {
        val selected = classes.value.firstOrNull { it.selecting.value }
        if (selected != null) {
            classesError.value = null
        }
        classes.value = classes.value.map { item ->
            val isSelected = selected?.id == item.id
            item.copy(selected = isSelected, selecting = mutableStateOf(isSelected))
        }
        return true
    }

    override fun selectParentInvitation(invitation: InviteParentsData) {
        parentInvitation.value = invitation
    }

    /**
     * Finds the pending item by its selecting flag, as selectClass does, with the first match in
     * name order winning. It neither clears an error nor returns a value.
     */
    override fun selectBillingProgram(program: BillingProgramData) {
        val selected = billingPrograms.value.firstOrNull { it.selecting.value }
        billingPrograms.value = billingPrograms.value.map { item ->
            val isSelected = selected?.id == item.id
            item.copy(selected = isSelected, selecting = mutableStateOf(isSelected))
        }
    }

    /**
     * Age is null when the child comes from a form or has no date of birth.
     */
    data class ChildData(
        val name: String,
        val age: String?,
    )

    /**
     * Data class equality includes the selecting MutableState instance, so two items with the same
     * values are equal only if they share that state object.
     */
    data class ClassData(
        val id: Long,
        val name: String,
        val selected: Boolean = false,
        val selecting: MutableState<Boolean> = mutableStateOf(selected),
    )

    data class BillingProgramData(
        val id: Long,
        val name: String,
        val selected: Boolean = false,
        val selecting: MutableState<Boolean> = mutableStateOf(selected),
    )

    /**
     * label is the string resource shown for each choice; admit maps each constant to a number of
     * days before the start date.
     */
    enum class InviteParentsData(@StringRes val label: Int) {
        NOW(R.string.enrollment_families_admit_child_invite_parents_now),
        ONE_DAY_BEFORE(R.string.enrollment_families_admit_child_invite_parents_one_day),
        TWO_DAYS_BEFORE(R.string.enrollment_families_admit_child_invite_parents_two_days),
        SEVEN_DAYS_BEFORE(R.string.enrollment_families_admit_child_invite_parents_seven_days),
        MANUAL(R.string.enrollment_families_admit_child_invite_parents_manual),
    }
}

// Medium localized date, or null when there is no date.
internal fun LocalDate?.formattedLocalDate(): String? =
    this?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
