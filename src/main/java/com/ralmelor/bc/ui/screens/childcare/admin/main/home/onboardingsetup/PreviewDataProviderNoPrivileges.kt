/*
 * Provides a preview view model in which all five privilege flags are false, checkboxes are hidden
 * and every onboarding field is false. It pairs with the all-privileges preview, and the base
 * class supplies no-op actions and an empty room list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class PreviewDataProviderNoPrivileges : PreviewSetupAccountViewModel() {
    override val displayCheckboxes: State<Boolean> = mutableStateOf(false)
    override val onboarding: State<SetupAccountViewModel.ChildcareHomeOnboarding> = mutableStateOf(
        SetupAccountViewModel.ChildcareHomeOnboarding(false, false, false, false, false, false, false),
    )

    /**
     * With every flag false, each privilege check in the view takes its denied branch in this
     * preview.
     */
    override val hasPrivilegeOnChildren: MutableState<Boolean> = mutableStateOf(false)
    override val hasPrivilegeOnParents: MutableState<Boolean> = mutableStateOf(false)
    override val hasPrivilegeOnRooms: MutableState<Boolean> = mutableStateOf(false)
    override val hasPrivilegeOnSignInKiosk: MutableState<Boolean> = mutableStateOf(false)
    override val hasPrivilegeOnTeachers: MutableState<Boolean> = mutableStateOf(false)

}
