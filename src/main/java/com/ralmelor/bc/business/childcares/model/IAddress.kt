package com.ralmelor.bc.business.childcares.model

/**
 * A postal address in the format of its country; lines is the printed form.
 */
sealed interface IAddress {
    val countryCode: String?
    val lines: List<String>
}
