/*
 * Groups the failing outcomes of a Result under one sealed supertype.
 */
package com.ralmelor.bc.dao

sealed interface Failure<E> : Result<E>
