/*
 * Hilt view model for a screen that opens one enrolling form of a childcare. It reads the
 * childcare id and form id once from the saved state through the nav helper. load() finds that
 * form among the childcare's enrolling forms and publishes it as EnrollingData in form.
 * onFormSubmitted shows a toast and leaves the screen half a second later. HTTP header values are
 * delegated to the injected httpValues.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollingFormsUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollmentFormsUseCase
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.toEnrollingData
import com.ralmelor.bc.ui.theme.components.IToastHandler
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareAdminEnrollmentOpenEnrollingFormViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ChildcareAdminEnrollmentOpenEnrollingFormNav,
    private val getEnrollingForms: GetEnrollingFormsUseCase,
    private val getForms: GetEnrollmentFormsUseCase,
    private val toast: IToastHandler,
    httpValues: IBCHttpValues,
) : ViewModel(), IChildcareAdminEnrollmentOpenEnrollingFormViewModel, IBCHttpValues by httpValues {

    /**
     * Recomputed on every access, so each string lookup goes through MyContextWrapper rather than
     * the raw application context.
     */
    private val context: Context get() = MyContextWrapper.wrap(applicationContext)

    private val childcareId = nav.extractChildCareId(savedStateHandle)
    override val formId = nav.extractFormId(savedStateHandle)

    override val loading = mutableStateOf(false)

    /**
     * Stays null until load finds a match, and remains null if no enrolling form has formId.
     */
    override val form: MutableState<EnrollingData?> = mutableStateOf(null)

    override fun load() {
        viewModelScope.launch {
            // If no id matches, nothing else runs, so the second fetch is skipped and form is left
            // unchanged.
            val enrollingForm = getEnrollingForms(childcareId).firstOrNull { it.id == formId }
            if (enrollingForm != null) {
                // Fetched only after a match, because toEnrollingData needs these forms to build
                // the result.
                val forms = getForms(childcareId)
                form.value = enrollingForm.toEnrollingData(forms)
            }
        }
    }

    /**
     * Holds the pending delayed pop. It is only read and replaced inside viewModelScope
     * coroutines.
     */
    private var job: Deferred<Unit>? = null
    override fun onFormSubmitted(nav: BCNavController) {
        // The toast is shown on every call, even when an earlier pending pop is later cancelled.
        toast.show(context.getString(R.string.enrollment_view_form_answer_form_submitted))
        viewModelScope.launch {
            // Leave the screen shortly after the toast, keeping only the latest request
            job?.cancel()
            // For example, two submits 200 ms apart cancel the first delay, so the screen pops
            // once, about 700 ms after the first submit.
            job = async {
                delay(500)
                nav.popBackStack()
            }
        }
    }
}
