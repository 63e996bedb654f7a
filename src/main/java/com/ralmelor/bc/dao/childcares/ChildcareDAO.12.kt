package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.AustralianAddress
import com.ralmelor.bc.business.childcares.model.CanadianAddress
import com.ralmelor.bc.business.childcares.model.ChildcareBankAccount
import com.ralmelor.bc.business.childcares.model.ColumbianAddress
import com.ralmelor.bc.business.childcares.model.FrenchAddress
import com.ralmelor.bc.business.childcares.model.GenericAddress
import com.ralmelor.bc.business.childcares.model.IAddress
import com.ralmelor.bc.business.childcares.model.MexicanAddress
import com.ralmelor.bc.business.childcares.model.UKAddress
import com.ralmelor.bc.business.childcares.model.USAddress
import com.ralmelor.bc.repository.childcares.dto.AustralianAddressDto
import com.ralmelor.bc.repository.childcares.dto.CanadianAddressDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareBankAccountDto
import com.ralmelor.bc.repository.childcares.dto.ColumbianAddressDto
import com.ralmelor.bc.repository.childcares.dto.FrenchAddressDto
import com.ralmelor.bc.repository.childcares.dto.GenericAddressDto
import com.ralmelor.bc.repository.childcares.dto.IAddressDto
import com.ralmelor.bc.repository.childcares.dto.MexicanAddressDto
import com.ralmelor.bc.repository.childcares.dto.UKAddressDto
import com.ralmelor.bc.repository.childcares.dto.USAddressDto
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter


class ChildcareDAO : IChildcareDAO {

    

    /**
     * Only the account number is carried into the model.
     */
    private fun ChildcareBankAccountDto.toBankAccount() = ChildcareBankAccount(accountNumber)

    

    /**
     * The date is taken after conversion to the system zone, so it can differ from the date in the
     * string. For example, "2021-03-04T23:30:00" in UTC+2 gives 2021-03-05.
     */
    private fun String.toLocalDate(): LocalDate {
        return toZonedDateTime().toLocalDate()
    }

    /**
     * The result is wall-clock time in the system default zone, not the UTC time written in the
     * string.
     */
    private fun String.toLocalDateTime(): LocalDateTime {
        return toZonedDateTime().toLocalDateTime()
    }

    // Only the first 19 characters (date and time, without fraction or offset) are parsed;
    // the value is read as UTC and converted to the system time zone
    private fun String.toZonedDateTime(): ZonedDateTime {
        // The input must be at least 19 characters in this format, or parsing throws. For example,
        // "2021-03-04T10:15:30.123Z" is cut to "2021-03-04T10:15:30". In a UTC+2 system zone this
        // becomes 12:15:30.
        return LocalDateTime.parse(this.take(19), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
                .atZone(ZoneId.of("UTC"))
                .withZoneSameInstant(ZoneId.systemDefault())
    }

    

    /**
     * This when is an expression and must cover every IAddress subtype. A new address type needs a
     * branch here and in toModel.
     */
    private fun IAddress.toDto() =
        when (this) {
            is AustralianAddress -> AustralianAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.state)
            is CanadianAddress -> CanadianAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.province)
            is ColumbianAddress -> ColumbianAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.administrativeArea)
            is FrenchAddress -> FrenchAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode)
            is GenericAddress -> GenericAddressDto(this.lineOne, this.lineTwo, this.lineThree, this.country)
            is MexicanAddress -> MexicanAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.province)
            is UKAddress -> UKAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode)
            is USAddress -> USAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.state)
        }

    /**
     * Null DTO fields become empty strings. GenericAddressDto's country is passed through as it
     * stands. This when is an expression, so it must cover every IAddressDto subtype.
     */
    private fun IAddressDto.toModel() =
        when (this) {
            is AustralianAddressDto -> AustralianAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.state ?: "")
            is CanadianAddressDto -> CanadianAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.province ?: "")
            is ColumbianAddressDto -> ColumbianAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.administrativeArea ?: "")
            is FrenchAddressDto -> FrenchAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "")
            is GenericAddressDto -> GenericAddress(this.lineOne ?: "", this.lineTwo ?: "", this.lineThree ?: "", this.country)
            is MexicanAddressDto -> MexicanAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.province ?: "")
            is UKAddressDto -> UKAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "")
            is USAddressDto -> USAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.state ?: "")
        }
}
