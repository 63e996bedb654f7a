/*
 * Creates view models for a ViewModelProvider by calling the supplied lambda with the held
 * activity, but only for requested classes that vmCls can be assigned to.
 */
package com.ralmelor.bc.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<A: ComponentActivity, VM : ViewModel>(
    private val activity: A,
    private val vmCls: Class<VM>,
    private val vm: (A) -> VM
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(vmCls)) {
            @Suppress("UNCHECKED_CAST")
            return vm(activity) as T
        }
        // Any requested class that vmCls cannot be assigned to ends here.
        throw IllegalArgumentException("Unable to construct ViewModel")
    }
}
