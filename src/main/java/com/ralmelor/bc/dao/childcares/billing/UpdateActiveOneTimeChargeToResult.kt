/*
 * Maps the Unit outcome to Unit through an empty lambda.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object UpdateActiveOneTimeChargeToResult : (Unit) -> Unit by {}
