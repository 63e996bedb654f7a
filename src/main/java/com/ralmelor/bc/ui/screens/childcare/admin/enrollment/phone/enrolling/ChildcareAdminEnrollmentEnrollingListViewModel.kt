/*
 * View model for the admin screen that lists the enrollment forms sent out for one childcare, with
 * a dropdown to switch childcares. loadAsync fills the dropdown once, then fetches and sorts the
 * forms. Every fetch and action uses the id of the selected dropdown entry. The resend, delete,
 * archive and waitlist actions each run in viewModelScope, and all but resend reload the list on
 * success before calling the caller's onSuccess. Each row becomes an EnrollingData variant that
 * draws its own status label.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import android.content.Context

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.AddEnrollingFormToWaitlistUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.ArchiveEnrollingFormUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.DeleteEnrollingFormUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollingFormsUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollmentFormsUseCase
import com.ralmelor.bc.business.childcares.enrollment.forms.ResendEnrollmentFormUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.ChildcareAdminEnrollmentFamiliesListViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.invoiceArchived
import com.ralmelor.bc.ui.theme.invoiceArchivedContainer
import com.ralmelor.bc.ui.theme.components.BCGreenLabel
import com.ralmelor.bc.ui.theme.components.BCLabel
import com.ralmelor.bc.ui.theme.components.IToastHandler

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * The childcare id read from the navigation arguments is handed to the base layout view model
 * together with the ENROLLMENT_ENROLLING menu entry.
 */
