package com.ralmelor.bc.repository.http

/**
 * The headers sent with every REST call (user agent, credentials, device, language, time zone).
 */
fun interface IBCHttpValues {
    fun headers(): Map<String, String>
}
