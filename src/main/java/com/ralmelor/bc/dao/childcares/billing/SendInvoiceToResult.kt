/*
 * Empty-lambda delegate that turns the send's Unit outcome into Unit.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object SendInvoiceToResult : (Unit) -> Unit by {}
