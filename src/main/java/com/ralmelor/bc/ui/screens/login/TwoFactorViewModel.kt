/*
 * Backs the two-factor screen, which binds to code, saving and sending. send validates the code
 * length locally, then verifies it for the given login. Either failure writes isError and
 * supportingText on code. resend raises sending around the request. Error text comes from a
 * wrapped application context.
 */
package com.ralmelor.bc.ui.screens.login

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.user.Resend2FAUseCase
import com.ralmelor.bc.business.user.Verify2FAUseCase
import com.ralmelor.bc.business.user.model.AuthenticationFailure
import com.ralmelor.bc.business.user.model.AuthenticationSuccess
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class TwoFactorViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    val verify: Verify2FAUseCase,
    val resend2fa: Resend2FAUseCase
) : ViewModel(), ITwoFactorViewModel {

    override val code = TextFieldValueHolder()
    override val saving = mutableStateOf(false)
    override val sending = mutableStateOf(false)

    /**
     * Rewraps the application context on every read, so each error message is looked up through
     * MyContextWrapper when it is set.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    override fun send(login: String, onSuccess: () -> Unit) {
        // Only the trimmed length is checked, but the untrimmed text goes to verify; for example,
        // "12345 " trims to 5 characters and is rejected without a call.
        if (code.text.value.text.trim().length < 6) {
            code.isError.value = true
            code.supportingText.value =
                context.getString(R.string.twofa_error_code_too_small)
        } else {
            launchLoading(this, saving) {
                when (val authentication = verify(login, code.text.value.text)) {
                    AuthenticationFailure -> {
                        code.isError.value = true
                        code.supportingText.value =
                            context.getString(R.string.twofa_error_code_incorrect)
                    }

                    is AuthenticationSuccess -> {
                        onSuccess()
                    }
                }
            }
        }
    }

    override fun resend(id: String) {
        viewModelScope.launch {
            sending.value = true
            resend2fa(id)
            // Holds sending true for one more second after resend2fa returns.
            delay(1000L)
            sending.value = false
        }
    }
}
