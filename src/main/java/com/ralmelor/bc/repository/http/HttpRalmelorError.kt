/*
 * Backend error with HTTP status; construction throws NotLoggedInException for the exact
 * not-logged-in label and message, otherwise log is the label.
 */
package com.ralmelor.bc.repository.http

import com.ralmelor.bc.repository.NotLoggedInException

data class HttpRalmelorError<E>(val message: RalmelorBackendError, val statusCode: Int) : HttpError<E> {
    override val log: String?

    init {
        if (message.label == "CHECK_LOGIN" && message.description == "Your are not logged in") {
            throw NotLoggedInException()
        }
        log = message.label
    }


}
