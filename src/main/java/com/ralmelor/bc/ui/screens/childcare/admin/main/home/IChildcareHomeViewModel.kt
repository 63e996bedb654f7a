package com.ralmelor.bc.ui.screens.childcare.admin.main.home

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareInformation

/**
 * Interface for the view models of the childcare admin home screen.
 *
 * A preview implementation does not interact with the server.
 */
interface IChildcareHomeViewModel: IChildcareAdminLayoutViewModelTemp, IChildcareDropdownViewModel, IChildcareInformation {
    /**
     * Narrows the element type to ChildcareHomeViewChildcare; this override is allowed because
     * State is covariant.
     */
    override val childcares: State<List<ChildcareHomeViewChildcare>>
    /**
     * Nullable here, but implementations may expose a non-null State, as the previews do.
     */
    val onboarding: State<ChildcareHomeOnboarding?>

    /** Whether the user has privileges on the calendar */
    val hasPrivilegeOnCalendar: State<Boolean>
    /** Whether the user has privileges on the rooms */
    val hasPrivilegeOnRooms: State<Boolean>
    /** Whether the user has privileges to set up the account */
    val hasPrivilegeSetupAccount: State<Boolean>
    /** Whether the user has privileges on billing */
    val hasPrivilegeBilling: State<Boolean>
    /** Whether the user has privileges on the childcare settings */
    val hasPrivilegeChildcareSettings: State<Boolean>

    val hasPrivilegeAttendance: State<Boolean>
    /**
     * This is the only mutable member, so callers can set a view or reset it to null.
     */
    val fullScreenView: MutableState<FrameLayout?>

    fun goToRoomsSignInKiosk(nav: BCNavController)
}
