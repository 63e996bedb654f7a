/*
 * Collects the flow and drops its values, with collection suspended while the lifecycle is below
 * STARTED.
 */
package com.ralmelor.dc.extensions

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

fun <T> Flow<T>.launchWhenStarted(lifecycleCoroutineScope: LifecycleCoroutineScope) {
    lifecycleCoroutineScope.launchWhenStarted {
        collect()
    }
}
