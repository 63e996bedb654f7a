/*
 * Provides a fixed base for home-screen previews that never contacts a server. It pins the screen
 * to the admin home entry and the childcare id to 1. It starts the childcare list empty and the
 * full-screen view as null, and makes selection and kiosk navigation do nothing. Each subclass
 * supplies the rest of IChildcareHomeViewModel, such as the privilege flags, onboarding and
 * information states.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareInformation

/**
 * Static preview base of the childcare admin home view model
 */
abstract class PreviewChildcareHomeViewModel: APreviewChildcareAdminLayoutViewModel(), IChildcareHomeViewModel, IChildcareInformation {
    override val screen = ChildcareAdminMenuScreen.ADMIN_HOME
    override val childcareId: Long = 1L
    /**
     * Returns a lambda that yields null, not null itself.
     */
    override fun unreadNotifications() = { null }
    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {}
    override val childcares: State<List<ChildcareHomeViewChildcare>> = mutableStateOf(listOf())
    override val fullScreenView: MutableState<FrameLayout?> = mutableStateOf(null)
    override fun goToRoomsSignInKiosk(nav: BCNavController) {}
}
