/*
 * Supplies the state for the tablet attendance screen. It reads the childcare id from the
 * navigation arguments in the SavedStateHandle and passes it, with the ATTENDANCE menu entry, to
 * the shared admin layout base. It also exposes a display language and an empty childcare
 * dropdown. Kotlin delegation forwards the HTTP value members to the injected BCHttpValues.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet

import android.content.Context

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle

import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

@HiltViewModel
class ChildcareAdminAttendanceViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminAttendanceNav,
    bcHttpValues: BCHttpValues,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase
) : AChildcareAdminLayoutViewModel(
    applicationContext = applicationContext,
    screen = ChildcareAdminMenuScreen.ATTENDANCE,
    childcareId = nav.extractChildCareId(savedStateHandle),
    userPrivileges = userPrivileges,
    signInKioskConfiguration = signInKioskConfiguration
), IChildcareAdminAttendanceViewModel, IBCHttpValues by bcHttpValues {
    /**
     * This list is always empty and nothing here updates it, so the dropdown has no entries.
     */
    override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(listOf<IChildcareDropdownViewModel.ViewChildcare>())
    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // The attendance screen is bound to a single childcare; selection is ignored.
    }

    /**
     * Read again from the same SavedStateHandle with the same helper used for the base constructor
     * argument, so both hold the same id. It throws at construction if the childcareid argument is
     * missing.
     */
    override val childcareId: Long = nav.extractChildCareId(savedStateHandle)

    /**
     * Computed once at construction from the stored language code: null gives "en", "nb" gives
     * "no", and any other code, such as "fr", passes through unchanged. Nothing here updates the
     * state afterwards.
     */
    override val language: State<String> = mutableStateOf(when (BCPreferences.lg) {
        null -> "en"
        "nb" -> "no"
        else -> BCPreferences.lg!!
    })

    /**
     * Loads nothing, because every value this view model exposes is already set during
     * construction.
     */
    override suspend fun loadAsync() {
    }
}
