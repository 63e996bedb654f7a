/*
 * Runs the refine use case from an activity: it launches a coroutine, gets the use case through
 * the Hilt entry point, and passes the result to the callback.
 */
package com.ralmelor.bc.business.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import com.ralmelor.bc.business.IoC
import com.ralmelor.bc.business.ai.model.AiRefine

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.launch

fun ComponentActivity.aiRefine(
    text: String,
    model: String? = null,
    then: (AiRefine) -> Unit,
) {
    // lifecycleScope cancels this coroutine when the activity is destroyed, so the callback may
    // then never run.
    lifecycleScope.launch {
        val airuc =
            EntryPointAccessors
                .fromApplication(
                    this@aiRefine,
                    IoC.BusinessEntryPoint::class.java,
                ).aiRefine()

        // The callback runs on lifecycleScope's main dispatcher once the refine call returns.
        then(
            airuc(
                text = text,
                model = model,
            ),
        )
    }
}
