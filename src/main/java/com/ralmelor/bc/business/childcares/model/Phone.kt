/*
 * Wraps a country and a raw phone string and formats them. The number is parsed once, on first
 * use. If parsing gives nothing, international() returns the raw input. If the number is not
 * valid, national() builds its output from the digits alone.
 */
package com.ralmelor.bc.business.childcares.model

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.io.Serializable

data class Phone(
    override val country: String,
    override val phone: String,
) : IPhone, Serializable {
    /**
     * The value is computed lazily, so parsing runs at most once per instance; it stays null when
     * parse returns null.
     */
    private val phoneNumber: Phonenumber.PhoneNumber? by lazy { parse(phone, country) }
    override fun international(): String = phoneNumber?.let {
        international(it)
    } ?: phone

    /**
     * Invalid or unparsed numbers go to asYouType, so national() can still format the digits in
     * cases where international() returns the raw text.
     */
    override fun national(): String = if (isValid()) phoneNumber?.let {
        national(it)
    } ?: phone else asYouType()

    fun isValid(): Boolean = phoneNumber?.let {
        isValid(it)
    } ?: false

    // Feeds only the digits to the formatter and keeps its last output.
    private fun asYouType(): String {
        val formatter = PhoneNumberUtil.getInstance()
            .getAsYouTypeFormatter(country)
        // Stays empty when phone holds no digits, so an input such as "--" yields "".
        var formatted = ""
        phone.forEach {
            if (it.isDigit()) {
                formatted = formatter.inputDigitAndRememberPosition(it)
            }
        }
        return formatted
    }
}
