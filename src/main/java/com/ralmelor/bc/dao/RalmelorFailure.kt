/*
 * A labelled failure, optionally carrying a value of the result type.
 */
package com.ralmelor.bc.dao

data class RalmelorFailure<E>(val message: RalmelorError, val data: E? = null) : Failure<E>
