/*
 * Backs the family edition screen of the childcare admin enrollment flow. It loads one family and
 * runs the parent, child and note edits against it. The childcare and family ids come from the
 * saved navigation state at construction, and every use case call receives them. Each action
 * launches a coroutine and calls its use case with form fields inherited from the base class. When
 * manageErrors returns true, the action replaces the family state with the returned family and
 * runs the caller's close callback. The save and delete actions for an existing parent or child
 * require the matching editing id to be set first.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentFamilyUseCase
import com.ralmelor.bc.business.childcares.enrollment.UpdateEnrollmentFamilyNoteUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.CreateEnrollmentChildUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.DeleteEnrollmentChildUseCase
import com.ralmelor.bc.business.childcares.enrollment.child.UpdateEnrollmentChildUseCase
import com.ralmelor.bc.business.childcares.enrollment.parent.CreateEnrollmentParentUseCase
import com.ralmelor.bc.business.childcares.enrollment.parent.DeleteEnrollmentParentUseCase
import com.ralmelor.bc.business.childcares.enrollment.parent.UpdateEnrollmentParentUseCase
import com.ralmelor.bc.business.childcares.model.EnrollmentDetailedChild
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentParent
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt supplies the application context, the saved state, the navigation helper, one use case per
 * operation and the toast handler.
 */
