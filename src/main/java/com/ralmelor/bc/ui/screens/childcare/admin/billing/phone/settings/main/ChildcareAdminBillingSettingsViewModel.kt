/*
 * Backs the billing settings screen by keeping a list of childcares the user may bill for,
 * tracking which one is selected and deciding whether the bank account section shows. loadAsync
 * fills the list once, sorted by name, then loads settings for the current id. Choosing a
 * childcare updates every selected flag and reloads through the inherited load. The route's
 * childcare id is used until a list entry is selected.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel.ViewChildcare
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminBillingSettingsViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareAdminBillingSettingsNav,
    private val getChildcares: GetChildcaresUseCase,
    private val getChildcareSettings: GetChildcareSettingsUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase,
) : AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.PARENT_BILLING_SETTINGS,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IChildcareAdminBillingSettingsViewModel {
    // Selected childcare in the dropdown, or the one from the route
    override val childcareId: Long
        get() = childcares.value.find { it.selected.value }?.id ?: nav.extractChildCareId(savedStateHandle)

    /**
     * Empty until the first loadAsync. While it is empty, childcareId falls back to the route id.
     */
    override val childcares = mutableStateOf(listOf<ViewChildcare>())
    override val showBankAccount = mutableStateOf(false)

    override fun selectChildcare(childcare: ViewChildcare) {
        // Only the entry whose id matches is marked selected and all others are cleared, so
        // afterwards childcareId resolves to that entry.
        childcares.value.forEach {
            it.selected.value = childcare.id == it.id
        }
        load()
    }

    override suspend fun loadAsync() {
        // The list is fetched only once. Later loads, such as the one after selectChildcare, keep
        // the list and its selection.
        if (childcares.value.isEmpty()) {
            childcares.value = getChildcares(Privilege.ACCESS_PARENT_BILLING)
                .sortedBy { it.name }
                .map {
                    ViewChildcare(
                        id = it.id,
                        name = it.name,
                        selected = mutableStateOf(childcareId == it.id)
                    )
                }
        }
        loadChildcare(childcareId)
    }

    private suspend fun loadChildcare(id: Long) {
        val settings = getChildcareSettings(id)
        // When no settings come back, showBankAccount keeps its previous value, which is false at
        // start.
        settings?.let {
            showBankAccount.value = it.canUseOnlinePayments
        }
    }
}
