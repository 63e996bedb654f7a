/*
 * Builds the Compose screen where the user types a two-factor verification code during login. The
 * LoginActivity extension gets a view model scoped to the activity and renders the card into the
 * given ComposeView. The card keeps the code field's text and error flag in that model, and both
 * buttons read loading flags from it. The validate button passes the model, login and onSuccess to
 * saveCode, and the resend button passes the model and id to sendCode.
 */
package com.ralmelor.bc.ui.screens.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.login.LoginActivity
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.NoDataThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen

/**
 * Display the 2FA screen for a specific activity
 */
fun LoginActivity.display2FAScreen(
    view: ComposeView,
    id: String,
    login: String,
    onSuccess: () -> Unit
) {
    // Because the provider is scoped to the activity, showing the screen again on the same
    // activity reuses the same model, including any code already typed.
    val model = ViewModelProvider(this)[TwoFactorViewModel::class.java]
    view.setContent {
        BC_AppTheme {
            // The composable takes login before id, the reverse of this function's parameters, and
            // both are plain Strings, so swapping them would still compile.
            Display2FACodeScreen(model, login, id, onSuccess)
        }
    }
}

/**
 * Card asking for the verification code, with buttons to validate it or send it again
 */
@Composable
private fun Display2FACodeScreen(
    model: ITwoFactorViewModel,
    login: String,
    id: String,
    onSuccess: () -> Unit) {
    // This can be null when no software keyboard controller is available, which is why onDone uses
    // a safe call.
    val keyboard = LocalSoftwareKeyboardController.current
    Card {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AutoSizeText(
                stringResource(R.string.twofa_enter_verification_code),
                modifier = Modifier.padding(vertical = 20.dp),
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium
            )
            BasicTextField(
                value = model.code.text.value,
                onValueChange = {
                    model.code.isError.value = false
                    if (it.text.length <= 6) {
                        // The whole value is stored, so the field's selection is kept along with
                        // the text.
                        model.code.text.value = it
                    }
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboard?.hide()
                    }
                ),
                decorationBox = { innerTextField ->
                    codeFieldDecoration(
                        model,
                        innerTextField
                    )
                }
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Save button
            BCButtonGreen(
                onClick = { saveCode(model, login, onSuccess) },
                text = { saveLabel() },
                isLoading = model.saving
            )
            // Click to send code again
            BCBackgroundButton(
                onClick = { sendCode(model, id) },
                isLoading = model.sending,
                text = { sendLabel() }
            )
        }
    }
}

/**
 * Renders only a label under each theming preview configuration, without building a view model.
 */
@ThemingPreview
@Composable
fun Preview(
    @PreviewParameter(NoDataThemingPreviewDataProvider::class) data: ThemingPreviewData<String>
) = ThemingPreview(data) {
    previewLabel()
}
