/*
 * Failure branch of HttpResult, carrying a log message for either error kind.
 */
package com.ralmelor.bc.repository.http

sealed interface HttpError<E> : HttpResult<E> {
    val log: String?
}
