/*
 * Backs the screen that attaches an enrolling form to a child who is already registered in a
 * childcare. load fills the children list from the childcare, and the UI toggles each child's
 * pending selecting flag. selectChild commits those flags to selected, and cancelChild rolls them
 * back. add checks that a child is committed and a document name is entered, then calls the attach
 * use case. On success it pops the screen and shows a toast naming the child.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.AddEnrollingFormToExistingChildUseCase
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareAdminEnrollmentAddFormToExistingChildViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminEnrollmentAddFormToExistingNav,
    private val getChildren: GetChildrenUseCase,
    private val addFormToExistingChild: AddEnrollingFormToExistingChildUseCase,
    internal val toast: IToastHandler,
    httpValues: IBCHttpValues
) : ViewModel(), IChildcareAdminEnrollmentAddFormToExistingChildViewModel, IBCHttpValues by httpValues {
    /**
     * Both ids come from the saved state through the nav helper: childcareId picks whose children
     * are listed, and formId is the form being attached.
     */
    private val childcareId = nav.extractChildCareId(savedStateHandle)
    private val formId = nav.extractFormId(savedStateHandle)
    override val loading = mutableStateOf(false)
    /**
     * Starts as an empty list, not null, so the screen has a list before load finishes; add treats
     * a null list as no selection.
     */
    override val children = mutableStateOf<List<ChildData>?>(emptyList())
    override val childError = mutableStateOf<String?>(null)
    override val document = TextFieldValueHolder()

    /**
     * Each access wraps the application context again, and every user-facing string here is
     * resolved through it.
     */
    internal val context: Context get() = MyContextWrapper.wrap(applicationContext)

    override fun load() {
        launchLoading(loading) {
            // Each child is rebuilt with selected false and displayed true, so a reload drops any
            // earlier choice.
            children.value = getChildren(childcareId).map {
                ChildData(
                    id = it.id,
                    name = it.name,
                    photo = it.pictureUri
                )
            }
        }
    }

    override fun add(nav: BCNavController) {
        // Errors from a previous attempt are cleared first, so only the current problems are
        // shown.
        document.clearErrors()
        var hasErrors = false
        childError.value = null
        val hasSelectedChild = children.value?.any { it.selected } ?: false
        if (!hasSelectedChild) {
            hasErrors = true
            childError.value = context.getString(R.string.enrollment_add_form_to_existing_child_error_child_mandatory)
        }
        // Both checks always run, so a missing child and a blank name are reported together.
        if (document.isBlank()) {
            hasErrors = true
            document.setError(context.getString(R.string.enrollment_add_form_to_existing_child_error_document_name_mandatory))
        }
        if (!hasErrors) {
            // The non-null assertion holds because hasSelectedChild was true; if several children
            // are selected, the first in list order is used.
            val selectChild = children.value?.first { it.selected }!!
            viewModelScope.launch {
                addFormToExistingChild(formId, document.textOrBlank(), selectChild.id)
                    .onSuccess {
                        nav.popBackStack()
                        toast.show(context.getString(R.string.enrollment_add_form_to_existing_child_document_added, selectChild.name))
                    }.manageErrors(context = context)
            }
        }
    }

    // Commits the pending selection of each child
    override fun selectChild(): Boolean {
        // Example: a child with selected false whose checkbox set selecting to true becomes
        // selected true; the same MutableState instance is kept.
        children.value = children.value?.map {
            it.copy(selected = it.selecting.value)
        }
        return true
    }

    // Discards the pending selection and restores the committed one
    override fun cancelChild() {
        children.value = children.value?.map {
            it.copy(selecting = mutableStateOf(it.selected))
        }
    }

    /**
     * selected is the committed choice that add reads, and selecting is the editable pending
     * state; by default selecting starts equal to selected.
     */
    data class ChildData(
        val id: Long,
        val name: String,
        val photo: String?,
        val selected: Boolean = false,
        val displayed: MutableState<Boolean> = mutableStateOf(true),
        val selecting: MutableState<Boolean> = mutableStateOf(selected),
    )
}
