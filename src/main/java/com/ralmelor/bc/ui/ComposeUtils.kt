package com.ralmelor.bc.ui

import android.util.Patterns
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * The string resource id, formatted with formatArgs. A single Array argument is spread, so
 * string(id, arrayOf(a, b)) formats like string(id, a, b).
 */
@Composable
@ReadOnlyComposable
fun string(@StringRes id: Int, vararg formatArgs: Any): String {
    val args = (formatArgs.singleOrNull() as? Array<*>)?.filterNotNull()?.toTypedArray() ?: formatArgs
    return if (args.isEmpty()) stringResource(id) else stringResource(id, *args)
}

/**
 * Runs action each time the screen's lifecycle reaches ON_RESUME, including the first time.
 */
@Composable
fun OnResume(action: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentAction = rememberUpdatedState(action)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) currentAction.value()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
