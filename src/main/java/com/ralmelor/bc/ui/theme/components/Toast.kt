/*
 * Draws the toast held by the handler provided through LocalToast, then dismisses it two seconds
 * later. A non-null toast value becomes a text bar centred along the bottom of the screen, in
 * error colors when flagged. A changed value restarts the timing effect.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Has no default: reading it without a provider throws an IllegalStateException.
 */
val LocalToast = compositionLocalOf<IToastHandler> {
    error("not initialized")
}

@Composable
fun Toast() {
    val toastHandler = LocalToast.current
    // Nothing is drawn while the value is null.
    toastHandler.toast.value?.let {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Error toasts use the theme's error and onError colors; others use primary and
                // onPrimary.
                Text(
                    text = it.message,
                    modifier = Modifier
                        .background(if (it.error) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary)
                        .padding(10.dp),
                    color = if (it.error) MaterialTheme.colorScheme.onError else MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
    // Keyed on the toast value, so a new toast cancels the old wait and restarts it; an equal
    // ToastData, such as the same message shown twice, keeps the running timer.
    LaunchedEffect(toastHandler.toast.value) {
        // Dismissal sets the key to null, which relaunches the effect; this check stops it from
        // waiting again.
        if (toastHandler.toast.value != null) {
            // Toast disappears after 2 seconds
            delay(2000)
            // With ToastHandler this sets the value to null, hiding the toast.
            toastHandler.dismiss()
        }
    }
}
