/*
 * Success result holding the decoded body and response headers by name.
 */
package com.ralmelor.bc.repository.http

data class HttpOk<E>(val body: E, val headers: Map<String, String>) : HttpResult<E>
