/*
 * Failure from a thrown exception; log is its message, possibly null.
 */
package com.ralmelor.bc.repository.http

data class HttpGlobalError<E>(val error: Throwable) : HttpError<E> {
    override val log: String? = error.message
}
