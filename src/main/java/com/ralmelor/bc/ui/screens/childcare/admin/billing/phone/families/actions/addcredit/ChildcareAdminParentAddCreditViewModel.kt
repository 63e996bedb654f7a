/*
 * Drives the form that adds a credit to one parent of one childcare. Both ids come from the saved
 * navigation state when the view model is built. load() fetches the parent's name and picture into
 * observable state. save() checks the form fields, then calls the add-credit use case and leaves
 * the screen on success. Validation errors are written straight onto the text field holders the
 * screen observes, and HTTP header values come from the injected BCHttpValues.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.parents.AddCreditOnParentUseCase
import com.ralmelor.bc.business.childcares.parents.GetParentUseCase
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminParentAddCreditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getParentUseCase: GetParentUseCase,
    private val addCredit: AddCreditOnParentUseCase,
    nav: ScreenChildcareAdminParentAddCreditNav,
    bcHttpValues: BCHttpValues,
) : ViewModel(),
    IChildcareAdminParentAddCreditViewModel,
    IBCHttpValues by bcHttpValues {
    /**
     * Both ids are read once at construction, and every load and save call after that uses them.
     */
    private var childcareId: Long = nav.extractChildCareId(savedStateHandle)
    private var parentId: Long = nav.extractParentId(savedStateHandle)

    /**
     * Stays null until load() finds the parent; a null result from the use case leaves it
     * unchanged.
     */
    override val parent: MutableState<ParentData?> = mutableStateOf(null)

    override val amount: TextFieldValueHolder = TextFieldValueHolder()
    override val note: TextFieldValueHolder = TextFieldValueHolder()
    override val creditName: TextFieldValueHolder = TextFieldValueHolder()
    override val description: TextFieldValueHolder = TextFieldValueHolder()
    override val saving: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Built again from the application context on each read and used only to resolve error
     * strings.
     */
    val context: Context get() = MyContextWrapper.wrap(applicationContext)

    data class ParentData(
        val name: String,
        val pictureUri: String?,
    )

    /**
     * Each call starts a new fetch in viewModelScope, so repeated calls fetch again, and the work
     * is cancelled when the view model is cleared.
     */
    override fun load() {
        viewModelScope.launch {
            val loadedParent = getParentUseCase(childcareId, parentId)
            if (loadedParent != null) {
                parent.value = ParentData(loadedParent.name, loadedParent.pictureUri)
            }
        }
    }

    override fun save(nav: BCNavController) {
        amount.clearErrors()

        var hasError = false
        // Both mandatory checks run before anything returns, so creditName and amount can show
        // errors together; the request goes out only when neither is blank.
        if (creditName.isBlank()) {
            hasError = true
            creditName.isError.value = true
            creditName.supportingText.value = context.getString(R.string.invoice_add_credit_name_mandatory)
        }
        if (amount.isBlank()) {
            hasError = true
            amount.isError.value = true
            amount.supportingText.value = context.getString(R.string.invoice_add_credit_amount_mandatory)
        }

        if (!hasError) {
            // The saving state is handed to launchLoading, and the view reads that same state as
            // its progress flag.
            launchLoading(saving) {
                // Blank optional fields are sent as null through textOrNull. The amount becomes a
                // Float and falls back to 0 only when textOrNull gives null. The screen closes
                // only when manageErrors returns true.
                if (
                    addCredit(
                        childcareId = childcareId,
                        parentId = parentId,
                        creditName = creditName.textOrBlank(),
                        amount = amount.textOrNull()?.toFloat() ?: 0.0f,
                        description = description.textOrNull(),
                        note = note.textOrNull(),
                    ).manageErrors(context = context)
                ) {
                    // Uses the controller passed to save, not the constructor's nav object, which
                    // only extracts ids.
                    nav.popBackStack()
                }
            }
        }
    }
}