@HiltViewModel
class ChildcareAdminEnrollmentEnrollingListViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareAdminEnrollmentEnrollingListNav,
    private val getChildCares: GetChildcaresUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    private val getEnrollmentForms: GetEnrollmentFormsUseCase,
    private val getEnrollingForms: GetEnrollingFormsUseCase,
    private val resendForm: ResendEnrollmentFormUseCase,
    private val deleteForm: DeleteEnrollingFormUseCase,
    private val archiveForm: ArchiveEnrollingFormUseCase,
    private val addChildToWaitlist: AddEnrollingFormToWaitlistUseCase,
    private val toast: IToastHandler,
    signInKioskConfiguration: SIKGetSignInKioskUseCase,
) : AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.ENROLLMENT_ENROLLING,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IChildcareAdminEnrollmentEnrollingListViewModel {

    /**
     * Display data for one row in the list; the variant alone decides which status label is drawn.
     */
    sealed interface EnrollingData {
        val id: Long
        val name: String
        val recipients: List<String>
        val forms: List<String>
        val sent: String

        /**
         * Composable because it reads string resources and theme colors, so it can only be called
         * from within a composition.
         */
        @Composable
        fun Label()

        data class NotOpened(
            override val id: Long,
            override val name: String,
            override val recipients: List<String>,
            override val forms: List<String>,
            override val sent: String,
        ) : EnrollingData {
            @Composable
            override fun Label() {
                BCLabel(
                    text = stringResource(id = R.string.enrollment_enrolling_form_status_not_opened),
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    textColor = MaterialTheme.colorScheme.secondary,
                )
            }
        }

        data class Opened(
            override val id: Long,
            override val name: String,
            override val recipients: List<String>,
            override val forms: List<String>,
            override val sent: String,
        ) : EnrollingData {
            @Composable
            override fun Label() {
                BCLabel(
                    text = stringResource(id = R.string.enrollment_enrolling_form_status_opened),
                    backgroundColor = MaterialTheme.colorScheme.primaryContainer,
                    textColor = MaterialTheme.colorScheme.primary,
                )
            }
        }

        /**
         * The only variant that carries a second timestamp, the submission time, next to the sent
         * time.
         */
        data class Submitted(
            override val id: Long,
            override val name: String,
            override val recipients: List<String>,
            override val forms: List<String>,
            override val sent: String,
            val submitted: String,
        ) : EnrollingData {
            @Composable
            override fun Label() {
                BCGreenLabel(text = stringResource(id = R.string.enrollment_enrolling_form_status_submitted))
            }
        }

        data class Updated(
            override val id: Long,
            override val name: String,
            override val recipients: List<String>,
            override val forms: List<String>,
            override val sent: String,
        ) : EnrollingData {
            @Composable
            override fun Label() {
                BCLabel(
                    text = stringResource(id = R.string.enrollment_enrolling_form_status_updated),
                    backgroundColor = MaterialTheme.colorScheme.background,
                    textColor = MaterialTheme.colorScheme.onBackground,
                )
            }
        }


        /**
         * Unlike the other variants, the colors come from fixed theme values rather than
         * MaterialTheme.colorScheme.
         */
        data class Archived(
            override val id: Long,
            override val name: String,
            override val recipients: List<String>,
            override val forms: List<String>,
            override val sent: String,
        ) : EnrollingData {
            @Composable
            override fun Label() {
                BCLabel(
                    text = stringResource(id = R.string.enrollment_enrolling_form_status_archived),
                    backgroundColor = invoiceArchivedContainer,
                    textColor = invoiceArchived,
                )
            }
        }
    }

    /**
     * Stays empty until loadChildcares runs; loadAsync treats emptiness as not loaded yet.
     */
    override val childcares = mutableStateOf<List<IChildcareDropdownViewModel.ViewChildcare>>(emptyList())

    /**
     * Null until the first loadForms completes, which tells the screen apart from a loaded but
     * empty list.
     */
    override val forms = mutableStateOf<List<EnrollingData>?>(null)

    /**
     * Falls back to the navigation id when no entry is selected or the dropdown is still empty.
     * For example, before the childcares load it returns the nav id, and after the user picks
     * childcare 7 it returns 7.
     */
    override val childcareId: Long
        get() = childcares.value.firstOrNull { it.selected.value }?.id ?: nav.extractChildCareId(savedStateHandle)

    /**
     * Childcares load first so that loadForms fetches for the selected entry rather than only the
     * nav id.
     */
    override suspend fun loadAsync() {
        if(childcares.value.isEmpty()) {
            loadChildcares()
        }
        loadForms()
    }

    override fun resend(formId: Long, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Resend does not change the list, so nothing is reloaded here; failures go to
            // manageErrors.
            resendForm(formId).onSuccess {
                toast.show(context.getString(R.string.enrollment_enrolling_actions_form_sent))
                onSuccess()
            }.manageErrors(context = context)
        }
    }

    override fun delete(formId: Long, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Here manageErrors yields a Boolean used as the success flag, so a failed delete
            // skips the reload, the callback and the toast.
            if (deleteForm(childcareId, formId).manageErrors(context = context)) {
                // The list is refreshed before onSuccess runs, so the callback sees the form
                // already removed.
                loadForms()
                onSuccess()
                toast.show(context.getString(R.string.enrollment_enrolling_actions_form_deleted))
            }
        }
    }

    override fun archive(formId: Long, onSuccess: () -> Unit) {
        viewModelScope.launch {
            if (archiveForm(childcareId, formId).manageErrors(context = context)) {
                loadForms()
                onSuccess()
                toast.show(context.getString(R.string.enrollment_enrolling_actions_form_archived))
            }
        }
    }

    override fun addToWaitlist(formId: Long, onSuccess: () -> Unit) {
        viewModelScope.launch {
            if (addChildToWaitlist(childcareId, formId).manageErrors(context = context)) {
                loadForms()
                onSuccess()
                toast.show(context.getString(R.string.enrollment_enrolling_actions_child_added_to_waitlist))
            }
        }
    }

    private suspend fun loadForms() {
        // The two fetches run one after the other, and the template forms are only used to map
        // each row through toEnrollingData.
        val forms = getEnrollingForms(childcareId)
        val templateForms = getEnrollmentForms(childcareId)
        // Archived forms sort last, and sortedWith is stable, so archived forms keep their fetched
        // order. Among the rest, forms sent on a later day come first. On the same day, submitted
        // forms come before unsubmitted ones. Example: A sent Monday and B sent Tuesday gives B,
        // A. If both were sent Tuesday and only A was submitted, the order is A, B.
        this.forms.value = forms.sortedWith { item1, item2 ->
            when {
                item1.archiveDate != null && item2.archiveDate != null -> 0
                item1.archiveDate != null -> 1    // 1st > 2nd
                item2.archiveDate != null -> -1   // 1st < 2nd
                // The check compares only the day, but the branch compares full sentDate values,
                // so a same-day pair never reaches it.
                item1.sentDate.atStartOfDay().compareTo(item2.sentDate.atStartOfDay()) != 0 -> {
                    item2.sentDate.compareTo(item1.sentDate)
                }
                (item1.submittedDate != null) == (item2.submittedDate != null) -> 0
                item1.submittedDate != null -> -1 // 1st < 2nd
                else -> 1                         // 1st > 2nd
            }
        }.map {
            it.toEnrollingData(templateForms)
        }
    }

    private suspend fun loadChildcares() {
        // Only childcares the user holds ACCESS_ENROLLMENT for are listed, and they are sorted by
        // name.
        val result = getChildCares(Privilege.ACCESS_ENROLLMENT)
        this.childcares.value = result.sortedBy { it.name }.map {
            // Rows reuse the Childcare type from the families list view model.
            ChildcareAdminEnrollmentFamiliesListViewModel.Childcare(
                id = it.id,
                name = it.name,
                selected = mutableStateOf(it.id == childcareId),
            )
        }
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Every entry is rewritten, so at most one stays selected: the one whose id matches the
        // pick.
        childcares.value.forEach { it.selected.value = childcare.id == it.id }
        // Because childcares is now non-empty, the next loadAsync skips reloading the dropdown and
        // fetches forms through childcareId for the new selection.
        load()
    }
}
