/*
 * Holds the editable state of a postal address form, one text holder per address part and a
 * country drop-down built from phone-number regions. init copies an existing address into the
 * holders and preselects its country. selectCountry switches the selection, valid checks the
 * required fields for the selected country and marks errors, and address turns the holders back
 * into a country-specific address object. Every method that needs the country reads the first
 * selected drop-down item, so which items are selected decides both validation and the type built.
 */
package com.ralmelor.bc.ui.theme.components.address

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralmelor.bc.business.childcares.model.AustralianAddress
import com.ralmelor.bc.business.childcares.model.CanadianAddress
import com.ralmelor.bc.business.childcares.model.ColumbianAddress
import com.ralmelor.bc.business.childcares.model.FrenchAddress
import com.ralmelor.bc.business.childcares.model.GenericAddress
import com.ralmelor.bc.business.childcares.model.IAddress
import com.ralmelor.bc.business.childcares.model.MexicanAddress
import com.ralmelor.bc.business.childcares.model.UKAddress
import com.ralmelor.bc.business.childcares.model.USAddress
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import java.util.Locale

/**
 * Keeps one form's values between calls; mandatory switches on the required-field checks in valid,
 * and with it false any content passes.
 */
@Suppress("PropertyName")
class AddressFieldManager(private val mandatory: Boolean = false) {
        val line1Field = TextFieldValueHolder("")
        val line2Field = TextFieldValueHolder("")
        val line3Field = TextFieldValueHolder("")
        val cityField = TextFieldValueHolder("")
        val postalCodeField = TextFieldValueHolder("")
        /**
         * Shared by the state, province and administrative area of the different address types.
         */
        val stateField = TextFieldValueHolder("")

        /**
         * Items are the region codes known to PhoneNumberUtil, shown by country name in the
         * default locale and sorted by that name; element keeps the region code that init, valid
         * and address compare against.
         */
        val countries = DropDownHolder(
            PhoneNumberUtil.getInstance().supportedRegions
                .map {
                    val countryName=Locale("", it).getDisplayCountry(Locale.getDefault())
                    DropDownItemField(countryName,countryName,mutableStateOf(false),it)
                }
                .sortedBy { it.displayText }
        )

        /**
         * The existing address's countryCode wins over defaultCountry, and the country is set even
         * when address is null.
         */
        fun init(address: IAddress?,defaultCountry: String?) {

            val adressCountryCode = if (address != null) address.countryCode else defaultCountry

            // Only marks the match and clears no earlier selection, so calling init twice can
            // leave two items selected; a code with no match selects nothing.
            countries.items.firstOrNull { it.element == adressCountryCode }?.selected?.value = true

            // Each type fills just the holders it has, so holders it lacks keep their previous
            // text, and a type not listed here changes no field.
            if (address != null) {
                if (address is AustralianAddress) {
                    line1Field.text.value=TextFieldValue(address.lineOne)
                    line2Field.text.value=TextFieldValue(address.lineTwo)

                    stateField.text.value=TextFieldValue(address.state)
                    postalCodeField.text.value=TextFieldValue(address.postalCode)
                    cityField.text.value=TextFieldValue(address.city)
                } else if (address is CanadianAddress) {
                    line1Field.text.value=TextFieldValue(address.lineOne)
                    line2Field.text.value=TextFieldValue(address.lineTwo)

                    stateField.text.value=TextFieldValue(address.province)
                    postalCodeField.text.value=TextFieldValue(address.postalCode)
                    cityField.text.value=TextFieldValue(address.city)
                } else if (address is ColumbianAddress) {
                    line1Field.text.value=TextFieldValue(address.lineOne)
                    line2Field.text.value=TextFieldValue(address.lineTwo)

                    stateField.text.value=TextFieldValue(address.administrativeArea)
                    postalCodeField.text.value=TextFieldValue(address.postalCode)
                    cityField.text.value=TextFieldValue(address.city)
                } else if (address is FrenchAddress) {
                    line1Field.text.value=TextFieldValue(address.lineOne)
                    line2Field.text.value=TextFieldValue(address.lineTwo)

                    postalCodeField.text.value=TextFieldValue(address.postalCode)
                    cityField.text.value=TextFieldValue(address.city)
                } else if (address is GenericAddress) {
                    line1Field.text.value=TextFieldValue(address.lineOne)
                    line2Field.text.value=TextFieldValue(address.lineTwo)
                    line3Field.text.value=TextFieldValue(address.lineThree)

                } else if (address is MexicanAddress) {
                    line1Field.text.value=TextFieldValue(address.lineOne)
                    line2Field.text.value=TextFieldValue(address.lineTwo)

                    stateField.text.value=TextFieldValue(address.province)
                    postalCodeField.text.value=TextFieldValue(address.postalCode)
                    cityField.text.value=TextFieldValue(address.city)
                } else if (address is UKAddress) {
                    line1Field.text.value=TextFieldValue(address.lineOne)
                    line2Field.text.value=TextFieldValue(address.lineTwo)

                    postalCodeField.text.value=TextFieldValue(address.postalCode)
                    cityField.text.value=TextFieldValue(address.city)
                } else if (address is USAddress) {
                    line1Field.text.value=TextFieldValue(address.lineOne)
                    line2Field.text.value=TextFieldValue(address.lineTwo)

                    stateField.text.value=TextFieldValue(address.state)
                    postalCodeField.text.value=TextFieldValue(address.postalCode)
                    cityField.text.value=TextFieldValue(address.city)
                }
            }
        }

