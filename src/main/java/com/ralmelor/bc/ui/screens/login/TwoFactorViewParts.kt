package com.ralmelor.bc.ui.screens.login

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * The pieces of the 2FA card (TwoFactorView.kt): the code field's frame, its buttons' labels and
 * actions.
 */

/** Frames the code field; an error outlines it and shows the model's message under it. */
@Composable
internal fun codeFieldDecoration(model: ITwoFactorViewModel, innerTextField: @Composable () -> Unit) {
    val error = model.code.isError.value
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .width(160.dp)
                .border(1.dp, if (error) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outline, RoundedCornerShape(5.dp))
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            innerTextField()
        }
        val message = model.code.supportingText.value
        if (error && message != null)
            BCText(message, color = MaterialTheme.colorScheme.error)
    }
}

/** Sends the typed code for this login. */
internal fun saveCode(model: ITwoFactorViewModel, login: String, onSuccess: () -> Unit) {
    model.send(login, onSuccess)
}

/** Asks the server to send the code of this 2FA request again. */
internal fun sendCode(model: ITwoFactorViewModel, id: String) {
    model.resend(id)
}

@Composable
internal fun saveLabel() {
    BCText(stringResource(R.string.twofa_validate))
}

@Composable
internal fun sendLabel() {
    BCText(stringResource(R.string.twofa_resend))
}

@Composable
internal fun previewLabel() {
    BCText(stringResource(R.string.twofa_enter_verification_code))
}
