/*
 * One dropdown entry: region code, calling code and localized name.
 */
package com.ralmelor.bc.ui.theme.components.phone

data class PhoneInformation(
    val country: String,
    val countryCode: String,
    val phonePrefix: Int
)
