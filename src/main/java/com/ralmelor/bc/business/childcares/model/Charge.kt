/*
 * One line item in a billing program's charges; childName defaults to null, and quantity and
 * amount may be null.
 */
package com.ralmelor.bc.business.childcares.model

data class Charge(
    val id: String,
    val name: String,
    val description: String?,
    val note: String?,
    val quantity: Float?,
    val amount: Float?,
    val childName: String? = null,
    val type: ChargeType,
)
