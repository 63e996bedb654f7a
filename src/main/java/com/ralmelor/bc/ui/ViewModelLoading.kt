package com.ralmelor.bc.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * launchLoading called with the view model as its first argument: runs the action in the view
 * model's scope with the loader on; a failure is logged, and the loader goes off either way (as
 * ViewModel.launchLoading in ViewModelBuilder.kt).
 */
fun launchLoading(viewModel: ViewModel, loader: MutableState<Boolean>, action: suspend (CoroutineScope.() -> Unit)): Job {
    return viewModel.viewModelScope.launch {
        loader.value = true
        try {
            action()
        } catch (e: Throwable) {
            BCUtils.log(Level.SEVERE, e.message ?: e.stackTraceToString())
        }
        loader.value = false
    }
}
