/*
 * Backs the tablet billing screen. Hilt builds it with the childcare id read from the navigation
 * arguments. That id, the billing-programs menu entry and the privilege and sign-in kiosk use
 * cases go to the shared admin layout base class. Every IBCHttpValues member is forwarded to the
 * injected bcHttpValues.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet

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
class ChildcareAdminBillingViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminBillingNav,
    bcHttpValues: BCHttpValues,

    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase,
) : AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.PARENT_BILLING_BILLING_PROGRAMS,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IChildcareAdminBillingViewModel, IBCHttpValues by bcHttpValues {
    /**
     * Starts as an empty list and is exposed only through the read-only State type.
     */
    override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> =
        mutableStateOf<List<IChildcareDropdownViewModel.ViewChildcare>>(emptyList())
    /**
     * Read a second time from the same SavedStateHandle as the id passed to the base class, so
     * both hold the same value. Construction throws IllegalStateException when the argument is
     * absent.
     */
    override val childcareId = nav.extractChildCareId(savedStateHandle)

    // Norwegian Bokmål ("nb") is served as "no"; defaults to English when no language is set
    override val language: State<String> = mutableStateOf<String>(BCPreferences.lg.let {
        // Evaluated once, when the model is constructed, so a later change to BCPreferences.lg
        // does not reach this State.
        if (it == "nb") "no" else it ?: "en"
    })

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
    }

    override suspend fun loadAsync() {

    }
}
