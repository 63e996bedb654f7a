package com.ralmelor.bc.business.childcares.model

/**
 * A phone number with its region (when known) and its formatted forms.
 */
sealed interface IPhone {
    val country: String?
    val phone: String
    fun international(): String
    fun national(): String
}
