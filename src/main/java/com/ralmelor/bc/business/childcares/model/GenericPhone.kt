/*
 * Wraps a raw phone string, parsing it once and formatting the result, or returning the raw text
 * when parsing yields null.
 */
package com.ralmelor.bc.business.childcares.model

import com.google.i18n.phonenumbers.PhoneNumberUtil

data class GenericPhone(
    override val phone: String
) : IPhone {

    override fun international(): String {
        return phoneNumber?.let { it.international() } ?: phone
    }

    override fun national(): String {
        return phoneNumber?.let { it.national() } ?: phone
    }

    /**
     * The country initializer below reads this, so parsing runs at construction rather than on the
     * first format call.
     */
    private val phoneNumber by lazy { phone.parse(null) }

    // Region derived from the parsed number's country calling code
    override val country: String? = phoneNumber?.let { PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(it.countryCode) }
}
