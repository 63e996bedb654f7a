/*
 * Supplies fixed state for the layout contract with no ViewModel and no loading: privileges stay
 * null, `loading` stays false and the kiosk shows as available.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.business.user.model.UserPrivileges

abstract class APreviewChildcareAdminLayoutViewModel: IChildcareAdminLayoutViewModel {

    override val signInKioskAvailable: State<Boolean> = mutableStateOf(true)

    final override val privileges: MutableState<UserPrivileges?> = mutableStateOf(null)

    final override val loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Does nothing, so every state keeps its initial value.
     */
    final override fun load(nav: BCNavController?) {

    }
}
