/*
 * Immutable value holding a childcare's identity, optional contact fields and its currency.
 */
package com.ralmelor.bc.business.childcares.model

import java.util.Currency

data class Childcare(
    val id: Long,
    val name: String,
    val email: String?,
    val commonLoginForRooms: String?,
    val currency: Currency
)
