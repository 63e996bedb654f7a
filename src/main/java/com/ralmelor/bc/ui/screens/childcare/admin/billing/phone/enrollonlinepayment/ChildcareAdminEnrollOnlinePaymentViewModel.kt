/*
 * Opens the childcare's online payment enrollment page and then leaves the screen. The childcare
 * id comes from the navigation arguments when the view model is built. load fetches the settings
 * in viewModelScope, passes the enrollment URL to the UriHandler, waits, and pops the back stack.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareAdminEnrollOnlinePaymentViewModel @Inject constructor(
    savedState: SavedStateHandle,
    nav: ScreenChildcareAdminEnrollOnlinePaymentNav,
    private val getSettings: GetChildcareSettingsUseCase
) : ViewModel(), IChildcareAdminEnrollOnlinePaymentViewModel {
    override val url: MutableState<String?> = mutableStateOf(null)
    /**
     * Read once at construction, and throws IllegalStateException when the childcareid argument is
     * missing.
     */
    override val childcareId: Long = nav.extractChildCareId(savedState)

    override fun load(nav: BCNavController, uriHandler: UriHandler) {
        viewModelScope.launch {
            val settings = getSettings.invoke(childcareId)
            // If the settings, the enrollment settings or the URL is null, nothing is opened and
            // the screen stays on the back stack.
            settings?.onlinePaymentEnrollmentSettings?.enrollmentURL?.also { url ->
                uriHandler.openUri(url)
                // If the view model is cleared during this one-second wait, the coroutine is
                // cancelled and the pop is skipped.
                delay(1000)
                nav.popBackStack()
            }
        }
    }
}
