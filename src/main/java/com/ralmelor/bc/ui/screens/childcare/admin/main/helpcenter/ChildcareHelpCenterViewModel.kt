/*
 * Supplies the help-center screen's view model, which Hilt builds on the shared admin layout base.
 * It passes the help-center menu entry and the childcare id that the navigation object reads from
 * saved state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class ChildcareHelpCenterViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareHelpCenterNav,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase
) : AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.HELP_CENTER,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IChildcareHelpCenterViewModel {
    /**
     * Adds no loading work of its own, since the screen's content is the web page shown by the
     * view.
     */
    override suspend fun loadAsync() {}
}
