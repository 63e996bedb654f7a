package com.ralmelor.bc.ui.theme.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A text button labelled with the string resKey, with a back arrow before it (isBackNav) or a
 * forward arrow after it.
 */
@Composable
fun NavigationButton(resKey: Int, isBackNav: Boolean = false, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        if (isBackNav) Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        BCText(stringResource(resKey))
        if (!isBackNav) Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
    }
}
