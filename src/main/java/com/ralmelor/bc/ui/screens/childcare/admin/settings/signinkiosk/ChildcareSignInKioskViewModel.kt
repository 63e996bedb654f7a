/*
 * Backs the admin screen for one childcare's sign-in kiosk settings by holding each setting in
 * Compose state that the screen reads and writes. loadSignInConfiguration fills those states from
 * the get use case. Each update method then follows the same path: it sets the state at once,
 * calls its use case, and passes the result to manageSignInKioskErrors. If that reports failure,
 * the method restores the previous value. Message saves are debounced, so a newer call cancels a
 * pending one. Rolling back the message text relies on signInKiosk, which only a successful load
 * sets.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdateAuthorizeParentsToConnectManuallyUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdatePinCodeForTeachersUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdatePinCodeSignInForParentsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdateShowMessageOnSignInUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdateTouchlessSignInUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.unknownErrorDefaultBehaviour
import com.ralmelor.bc.utils.MyContextWrapper

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareSignInKioskViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getSignInKiosk: SIKGetSignInKioskUseCase,
    private val updatePinCodeForTeachers: SIKUpdatePinCodeForTeachersUseCase,
    private val updateRequestSignatureBeforeSignInOrSignOut:
        SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase,
    private val updateAuthorizeParentsToConnectManually:
        SIKUpdateAuthorizeParentsToConnectManuallyUseCase,
    private val updateShowMessageOnSignIn: SIKUpdateShowMessageOnSignInUseCase,
    private val updatePinCodeSignInForParents: SIKUpdatePinCodeSignInForParentsUseCase,
    private val updateTouchlessSignIn: SIKUpdateTouchlessSignInUseCase,
    nav: ScreenChildcareSignInKioskConfigurationNav,
) : ViewModel(), IChildcareSignInKioskViewModel {

    // This is a getter, so it wraps the application context again on every access. Each error
    // string is resolved through MyContextWrapper.wrap at the moment it is built.
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    // Only loadSignInConfiguration assigns this, and only when the use case returns non-null. The
    // save methods never refresh it. Reading it before a successful load throws, which is why the
    // message rollback checks isInitialized first.
    lateinit var signInKiosk: SignInKioskConfiguration
    // Read once from the saved state when the ViewModel is built. Every use case call in this
    // class is scoped to this id.
    override val childcareId: Long = nav.extractchildCareId(savedStateHandle)

    override val pincodeForTeachers = mutableStateOf(false)
    override val requestSignatureBeforeSignInOrSignOut = mutableStateOf(false)
    override val authorizeParentsToConnectManually = mutableStateOf(false)
    override val showMessageOnSignIn = mutableStateOf(false)
    override val showMessageOnSignInMessage = TextFieldValueHolder()
    override val pinCodeSignInForParents = mutableStateOf(false)
    // Stays null until a load supplies a kind. The rollback in updatePinCodeSignInForParents
    // derives the on/off state from whether this kind was null.
    override val pinCodeSignInForParentsKind =
        mutableStateOf<ParentsPinCodeConfiguration.ParentsPinCodeKind?>(null)
    override val touchlessSignIn = mutableStateOf(false)
    // Like the parents kind, null here is read back as "inactive" when a touchless update fails
    // and rolls back.
    override val touchlessSignInKind =
        mutableStateOf<TouchlessSignInConfiguration.TouchlessSignInKind?>(null)

    // Holds the pending debounced message save, if any. Each call to updateShowMessageOnSignIn
    // replaces it after cancelling the previous one.
    private var updateMessageSignInJob: Deferred<Unit>? = null

    // When the use case returns null, every state keeps its current value and signInKiosk stays
    // uninitialized. Each call launches its own coroutine, so overlapping loads write in whatever
    // order they finish.
    override fun loadSignInConfiguration() {
        viewModelScope.launch {
            getSignInKiosk(childcareId = childcareId)?.let {
                signInKiosk = it

                pincodeForTeachers.value = it.pinCodeForTeachers
                requestSignatureBeforeSignInOrSignOut.value =
                    it.requestSignatureBeforeSignInOrSignOut
                authorizeParentsToConnectManually.value = it.authorizeParentsToConnectManually
                showMessageOnSignIn.value = it.showMessageOnSignInConfiguration.active
                showMessageOnSignInMessage.text.value =
                    TextFieldValue(it.showMessageOnSignInConfiguration.message)
                pinCodeSignInForParents.value = it.parentsPinCodeConfiguration.active
                pinCodeSignInForParentsKind.value = it.parentsPinCodeConfiguration.kind
                touchlessSignIn.value = it.touchlessSignInConfiguration.active
                touchlessSignInKind.value = it.touchlessSignInConfiguration.kind
            }
        }
    }

    override fun updatePinCodeForTeachers(active: Boolean) {
        viewModelScope.launch {
            // Captured before the optimistic write so a failed save can restore it. For example,
            // if the state is false and the user turns it on, a failed save sets it back to false.
            val previousActive = pincodeForTeachers.value
            pincodeForTeachers.value = active
            // This resolves to the injected use case's invoke, not to this method, because this
            // method has no childcareId parameter.
            val result = updatePinCodeForTeachers(childcareId = childcareId, active = active)
            val isSuccess =
                result
                    .manageSignInKioskErrors {
                        context.getString(
                            R.string.adminchildcare_signinkiosk_error_teachers_pincode
                        )
                    }
            if (!isSuccess) {
                pincodeForTeachers.value = previousActive
            }
        }
    }

    override fun updateRequestSignatureBeforeSignInOrSignOut(active: Boolean) {
        viewModelScope.launch {
            val previousActive = requestSignatureBeforeSignInOrSignOut.value
            requestSignatureBeforeSignInOrSignOut.value = active
            val result =
                updateRequestSignatureBeforeSignInOrSignOut(
                    childcareId = childcareId,
                    active = active,
                )
            val isSuccess =
                result
                    .manageSignInKioskErrors {
                        context.getString(
                            R.string.adminchildcare_signinkiosk_error_request_signature
                        )
                    }
            if (!isSuccess) {
                requestSignatureBeforeSignInOrSignOut.value = previousActive
            }
        }
    }

    override fun updateAuthorizeParentsToConnectManually(active: Boolean) {
        viewModelScope.launch {
            val previousActive = authorizeParentsToConnectManually.value
            authorizeParentsToConnectManually.value = active
            // The two arguments make this call resolve to the use case property, not to the
            // one-parameter method it runs inside.
            val result = updateAuthorizeParentsToConnectManually(childcareId = childcareId, active)
            val isSuccess =
                result
                    .manageSignInKioskErrors {
                        context.getString(
                            R.string.adminchildcare_signinkiosk_error_manual_signin
                        )
                    }
            if (!isSuccess) {
                authorizeParentsToConnectManually.value = previousActive
            }
        }
    }

    // The switch state changes synchronously, before any coroutine starts, so the UI reflects the
    // toggle immediately. The text field is not touched here, because the caller supplies the
    // message.
    override fun updateShowMessageOnSignIn(active: Boolean, message: String, debounce: Long) {
        val previousActive = showMessageOnSignIn.value
        showMessageOnSignIn.value = active

        viewModelScope.launch {
            // Debounce: drop the pending update before scheduling a new one
            updateMessageSignInJob?.cancelAndJoin()
            // async is used only to keep a cancellable handle; its Deferred is never awaited.
            updateMessageSignInJob =
                async {
                    // delay is cancellable, so a newer call during the wait drops this save before
                    // the use case is ever invoked.
                    delay(debounce)
                    val result =
                        updateShowMessageOnSignIn(
                            childcareId = childcareId,
                            active = active,
                            message = message,
                        )
                    val isSuccess =
                        result
                            .manageSignInKioskErrors {
                                context.getString(
                                    R.string.adminchildcare_signinkiosk_error_signin_message
                                )
                            }
                    if (!isSuccess) {
                        showMessageOnSignIn.value = previousActive
                        // The text goes back to the message from the configuration last read by
                        // loadSignInConfiguration, if any. Successful saves here never refresh
                        // signInKiosk, so this may be older than the last saved message.
                        if (::signInKiosk.isInitialized) {
                            showMessageOnSignInMessage.text.value =
                                TextFieldValue(signInKiosk.showMessageOnSignInConfiguration.message)
                        }
                    }
                }
        }
    }

    override fun updateTouchlessSignIn(
        active: Boolean,
        kind: TouchlessSignInConfiguration.TouchlessSignInKind?,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            // Only the kind is kept for rollback. On failure the active flag is rebuilt from it:
            // if the previous kind was null and the user chose active with some kind, both return
            // to null and false.
            val previousKind = touchlessSignInKind.value
            touchlessSignIn.value = active
            touchlessSignInKind.value = kind
            val result =
                updateTouchlessSignIn(
                    childcareId = childcareId,
                    setActive = active,
                    newKind = kind,
                )
            val isSuccess =
                result
                    .manageSignInKioskErrors {
                        context.getString(
                            R.string.adminchildcare_signinkiosk_error_touchless_signin
                        )
                    }
            if (!isSuccess) {
                touchlessSignInKind.value = previousKind
                touchlessSignIn.value = previousKind != null
            } else {
                // Short pause before notifying success
                delay(500)
                onSuccess()
            }
        }
    }

    // Follows the same optimistic update and kind-based rollback as updateTouchlessSignIn, applied
    // to the parents PIN code states.
    override fun updatePinCodeSignInForParents(
        active: Boolean,
        kind: ParentsPinCodeConfiguration.ParentsPinCodeKind?,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            val previousKind = pinCodeSignInForParentsKind.value
            pinCodeSignInForParents.value = active
            pinCodeSignInForParentsKind.value = kind
            val result =
                updatePinCodeSignInForParents(
                    childcareId = childcareId,
                    setActive = active,
                    newKind = kind,
                )
            val isSuccess =
                result
                    .manageSignInKioskErrors {
                        context.getString(
                            R.string.adminchildcare_signinkiosk_error_pin_code_parents_configuration
                        )
                    }
            if (!isSuccess) {
                pinCodeSignInForParentsKind.value = previousKind
                pinCodeSignInForParents.value = previousKind != null
            } else {
                // Short pause before notifying success
                delay(500)
                onSuccess()
            }
        }
    }

    // Returns whatever manageErrors reports, and every caller treats true as success. The message
    // lambda sits inside the manageErrors handler, so the localized string is only built when that
    // handler runs.
    private fun Result<*>.manageSignInKioskErrors(unknownError: () -> String): Boolean =
        manageErrors { unknownErrorDefaultBehaviour(context, unknownError()) }
}
