/*
 * Backs the enrollment-forms admin screen: it keeps the childcares the user may manage for
 * enrollment, the currently selected one, and three form lists shown under three tabs. On load it
 * fetches the childcares once, then fetches every enrollment form of the selected childcare and
 * splits them by their runtime type into forms, contracts and charges. The selected childcare is
 * read from the dropdown's selection flags, falling back to the navigation argument, so selecting
 * another childcare and reloading shows that childcare's forms. Deleting a form reloads the lists
 * before running the caller's callback and showing a toast.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.DeleteFormUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollmentFormsUseCase
import com.ralmelor.bc.business.childcares.model.EnrollmentFormAdmission
import com.ralmelor.bc.business.childcares.model.EnrollmentFormCharge
import com.ralmelor.bc.business.childcares.model.EnrollmentFormContract
import com.ralmelor.bc.business.childcares.model.EnrollmentFormCustom
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.ChildcareAdminEnrollmentFamiliesListViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.components.IToastHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The base layout is built with the childcare id from the navigation arguments and the
 * ENROLLMENT_FORMS menu entry, independently of any later dropdown selection.
 */
@HiltViewModel
class ChildcareAdminEnrollmentFormListViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareAdminEnrollmentFormListNav,
    private val getChildCares: GetChildcaresUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    private val getEnrollmentForms: GetEnrollmentFormsUseCase,
    private val deleteForm: DeleteFormUseCase,
    private val toast: IToastHandler,
    signInKioskConfiguration: SIKGetSignInKioskUseCase
) : AChildcareAdminLayoutViewModel(
    applicationContext = applicationContext,
    screen = ChildcareAdminMenuScreen.ENROLLMENT_FORMS,
    childcareId = nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IChildcareAdminEnrollmentFormListViewModel {

    // Selected childcare, falling back to the one passed through navigation
    override val childcareId: Long
        get() = childcares.value.find { it.selected.value }?.id ?: nav.extractChildCareId(savedStateHandle)

    //region View Model Items

    override val childcares: MutableState<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(listOf())
    /**
     * Only changeTab writes this, and it starts on the forms tab.
     */
    override val tab: MutableState<Tab> = mutableStateOf(Tab.FORMS)
    /**
     * Null until the first load finishes, which tells "not loaded yet" apart from an empty list;
     * the same holds for contracts and charges.
     */
    override val forms: MutableState<List<Form>?> = mutableStateOf(null)
    override val contracts: MutableState<List<Form>?> = mutableStateOf(null)
    override val charges: MutableState<List<Form>?> = mutableStateOf(null)

    /**
     * Childcares are loaded first, and only while the list is empty, so childcareId resolves
     * against the dropdown before forms are fetched.
     */
    override suspend fun loadAsync() {
        if (childcares.value.isEmpty()) loadChildcares()
        loadForms()
    }

    //endregion

    override fun changeTab(tab: Tab) {
        this.tab.value = tab
    }

    override fun delete(id: Long, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // If manageErrors reports failure, nothing else runs: no reload, no onSuccess and no
            // toast.
            if (!deleteForm(childcareId, id).manageErrors(context = context)) return@launch
            loadForms()
            onSuccess()
            toast.show(context.getString(R.string.enrollment_forms_form_deleted))
        }
    }

    //region Data loading
    private suspend fun loadForms() {
        // A single fetch feeds all three lists; items that match none of the four filtered types
        // are dropped.
        val list = getEnrollmentForms(childcareId)
        // Admission forms are listed before custom forms, e.g. 2 admissions and 1 custom form give
        // 3 entries with the custom one last.
        forms.value = list.filterIsInstance<EnrollmentFormAdmission>()
            .map {
                Form(
                    id = it.id,
                    name = it.name,
                    detail = context.getString(R.string.enrollment_forms_admission_form),
                    sendable = true
                )
            } +
                list.filterIsInstance<EnrollmentFormCustom>()
                    .map {
                        Form(
                            id = it.id,
                            name = it.name,
                            detail = context.getString(R.string.enrollment_forms_custom_form),
                            sendable = true
                        )
                    }

        // Contracts carry no detail text, since detail defaults to null.
        contracts.value = list.filterIsInstance<EnrollmentFormContract>()
            .map {
                Form(
                    id = it.id,
                    name = it.name,
                    sendable = true
                )
            }

        // Charges are the only entries marked as not sendable.
        charges.value = list.filterIsInstance<EnrollmentFormCharge>()
            .map {
                Form(
                    id = it.id,
                    name = it.name,
                    sendable = false
                )
            }
    }

    private suspend fun loadChildcares() {
        // While this runs the childcares list is still empty, so childcareId falls back to the
        // navigation id and that childcare is pre-selected; if it is absent from the result,
        // nothing is selected and the fallback keeps applying.
        childcares.value = getChildCares(Privilege.ACCESS_ENROLLMENT).sortedBy { it.name }.map {
            ChildcareAdminEnrollmentFamiliesListViewModel.Childcare(
                id = it.id,
                name = it.name,
                selected = mutableStateOf(it.id == childcareId)
            )
        }
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        this.childcares.value.forEach {
            // Only the entry whose id matches gets true; if none matches, all are cleared and
            // childcareId reverts to the navigation id.
            it.selected.value = childcare.id == it.id
        }
        load()
    }

    //endregion

    //region Data classes
    enum class Tab {
        FORMS, CONTRACTS, CHARGES
    }

    data class Form(
        val id: Long,
        val name: String,
        val detail: String? = null,
        val sendable: Boolean
    )
    //endregion
}

/**
 * Uses the localized medium date style, so the output depends on the default locale.
 */
private fun LocalDate.formattedLocalDate(): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

/**
 * Both extensions have the same JVM signature because nullability does not change the parameter
 * type, so this one needs its own JVM name; a null receiver yields null.
 */
@JvmName("formattedNullableLocalDate")
private fun LocalDate?.formattedLocalDate(): String? = this?.formattedLocalDate()
