/*
 * Backs the tablet enrollment admin screen. It hands the base layout view model the enrollment
 * menu entry and the childcare id read through the enrollment navigation object. It forwards every
 * HTTP value member to the injected BCHttpValues and exposes a childcare list and a display
 * language as Compose state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet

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
class ChildcareAdminEnrollmentViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminEnrollmentNav,
    bcHttpValues: BCHttpValues,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase
) : AChildcareAdminLayoutViewModel(
    applicationContext = applicationContext,
    screen = ChildcareAdminMenuScreen.ENROLLMENT,
    childcareId = nav.extractChildCareId(savedStateHandle),
    userPrivileges = userPrivileges,
    signInKioskConfiguration = signInKioskConfiguration
), IChildcareAdminEnrollmentViewModel, IBCHttpValues by bcHttpValues {

    /**
     * Starts as an empty list, and the read-only State type keeps callers from replacing it.
     */
    override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> =
        mutableStateOf(listOf<IChildcareDropdownViewModel.ViewChildcare>())

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {

    }


    /**
     * Reads the saved-state id a second time, apart from the value already passed to the base
     * class.
     */
    override val childcareId: Long = nav.extractChildCareId(savedStateHandle)

    /**
     * Set once at construction, so later preference changes do not update it. For example, lg "nb"
     * becomes "no", "de" stays "de", and a missing value falls back to "en".
     */
    override val language: State<String> =
        mutableStateOf(BCPreferences.lg?.let {
            when (it) {
                "nb" -> "no"
                else -> it
            }
        } ?: "en")

    override suspend fun loadAsync() {

    }

}
