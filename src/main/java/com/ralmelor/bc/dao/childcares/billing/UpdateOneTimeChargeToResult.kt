/*
 * Maps the update's Unit outcome to Unit via an empty lambda.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object UpdateOneTimeChargeToResult : (Unit) -> Unit by {}
