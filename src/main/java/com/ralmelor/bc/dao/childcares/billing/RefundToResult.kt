/*
 * Function object backed by an empty lambda that returns Unit unchanged.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object RefundToResult : (Unit) -> Unit by {}
