/*
 * Backs a phone input made of a country dropdown built from libphonenumber's regions and a number
 * text field. init preselects a country and fills in the national number. selectCountry keeps one
 * country selected and rewrites the typed text for that region. valid marks errors on the dropdown
 * or the field. phone returns a Phone only when the field is filled and valid.
 */
package com.ralmelor.bc.ui.theme.components.phone

import android.content.Context
import androidx.compose.ui.text.input.TextFieldValue
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.IPhone
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import java.util.Locale

class PhoneFieldManager(
    private val mandatory: Boolean = false
) {

    val phoneField: TextFieldValueHolder = TextFieldValueHolder("")

    /**
     * Built once per instance: each supported calling code expands to its regions, so code 1 gives
     * several entries such as "United States (+1)". The list is sorted by the country name in the
     * default locale.
     */
    val countries = run {
        PhoneNumberUtil
            .getInstance()
            .supportedCallingCodes
            .flatMap {
                val code = it
                PhoneNumberUtil
                    .getInstance()
                    .getRegionCodesForCountryCode(code)
                    .map { countryCode ->
                        val country = Locale("", countryCode).getDisplayCountry(Locale.getDefault())
                        // "001" is the non-geographic region, it has no country to select
                        if (countryCode == "001") null
                        else DropDownItemField(
                            displayText = "$country (+$code)",
                            selectedText = "$countryCode (+$code)",
                            element = PhoneInformation(
                                countryCode = countryCode,
                                phonePrefix = code,
                                country = country
                            )
                        )
                    }
            }
            .filterNotNull()
            .sortedBy { it.displayText }
    }.let { items ->
        DropDownHolder(items)
    }

    fun init(
        phone: IPhone?,
        defaultCountry: String?
    ) {
        // The region comes from the phone's country, else defaultCountry, else "US". If no item
        // matches, nothing is selected.
        countries.items.find { it.element.countryCode == (phone?.let { p -> p.country ?: defaultCountry } ?: defaultCountry ?: "US") }
            ?.let { country ->
                country.selected.value = true
            }
        phoneField.text.value = TextFieldValue(text = phone?.national() ?: "")
    }

    fun clearErrors() {
        phoneField.clearErrors()
    }

    fun selectCountry(country: PhoneInformation) {
        countries.items.forEach {
            it.selected.value = (it.element == country)
        }
        // The typed text is rewritten through Phone.national() using the newly chosen region.
        phoneField.text.value = TextFieldValue(
            text = Phone(
                country = country.countryCode,
                phone = phoneField.text.value.text
            ).national()
        )
    }

    fun valid(context: Context): Boolean {
        // The missing-country check runs first, so any later non-blank branch is sure to find a
        // selected item for first().
        return if (countries.items.none { it.selected.value } && !phoneField.isBlank()) {
            countries.error.value = true
            countries.supportingText.value = context.getString(R.string.phone_field_country_mandatory)
            false
        } else if (mandatory && phoneField.isBlank()) {
            phoneField.setError(context.getString(R.string.phone_field_number_mandatory))
            false
        } else if (!phoneField.isBlank()) {
            if (!Phone(
                    country = countries.items.first {
                        it.selected.value
                    }.element.countryCode,
                    phone = phoneField.text.value.text
                ).isValid()
            ) {
                phoneField.setError(context.getString(R.string.phone_field_invalid_number))
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * A blank field returns null before valid runs, so no errors are set. After valid passes on a
     * non-blank field, first() always finds a selection.
     */
    fun phone(context: Context): Phone? = if(phoneField.isBlank() || !valid(context)) null
    else Phone(
        country = countries.items.first {
            it.selected.value
        }.element.countryCode,
        phone = phoneField.text.value.text
    )

}
