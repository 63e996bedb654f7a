/*
 * Failure outcome of a user update, holding an optional error message and a numeric code.
 */
package com.ralmelor.bc.business.user

data class UpdateUserKo(val error: String?, val code: Int) : UpdateUserResult