        fun clearErrors() {
            line1Field.clearErrors()
            line2Field.clearErrors()
            line3Field.clearErrors()
            cityField.clearErrors()
            postalCodeField.clearErrors()
            stateField.clearErrors()
        }

        /**
         * Sets every item, so exactly the matching item ends selected, or none if the code is
         * unknown.
         */
        fun selectCountry(country:String){
            countries.items.forEach {
                it.selected.value=it.element == country
            }
        }

        /**
         * Errors are cleared first so marks from a previous check do not remain on fields that are
         * now filled.
         */
        fun valid(): Boolean {
            clearErrors()

            var valid=true
            if (mandatory) {

                if (line1Field.isBlank()) {
                    valid=false
                    line1Field.setError("")
                }

                // No selection gives null, which falls to the else branch. For example, with FR
                // selected, city blank and postal code filled, only cityField gets an error and
                // state is not checked.
                when(countries.items.firstOrNull { it.selected.value }?.element) {
                    in listOf("FR", "GB", "US", "CO", "AU", "MX", "CA") -> {
                        if (cityField.isBlank()) {
                            valid=false
                            cityField.setError("")
                        }
                        if (postalCodeField.isBlank()) {
                            valid=false
                            postalCodeField.setError("")
                        }
                        // The state is required for five of the seven countries; FR and GB have no
                        // state field to fill.
                        if (stateField.isBlank() && countries.items.firstOrNull { it.selected.value }?.element in listOf("US", "CO", "AU", "MX", "CA")) {
                            valid=false
                            stateField.setError("")
                        }
                    }
                    else -> {
                        if (line3Field.isBlank()) {
                            valid=false
                            line3Field.setError("")
                        }
                    }
                }
            }

            return valid
        }

        /**
         * Returns null when valid fails, so a call also refreshes the field errors.
         */
        fun address() : IAddress? {
            if (valid()) {
                // Arguments go in the order line one, line two, city, postal code, then state
                // where the type has one. A region outside these seven, or no selection, gives
                // null even after passing valid.
                return when (countries.items.firstOrNull { it.selected.value }?.element) {
                    "AU" -> AustralianAddress(line1Field.textOrBlank(), line2Field.textOrBlank(), cityField.textOrBlank(), postalCodeField.textOrBlank(), stateField.textOrBlank())
                    "CA" -> CanadianAddress(line1Field.textOrBlank(), line2Field.textOrBlank(), cityField.textOrBlank(), postalCodeField.textOrBlank(), stateField.textOrBlank())
                    "CO" -> ColumbianAddress(line1Field.textOrBlank(), line2Field.textOrBlank(), cityField.textOrBlank(), postalCodeField.textOrBlank(), stateField.textOrBlank())
                    "FR" -> FrenchAddress(line1Field.textOrBlank(), line2Field.textOrBlank(), cityField.textOrBlank(), postalCodeField.textOrBlank())
                    "GB" -> UKAddress(line1Field.textOrBlank(), line2Field.textOrBlank(), cityField.textOrBlank(), postalCodeField.textOrBlank())
                    "MX" -> MexicanAddress(line1Field.textOrBlank(), line2Field.textOrBlank(), cityField.textOrBlank(), postalCodeField.textOrBlank(), stateField.textOrBlank())
                    "US" -> USAddress(line1Field.textOrBlank(), line2Field.textOrBlank(), cityField.textOrBlank(), postalCodeField.textOrBlank(), stateField.textOrBlank())
                    else -> null
                }
            } else {
                return null
            }
        }
}
