/*
 * Converts an HTTP-layer result into a Result, mapping an OK body through map and logging each
 * error case. Backend errors are split by status code into labelled or global failures.
 */
package com.ralmelor.bc.dao

import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.HttpRalmelorError
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level

fun <I,O> HttpResult<I>.toResult(map: (I) -> O): Result<O> =
    when(this) {
        is HttpOk -> Success(map(this.body))
        is HttpRalmelorError -> {
            // Status 500 or above becomes a GlobalFailure, so no label handler can match it: a 503
            // reaches unknownError, while a 404 keeps its label.
            if(this.statusCode >= 500) {
                BCUtils.log(Level.SEVERE, "Severe failure from backend: ${this.message.label} ${this.message.description}")
                GlobalFailure(Throwable("Severe failure from backend: ${this.message.label} ${this.message.description}"))
            } else {
                BCUtils.log(Level.INFO, "Error from backend: ${this.message.label} ${this.message.description}")
                // A null label is replaced so RalmelorError always receives a non-null label.
                RalmelorFailure(RalmelorError(this.message.label ?: "", this.message.description))
            }
        }
        is HttpGlobalError -> {
            BCUtils.log(Level.SEVERE, this.error.message, this.error)
            GlobalFailure(this.error)
        }
    }
