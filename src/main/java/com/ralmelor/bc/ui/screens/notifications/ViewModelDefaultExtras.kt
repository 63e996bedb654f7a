/*
 * Supplies view model creation extras, using the given producer's result when one exists and
 * otherwise the activity's default extras.
 */
package com.ralmelor.bc.ui.screens.notifications

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelDefaultExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
