/*
 * Models an operation outcome as a Success or one of two failure kinds, labelled RalmelorFailure
 * or Throwable-based GlobalFailure. The callback methods run their action only for the matching
 * outcome and return the same Result, so calls can be chained. manageErrors sends a labelled
 * failure to the handler registered for its label. It logs unmatched and Throwable failures and
 * passes them to an unknown-error callback, then reports whether the outcome was a success.
 */
package com.ralmelor.bc.dao

import android.content.Context
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.unknownErrorDefaultBehaviour
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level

sealed interface Result<E> {
    fun onSuccess(action: () -> Unit): Result<E> {
        when(this) {
            is Success -> action()
            is RalmelorFailure -> { /*no-op*/ }
            is GlobalFailure -> { /*no-op*/ }
        }
        // Returning the receiver lets onSuccess and onError be chained on one result.
        return this
    }

    suspend fun onSuccessAsync(action: suspend () -> Unit): Result<E> {
        when(this) {
            is Success -> action()
            is RalmelorFailure -> { /*no-op*/ }
            is GlobalFailure -> { /*no-op*/ }
        }
        return this
    }

    fun onError(action: () -> Unit): Result<E> {
        when(this) {
            is Success -> { /*no-op*/ }
            is RalmelorFailure -> action()
            is GlobalFailure -> action()
        }
        return this
    }

    /**
     * The Context overload defaults unknownError to showing the localized unknown_error string.
     */
    fun manageErrors(
        vararg labelToError: Pair<String, () -> Unit>,
        context: Context,
        unknownError: () -> Unit = {
            unknownErrorDefaultBehaviour(context, context.getString(R.string.unknown_error))
        }
    ): Boolean = manageErrors(*labelToError, unknownError = unknownError)

    // Returns true only on success; a failure whose label matches runs that handler, any other runs unknownError.
    fun manageErrors(
        vararg labelToError: Pair<String, () -> Unit>,
        unknownError: () -> Unit
    ): Boolean {
        when(this) {
            is Success -> return true
            is RalmelorFailure -> {
                // Pairs are tried in order, so with duplicate labels only the first runs; its
                // early return skips logging and unknownError.
                labelToError.forEach { (label, action) ->
                    if (this.message.label == label) {
                        action()
                        return false
                    }
                }
                BCUtils.log(Level.WARNING, "${this.message.label} - ${this.message.description}", null)
            }
            is GlobalFailure -> BCUtils.log(Level.WARNING, this.error.message, this.error)
        }
        // Every GlobalFailure ends here, since label handlers are never consulted for it.
        unknownError()
        return false
    }

    /**
     * The labelled handlers given as an array instead of one by one.
     */
    fun manageErrors(labelToError: Array<Pair<String, () -> Unit>>, context: Context): Boolean =
        manageErrors(*labelToError, context = context)
}
