/*
 * Discards its Unit input and yields Unit through an empty lambda.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object SendReceiptToResult : (Unit) -> Unit by {}
