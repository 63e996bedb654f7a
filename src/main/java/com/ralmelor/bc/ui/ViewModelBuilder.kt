/*
 * Gets activity-scoped view models built by a lambda, and launches coroutines in a view model's
 * scope. One launcher logs out on a login failure, and the other sets a loading flag around the
 * work.
 */
package com.ralmelor.bc.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.repository.NotLoggedInException
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

inline fun <reified A : ComponentActivity, reified VM : ViewModel> A?.createVM(noinline vm: (A) -> VM): VM {
    // A null receiver throws IllegalArgumentException here, before any factory or provider is
    // made.
    requireNotNull(this) { "You can only access the viewModel after onActivityCreated()" }
    val factory = ViewModelFactory(this, VM::class.java, vm)
    val provider = ViewModelProvider(this, factory)
    return provider[VM::class.java]
}

fun ViewModel.safeLaunch(nav: BCNavController, action: suspend (CoroutineScope.() -> Unit)): Job {
    val job = viewModelScope.launch {
        action()
    }

    // Logs out only when the job ends with a throwable whose cause is NotLoggedInException. The
    // throwable itself is not checked.
    job.invokeOnCompletion { e ->
        if (e != null && e.cause != null && e.cause is NotLoggedInException)
            nav.logout()

    }

    return job
}

fun ViewModel.launchLoading(loader: MutableState<Boolean>, action: suspend (CoroutineScope.() -> Unit)): Job {
    return viewModelScope.launch {
        loader.value = true
        try {
            action()
        } catch (e: Throwable) {
            BCUtils.log(Level.SEVERE, e.message ?: e.stackTraceToString())
        }
        loader.value = false
    }
}
