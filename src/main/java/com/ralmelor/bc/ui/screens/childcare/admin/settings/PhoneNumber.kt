package com.ralmelor.bc.ui.screens.childcare.admin.settings

/**
 * Pairs a phone number string with a country that may be null.
 */
data class PhoneNumber(
    val country: String?,
    val phone: String
)
