/*
 * Delegates to an empty lambda, so the Unit input maps to Unit.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object RecordParentOfflinePaymentToResult : (Unit) -> Unit by {}
