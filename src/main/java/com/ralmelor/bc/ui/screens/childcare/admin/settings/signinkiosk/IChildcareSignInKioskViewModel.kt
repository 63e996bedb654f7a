/*
 * Defines the contract behind the sign-in kiosk settings screen. Each setting is exposed as a
 * Compose State for the UI to observe, and each has a matching update method.
 * loadSignInConfiguration is the entry point for filling these states. The touchless and parents'
 * pin-code updates take a nullable kind alongside the on/off flag, plus an onSuccess callback that
 * defaults to doing nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk

import androidx.compose.runtime.State
import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration
import com.ralmelor.bc.ui.TextFieldValueHolder

interface IChildcareSignInKioskViewModel {

    val childcareId: Long

    // Touchless
    val touchlessSignIn: State<Boolean>
    val touchlessSignInKind: State<TouchlessSignInConfiguration.TouchlessSignInKind?>

    val pincodeForTeachers: State<Boolean>

    // ParentsPinCode
    val pinCodeSignInForParents: State<Boolean>
    val pinCodeSignInForParentsKind: State<ParentsPinCodeConfiguration.ParentsPinCodeKind?>

    val authorizeParentsToConnectManually: State<Boolean>

    // Sign Parameters
    val requestSignatureBeforeSignInOrSignOut: State<Boolean>
    val showMessageOnSignIn: State<Boolean>
    /**
     * Unlike the other settings, the message text sits in a TextFieldValueHolder rather than a
     * State, and it is paired with the showMessageOnSignIn flag.
     */
    val showMessageOnSignInMessage: TextFieldValueHolder

    fun loadSignInConfiguration()

    fun updateTouchlessSignIn(
        active: Boolean,
        kind: TouchlessSignInConfiguration.TouchlessSignInKind?,
        onSuccess: () -> Unit = {}
    )

    fun updatePinCodeForTeachers(active: Boolean)

    fun updatePinCodeSignInForParents(
        active: Boolean,
        kind: ParentsPinCodeConfiguration.ParentsPinCodeKind?,
        onSuccess: () -> Unit = {}
    )

    fun updateAuthorizeParentsToConnectManually(active: Boolean)

    // Sign Parameters
    fun updateRequestSignatureBeforeSignInOrSignOut(active: Boolean)

    /**
     * Both the flag and the message travel together in one call; debounce defaults to 2000, and
     * each implementation decides how it uses that value.
     */
    fun updateShowMessageOnSignIn(active: Boolean, message: String, debounce: Long = 2000)
}
