/*
 * Records a parent's offline payment with its amount, method, date, note and receipt flag.
 */
package com.ralmelor.bc.repository.billing.dto

data class ParentOfflinePaymentDto(
    val amount : Float,
    val note : String,
    val method : String,
    val date : String,
    val receipt : Boolean,
)
