/*
 * Backs the tablet staff admin screen: the base layout view model receives the STAFF menu entry
 * and the childcare id read from saved state through the injected navigation entry, while HTTP
 * values are delegated to the injected instance. The childcare dropdown part is inert here, with
 * an empty list, a no-op selection and an empty load.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet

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
class ChildcareAdminStaffViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminStaffNav,
    bcHttpValues: BCHttpValues,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase
): AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.STAFF,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IChildcareAdminStaffViewModel, IBCHttpValues by bcHttpValues {
    /**
     * Exposed as read-only State and never assigned here, so the list stays empty.
     */
    override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> =
        mutableStateOf<List<IChildcareDropdownViewModel.ViewChildcare>>(listOf())
    override val childcareId = nav.extractChildCareId(savedStateHandle)

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // no-op
    }
    override suspend fun loadAsync() { }

    /**
     * Read once at construction: a stored nb becomes no, any other code passes through unchanged,
     * and an unset preference gives en.
     */
    override val language: State<String> = mutableStateOf(BCPreferences.lg?.run { if (this == "nb") "no" else this } ?: "en")
}
