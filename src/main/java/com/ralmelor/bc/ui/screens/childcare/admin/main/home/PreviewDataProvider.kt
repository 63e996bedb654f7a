/*
 * Supplies three fixed IChildcareHomeViewModel instances to the theming preview provider. Each one
 * is an anonymous subclass of PreviewChildcareHomeViewModel that overrides only the states it
 * needs. The cases vary the privileges, onboarding step, childcare list and information message.
 * This lets the same screen be shown with all flags on and a note, all flags on with no note, and
 * all flags off with a warning. Every value is a constant wrapped in mutableStateOf, so nothing
 * changes unless the screen writes to it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationAction
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationLevel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import java.util.Currency

/**
 * Typed on the interface, so the provider's entries can be any implementation of it.
 */
class PreviewDataProvider: DCThemingPreviewDataProvider<IChildcareHomeViewModel>() {
    /**
     * There is one entry per scenario, and the comments above each object describe them; to add a
     * case, append another anonymous subclass here.
     */
    override fun data() = listOf(
        // "Your Rooms" onboarding that needs action, with an information message
        object: PreviewChildcareHomeViewModel() {
            // Overrides the base id of 1 with 2, the value all three cases use.
            override val childcareId = 2L
            // True here and false in the second case, while the third case keeps whatever it
            // inherits.
            override val signInKioskAvailable: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeOnCalendar: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeOnRooms: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeSetupAccount: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeBilling: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeChildcareSettings: State<Boolean> = mutableStateOf(true)
            // Without a declared type this infers MutableState<Boolean>, which still satisfies the
            // State<Boolean> required by the interface.
            override val hasPrivilegeAttendance = mutableStateOf(true)
            // Narrowed to a non-null State, which is allowed because Compose's State is covariant
            // in its value type.
            override val childcareInformation: State<ChildcareInformation> = mutableStateOf(
                ChildcareInformation(
                    message = "This is a message about the childcare",
                    level = ChildcareInformationLevel.INFORMATION,
                    action = ChildcareInformationAction.VIEW_ACCOUNT,
                )
            )
            // Also narrowed to non-null; every case here passes null for the first two constructor
            // arguments.
            override val onboarding: State<ChildcareHomeOnboarding> = mutableStateOf(
                ChildcareHomeOnboarding(null, null, "Your Rooms", true)
            )
        },
        // "Access Demo Room" onboarding with two childcares and no information message
        object: PreviewChildcareHomeViewModel() {
            // Two entries whose third argument is a state set to true for the first and false for
            // the second; both use id 1 and USD.
            override val childcares: State<List<ChildcareHomeViewChildcare>> = mutableStateOf(listOf(
                ChildcareHomeViewChildcare(1, "My Childcare", mutableStateOf(true), Currency.getInstance("USD")),
                ChildcareHomeViewChildcare(1, "My Other Childcare", mutableStateOf(false), Currency.getInstance("USD")),
            ))
            override val childcareId = 2L
            override val signInKioskAvailable: State<Boolean> = mutableStateOf(false)
            override val hasPrivilegeOnCalendar: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeOnRooms: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeSetupAccount: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeBilling: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeChildcareSettings: State<Boolean> = mutableStateOf(true)
            override val hasPrivilegeAttendance: State<Boolean> = mutableStateOf(true)
            // Kept nullable and set to null, which gives the case with no information message.
            override val childcareInformation: State<ChildcareInformation?> = mutableStateOf(null)
            override val onboarding: State<ChildcareHomeOnboarding> = mutableStateOf(
                ChildcareHomeOnboarding(null, null, "Access Demo Room", false)
            )
        },
        // Two childcares, no privileges and an overdue payment warning
        object: PreviewChildcareHomeViewModel() {
            override val childcares: State<List<ChildcareHomeViewChildcare>> = mutableStateOf(listOf(
                ChildcareHomeViewChildcare(1, "My Childcare", mutableStateOf(true), Currency.getInstance("USD")),
                ChildcareHomeViewChildcare(1, "My Other Childcare", mutableStateOf(false), Currency.getInstance("USD")),
            ))
            override val childcareId = 2L
            // Every privilege flag is false, unlike the two cases above.
            override val hasPrivilegeOnCalendar: State<Boolean> = mutableStateOf(false)
            override val hasPrivilegeOnRooms: State<Boolean> = mutableStateOf(false)
            override val hasPrivilegeSetupAccount: State<Boolean> = mutableStateOf(false)
            override val hasPrivilegeBilling: State<Boolean> = mutableStateOf(false)
            override val hasPrivilegeChildcareSettings: State<Boolean> = mutableStateOf(false)
            override val hasPrivilegeAttendance = mutableStateOf(false)
            // Same action as the first case, but with warning level instead of information.
            override val childcareInformation: State<ChildcareInformation> = mutableStateOf(
                ChildcareInformation(
                    message = "Your Payment is Overdue",
                    level = ChildcareInformationLevel.WARNING,
                    action = ChildcareInformationAction.VIEW_ACCOUNT,
                )
            )
            // Same onboarding and childcare list as the second case; what differs is the
            // privileges, the message and the kiosk flag, which is left unset.
            override val onboarding: State<ChildcareHomeOnboarding> = mutableStateOf(
                ChildcareHomeOnboarding(null, null, "Access Demo Room", false)
            )
        }
    )
}
