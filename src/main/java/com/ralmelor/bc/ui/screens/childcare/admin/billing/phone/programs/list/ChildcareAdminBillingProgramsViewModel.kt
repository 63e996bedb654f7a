/*
 * Backs the admin screen that lists billing programs, for one childcare at a time. loadAsync first
 * builds the list of childcares the user can bill, each with its own selected flag, and then loads
 * data for the selected one. For that childcare it reads its settings to choose an online-payment
 * enrollment banner, and fetches its billing programs as display rows. childcareId uses the
 * selected entry and falls back to the id from the navigation arguments. selectChildcare changes
 * the selection and then calls load().
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.billing.programs.GetBillingProgramsUseCase
import com.ralmelor.bc.business.childcares.model.BiMonthlySchedule
import com.ralmelor.bc.business.childcares.model.BiWeeklySchedule
import com.ralmelor.bc.business.childcares.model.BillingProgramState
import com.ralmelor.bc.business.childcares.model.MonthlySchedule
import com.ralmelor.bc.business.childcares.model.WeeklySchedule
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.GetUserUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.ChildcareHomeViewChildcare
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationAction
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationLevel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.toCurrencyLabel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminBillingProgramsViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareAdminBillingProgramsNav,
    private val getChildcares: GetChildcaresUseCase,
    private val getPrograms: GetBillingProgramsUseCase,
    private val getSettings: GetChildcareSettingsUseCase,
    private val getUser: GetUserUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase
) : AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.PARENT_BILLING_BILLING_PROGRAMS,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IChildcareAdminBillingProgramsViewModel {

    override val childcares = mutableStateOf(emptyList<ChildcareHomeViewChildcare>())

    override val programs = mutableStateOf(emptyList<ChildcareAdminBillingProgramsProgramData>())

    override val childcareInformation = mutableStateOf(null as ChildcareInformation?)

    /**
     * While childcares is still empty, as it is during the first loadChildcares, no entry is
     * selected. The id therefore comes from the saved navigation arguments, which is how the first
     * selection is decided.
     */
    override val childcareId get() = childcares.value.find { it.selected.value }?.id ?: nav.extractChildCareId(savedStateHandle)

    override suspend fun loadAsync() {
        // Childcares are fetched only once. Later calls reuse the list, so a selection made
        // through selectChildcare is kept and not reset to the navigation id.
        if (childcares.value.isEmpty()) loadChildcares()
        loadBillingPrograms()
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // At most one flag ends up true. If the id matches no entry, none is selected, and
        // loadBillingPrograms then returns early without replacing programs.
        childcares.value.forEach {
            it.selected.value = childcare.id == it.id
        }

        // The flags are set before load() runs, so childcareId already reports the new choice when
        // load() starts.
        load()
    }

    private suspend fun loadChildcares() {
        // Only childcares allowed for ACCESS_PARENT_BILLING are listed, sorted by name. Each
        // entry's selected state compares its id with childcareId, which at this point falls back
        // to the navigation id. If nothing matches, no childcare is selected.
        childcares.value = getChildcares(Privilege.ACCESS_PARENT_BILLING)
            .sortedBy { it.name }
            .map {
                ChildcareHomeViewChildcare(
                    id = it.id,
                    name = it.name,
                    selected = mutableStateOf(childcareId == it.id),
                    currency = it.currency
                )
            }
    }

    private suspend fun loadBillingPrograms() {
        // With no selected childcare, both the banner and the program list keep their previous
        // values.
        val childcare =
            childcares.value.firstOrNull { it.selected.value } ?: return

        // If no settings are returned, childcareInformation is left as it was.
        getSettings(childcare.id)?.let { settings ->
            // Suggest online payment enrollment only where it is available and not yet in use
            childcareInformation.value =
                if (settings.canUseOnlinePayments || !settings.onlinePaymentEnrollmentSettings.activeForCountry) {
                    // No banner is shown when the childcare can already take online payments, or
                    // when enrollment is not active for its country.
                    null
                } else {
                    // The user is fetched only when a banner is actually built.
                    val user = getUser()
                    ChildcareInformation(
                        context.getString(R.string.childcare_admin_information_enroll_online_payment),
                        ChildcareInformationLevel.INFORMATION,
                        when {
                            // The branches are checked in order, so an unauthorized enrollment
                            // always asks first. A known user with no trial end date enrolls
                            // directly. A null user, or a user with a trial end date, gets the
                            // trial-account action.
                            !settings.onlinePaymentEnrollmentSettings.authorized -> ChildcareInformationAction.ASK_ONLINE_PAYMENT_ENROLLMENT
                            user != null && user.trialEndDate == null -> ChildcareInformationAction.ENROLL_ONLINE_PAYMENT
                            else -> ChildcareInformationAction.ENROLL_ONLINE_PAYMENT_TRIAL_ACCOUNT
                        }
                    )
                }
        }

        // Each program becomes one row. A null amount shows as an empty string. nextTrigger is
        // null when the schedule has no next date; otherwise it is a long localized date. The
        // period text is chosen by schedule type, and since that when is used as a value with no
        // else branch, it must cover every schedule type.
        programs.value = getPrograms(childcare.id).map {
            ChildcareAdminBillingProgramsProgramData(
                id = it.id,
                title = it.name,
                amount = it.amount?.toCurrencyLabel(childcare.currency) ?: "",
                state = when (it.state) {
                    // The domain states map one to one onto the screen's states.
                    BillingProgramState.ACTIVE -> ChildcareAdminBillingProgramsProgramState.ACTIVE
                    BillingProgramState.INACTIVE -> ChildcareAdminBillingProgramsProgramState.INACTIVE
                    BillingProgramState.DRAFT -> ChildcareAdminBillingProgramsProgramState.DRAFT
                    BillingProgramState.ENDED -> ChildcareAdminBillingProgramsProgramState.ENDED
                },
                nextTrigger = it.schedule.next?.format(
                    DateTimeFormatter.ofLocalizedDate(
                        FormatStyle.LONG
                    )
                ),
                period = when (it.schedule) {
                    is WeeklySchedule -> context.getString(R.string.billing_program_edit_schedule_frequency_weekly)

                    is BiWeeklySchedule -> context.getString(R.string.billing_program_edit_schedule_frequency_biweekly)

                    is MonthlySchedule -> context.getString(R.string.billing_program_edit_schedule_frequency_monthly)

                    is BiMonthlySchedule -> context.getString(R.string.billing_program_edit_schedule_frequency_bimonthly)
                },
                warning = if (it.state == BillingProgramState.ACTIVE && it.kids.isEmpty())
                    context.getString(R.string.billing_program_edit_children_warning_no_kids)
                else
                    null
            )
        }
    }
}
