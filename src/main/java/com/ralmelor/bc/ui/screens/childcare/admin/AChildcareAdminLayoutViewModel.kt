/*
 * Gives childcare admin screens a shared loading step for the layout contract. `load` runs one
 * coroutine that fetches user privileges, calls the subclass's `loadAsync`, then works out kiosk
 * availability, with `loading` optionally showing progress.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.ui.safeLaunch
import com.ralmelor.bc.utils.MyContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class AChildcareAdminLayoutViewModel(
    protected val applicationContext: Context,
    final override val screen: ChildcareAdminMenuScreen,
    override val childcareId: Long,
    val userPrivileges: GetUserPrivilegesUseCase,
    val signInKioskConfiguration: SIKGetSignInKioskUseCase,
    private val displayLoader: Boolean = true
) : ViewModel(), IChildcareAdminLayoutViewModel {

    final override val privileges: MutableState<UserPrivileges?> = mutableStateOf(null)

    final override val loading: MutableState<Boolean> = mutableStateOf(false)

    override val signInKioskAvailable = mutableStateOf(false)

    /**
     * Wraps the application context anew on every read instead of caching it.
     */
    val context: Context get() = MyContextWrapper.wrap(applicationContext)

    final override fun load(nav: BCNavController?) {
        if (displayLoader) loading.value = true
        // Steps run in order: privileges are set before `loadAsync`, and the loader clears before
        // the kiosk configuration is requested, so the kiosk flag can still be false after loading
        // ends.
        val action: suspend CoroutineScope.() -> Unit = {
            privileges.value = userPrivileges(childcareId)
            loadAsync()
            if (displayLoader) loading.value = false
            // The kiosk is available as soon as one of its sign-in modes is enabled
            signInKioskAvailable.value =
                signInKioskConfiguration(childcareId).let { kioskConfiguration ->
                    kioskConfiguration != null &&
                    (kioskConfiguration.pinCodeForTeachers
                    || kioskConfiguration.parentsPinCodeConfiguration.active
                    || kioskConfiguration.touchlessSignInConfiguration.active)
                }
        }
        // With a navigation controller the action goes through `safeLaunch`; otherwise it runs in
        // `viewModelScope`, which is cancelled when the ViewModel is cleared.
        if (nav != null)
            safeLaunch(nav, action)
        else
            viewModelScope.launch(block = action)
    }

    /**
     * Subclass hook for screen data, called once privileges are set and while any loader is still
     * shown.
     */
    abstract suspend fun loadAsync()
}
