/*
 * A failure that carries a raw Throwable instead of a labelled error.
 */
package com.ralmelor.bc.dao

data class GlobalFailure<E>(val error: Throwable) : Failure<E>
