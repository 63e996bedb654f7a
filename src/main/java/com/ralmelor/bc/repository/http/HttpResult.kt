/*
 * Result of HttpClient calls; onHttpOk runs its callback only on success and returns the same
 * result for chaining.
 */
package com.ralmelor.bc.repository.http

import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level

sealed interface HttpResult<E> {

    fun onHttpOk(l: (HttpOk<E>) -> Unit) = apply {
        if (this is HttpOk) {
            l(this)
        }
    }

    fun getOrNull() =
        when (this) {
            is HttpOk -> {
                body
            }
            is HttpRalmelorError -> {
                // Both error kinds are logged at WARNING and mapped to null, like a null success
                // body.
                BCUtils.log(Level.WARNING, "${message.label} ${message.description ?: ""}")
                null
            }
            is HttpGlobalError -> {
                BCUtils.log(Level.WARNING, error.message, error)
                null
            }
        }

}
