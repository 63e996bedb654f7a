/*
 * Backs the childcare edit screen: the id comes from navigation arguments, loadChildcare fills the
 * name field from storage, and save checks the name and stores it. Until loadChildcare finishes,
 * the field keeps the holder's initial text. save either marks the field with an error and stops,
 * or runs the update under the saving flag, then leaves the screen or shows an error toast.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.UpdateChildcareUseCase
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AdminChildcareEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getChildcare: GetChildcareUseCase,
    private val saveChildcare: UpdateChildcareUseCase,
    private val toast: IToastHandler,
    nav: ScreenChildcareEditNav,
) : ViewModel(),
    IAdminChildcareEditViewModel {

    /**
     * Read once at construction, so a missing navigation argument fails here through
     * extractChildcareId.
     */
    override val childcareId: Long = nav.extractChildcareId(savedStateHandle)
    override val name = TextFieldValueHolder()
    override val saving: MutableState<Boolean> = mutableStateOf(false)

    private fun getContext(): Context = MyContextWrapper.wrap(applicationContext)

    override fun loadChildcare() {
        viewModelScope.launch {
            // A null result leaves the field untouched, so the screen keeps showing its current
            // text.
            getChildcare(childcareId)?.let { childcare ->
                name.text.value = TextFieldValue(childcare.name)
            }
        }
    }

    override fun save(nav: BCNavController) {
        // Validation runs before any coroutine starts, so a blank name never reaches the update
        // use case.
        if (name.isBlank()) {
            name.setError(getContext().getString(R.string.adminchildcare_childcareinformation_error_name_is_mandatory))
        } else {
            launchLoading(saving) {
                val nameValue = name.text.value.text
                val result = saveChildcare(childcareId, nameValue)
                // Any result other than Success keeps the user on the screen with the entered name
                // intact.
                if (result is Success) {
                    nav.popBackStack()
                } else {
                    toast.error(getContext().getString(R.string.adminchildcare_childcareinformation_error_saving))
                }
            }
        }
    }
}