@HiltViewModel
class ChildcareAdminEnrollmentFamilyEditionViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminEnrollmentFamilyEditionNav,
    private val getFamily: GetEnrollmentFamilyUseCase,
    private val createParent: CreateEnrollmentParentUseCase,
    private val updateParent: UpdateEnrollmentParentUseCase,
    private val deleteParent: DeleteEnrollmentParentUseCase,
    private val createChild: CreateEnrollmentChildUseCase,
    private val updateChild: UpdateEnrollmentChildUseCase,
    private val deleteChild: DeleteEnrollmentChildUseCase,
    private val updateNote: UpdateEnrollmentFamilyNoteUseCase,
    private val toastHandler: IToastHandler,
) : AChildcareAdminEnrollmentFamilyEdition(applicationContext),
    IChildcareAdminEnrollmentFamilyEditionViewModel {

    /**
     * Both ids are read once from the SavedStateHandle. They stay fixed for the life of this view
     * model.
     */
    override val childcareId = nav.extractChildCareId(savedStateHandle)
    override val familyId = nav.extractFamilyId(savedStateHandle)
    /**
     * Observable loading flag. load passes it to launchLoading, and deleteChild sets it directly.
     */
    override val loading = mutableStateOf(false)

    /////////////////////////////////////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////////////////////////////////////

    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    /////////////////////////////////////////////////////////////////////////////////////////
    // Loading Family
    /////////////////////////////////////////////////////////////////////////////////////////

    override fun load() {
        // The fetch runs through launchLoading with the loading state. When getFamily returns
        // null, the family and notes keep their previous values.
        launchLoading(loading) {
            getFamily(childcareId, familyId)?.let {
                family.value = it.toData()
                // The notes field is overwritten from the loaded family. A null note becomes an
                // empty TextFieldValue.
                familyNotes.text.value = TextFieldValue(it.note.orEmpty())
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // Parent Actions
    /////////////////////////////////////////////////////////////////////////////////////////

    override fun createValidatedParent(close: () -> Unit) {
        // Creating a parent does not touch the loading flag.
        viewModelScope.launch {
            val result = createParent(
                childcareId, familyId,
                parentName.textOrBlank(), parentEmail.textOrBlank(), parentPhone.textOrNull(),
            )
            // The error check uses the wrapped context. Only a true result lets the code cast to
            // Success. Otherwise close is not called, so the caller's editor stays open.
            if (result.manageErrors(context = context)) {
                // The use case returns the whole updated family, so the state is refreshed from
                // that result without calling load.
                family.value = (result as Success<EnrollmentFamily>).result.toData()
                close()
            }
        }
    }

    override fun saveValidatedParent(close: () -> Unit) {
        viewModelScope.launch {
            // The parent is rebuilt from the form fields under the id being edited. The non-null
            // assertion throws if editingParentId was never set.
            val parent = EnrollmentParent(
                id = editingParentId.value!!,
                name = parentName.textOrBlank(), email = parentEmail.textOrBlank(),
                phone = parentPhone.textOrNull(),
            )
            // The update call takes the complete parent object, not only the changed fields.
            val result = updateParent(childcareId, familyId, parent)
            if (result.manageErrors(context = context)) {
                family.value = (result as Success<EnrollmentFamily>).result.toData()
                close()
            }
        }
    }

    override fun deleteParent(close: () -> Unit) {
        viewModelScope.launch {
            // Deletion is keyed only by editingParentId, so that id must point at the parent shown
            // in the editor.
            val result = deleteParent(childcareId, familyId, editingParentId.value!!)
            if (result.manageErrors(context = context)) {
                family.value = (result as Success<EnrollmentFamily>).result.toData()
                close()
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // Child Actions
    /////////////////////////////////////////////////////////////////////////////////////////

    override fun createValidatedChild(close: () -> Unit) {
        viewModelScope.launch {
            // The arguments are positional, so their order must match the use case's parameter
            // list. Start date comes before birthday here.
            val result = createChild(
                childcareId, familyId,
                childName.textOrBlank(),
                childStatus.value.toModel(),
                childNotes.textOrNull(),
                childGender.value.toModel(),
                childFullLegalName.textOrNull(),
                childStartDate.value, childBirthday.value,
                childAllergies.textOrNull(),
                childBloodType.value.toModel(),
                childMealType.value.toModel(),
                childAddress1.textOrNull(),
                childAddress2.textOrNull(),
                childAddress3.textOrNull(),
            )
            // On success, the family from the result replaces the state before the editor closes,
            // as in the parent actions.
            if (result.manageErrors(context = context)) {
                family.value = (result as Success<EnrollmentFamily>).result.toData()
                close()
            }
        }
    }

    override fun saveValidatedChild(close: () -> Unit) {
        viewModelScope.launch {
            // The child is built with named arguments under editingChildId, which must be non-null
            // here.
            val child = EnrollmentDetailedChild(
                id = editingChildId.value!!,
                name = childName.textOrBlank(),
                dateOfBirth = childBirthday.value,
                startDate = childStartDate.value,
                status = childStatus.value.toModel(),
                gender = childGender.value.toModel(),
                bloodType = childBloodType.value.toModel(),
                mealType = childMealType.value.toModel(),
                address1 = childAddress1.textOrNull(),
                address2 = childAddress2.textOrNull(),
                address3 = childAddress3.textOrNull(),
                allergies = childAllergies.textOrNull(),
                fullLegalName = childFullLegalName.textOrNull(),
                notes = childNotes.textOrNull(),
            )
            // Like updateParent, this call returns the updated family on success.
            val result = updateChild(childcareId, familyId, child)
            if (result.manageErrors(context = context)) {
                family.value = (result as Success<EnrollmentFamily>).result.toData()
                close()
            }
        }
    }

    override fun deleteChild(nav: BCNavController, close: () -> Unit) {
        // The flag is set before the coroutine starts, so the animation appears at once. It is
        // cleared here only on failure.
        loading.value = true // display the loading animation
        viewModelScope.launch {
            // The child to remove is identified by editingChildId.
            val result = deleteChild(childcareId, familyId, editingChildId.value!!)
            if (result.manageErrors(context = context)) {
                close()
                // The toast text is read through the wrapped context.
                toastHandler.show(
                    context.getString(R.string.enrollment_family_edition_child_removed)
                )
                // family.value still holds the pre-deletion family, because this method does not
                // store the result. A size of 1 therefore means the removed child was the only
                // one. For example, with 2 children the else branch runs and reloads.
                if (family.value?.children?.size == 1) {
                    // the last child was removed: leave the screen after a short pause
                    delay(800)
                    // Navigation uses the controller passed in by the caller, not one held by the
                    // view model.
                    nav.popBackStack()
                } else {
                    // The family is refreshed by fetching it again instead of using the deletion
                    // result.
                    load()
                }
            } else {
                // On failure the view model stays on screen, so the animation is switched off
                // here.
                loading.value = false
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // Notes Action
    /////////////////////////////////////////////////////////////////////////////////////////

    override fun saveNotes(close: () -> Unit) {
        viewModelScope.launch {
            // The notes are sent as text or blank, never null, so clearing the field saves a blank
            // note.
            val result = updateNote(childcareId, familyId, familyNotes.textOrBlank())
            if (result.manageErrors(context = context)) {
                // The saved family replaces the state, which keeps the notes in sync with what the
                // use case returned.
                family.value = (result as Success<EnrollmentFamily>).result.toData()
                close()
            }
        }
    }

}
