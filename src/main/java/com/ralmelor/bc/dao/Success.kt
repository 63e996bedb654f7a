/*
 * The successful outcome, holding the produced value.
 */
package com.ralmelor.bc.dao

data class Success<E>(val result: E) : Result<E>
