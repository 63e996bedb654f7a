/*
 * Round-trips the server's polymorphic DTOs through the app's shared SCGson instance. Addresses
 * carry a type tag, and summary emails and their triggers a kind tag; each is read back through
 * its interface or base type as the matching subclass, and an unknown address tag falls back to
 * the generic address. Phone DTOs must also come back as their own class. The last test covers the
 * Phone model's national, international and partial formatting.
 */
package com.ralmelor.bc.repository

import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.repository.childcares.dto.CanadianAddressDto
import com.ralmelor.bc.repository.childcares.dto.GenericAddressDto
import com.ralmelor.bc.repository.childcares.dto.GenericPhoneDto
import com.ralmelor.bc.repository.childcares.dto.IAddressDto
import com.ralmelor.bc.repository.childcares.dto.IPhoneDto
import com.ralmelor.bc.repository.childcares.dto.PhoneDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailActiveDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailInactiveDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenAtHourDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenOnSignOutDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The server's polymorphic JSON (addresses, phones, summary emails) read and written through the
 * app's own Gson: each subtype travels with its tag and comes back as the same class.
 */
class SCGsonTest {

    private val gson = SCGson.gson

    @Test
    fun addressKeepsItsCountryFormatThroughJson() {
        val address: IAddressDto = CanadianAddressDto("1 Main St", "Unit 2", "Ottawa", "K1A 0B1", "ON")

        // Passing IAddressDto as the type makes Gson serialize through the interface, which is
        // where the tag asserted below appears.
        val json = gson.toJson(address, IAddressDto::class.java)
        val back = gson.fromJson(json, IAddressDto::class.java)

        // The substring match needs compact output, with no space after the colon.
        assertTrue(json.contains("\"type\":\"ca\""))
        assertEquals(address, back)
    }

    @Test
    fun addressOfUnknownCountryIsReadAsGeneric() {
        // zz is not a known tag, so the reader falls back to GenericAddressDto and keeps the three
        // lines and the country.
        val back = gson.fromJson(
            """{"type":"zz","lineOne":"a","lineTwo":"b","lineThree":"c","country":"ZZ"}""",
            IAddressDto::class.java
        )

        assertEquals(GenericAddressDto("a", "b", "c", "ZZ"), back)
    }

    @Test
    fun phoneWithCountryAndTypedPhoneComeBackAsTheirOwnClass() {
        // One phone carries a country code and the other does not, and each must come back as its
        // own class rather than the other.
        val withCountry: IPhoneDto = PhoneDto("FR", "+33 1 23 45 67 89")
        val typed: IPhoneDto = GenericPhoneDto("555 0100")

        assertEquals(withCountry, gson.fromJson(gson.toJson(withCountry, IPhoneDto::class.java), IPhoneDto::class.java))
        assertEquals(typed, gson.fromJson(gson.toJson(typed, IPhoneDto::class.java), IPhoneDto::class.java))
    }

    @Test
    fun summaryEmailIsReadByItsKind() {
        // The outer object and its nested when trigger are both chosen by kind: active holds an
        // athour trigger and a to value.
        val active = gson.fromJson(
            """{"kind":"active","when":{"kind":"athour","hour":18},"to":"FAMILY_ONLY"}""",
            SummaryEmailDto::class.java
        ) as SummaryEmailActiveDto
        val inactive = gson.fromJson("""{"kind":"inactive"}""", SummaryEmailDto::class.java)
        // A trigger can also be read on its own through its base type.
        val onSignOut = gson.fromJson("""{"kind":"onsignout"}""", SummaryEmailWhenDto::class.java)

        // when is backquoted because it is a Kotlin keyword.
        assertEquals(SummaryEmailWhenAtHourDto(18), active.`when`)
        assertEquals("FAMILY_ONLY", active.to)
        assertTrue(inactive is SummaryEmailInactiveDto)
        assertTrue(onSignOut is SummaryEmailWhenOnSignOutDto)
    }

    @Test
    fun summaryEmailTriggerIsWrittenWithItsKind() {
        // Written through the base type, the trigger must keep enough to be read back as the same
        // subclass with its hour.
        val json = gson.toJson(SummaryEmailWhenAtHourDto(7), SummaryEmailWhenDto::class.java)

        assertEquals(SummaryEmailWhenAtHourDto(7), gson.fromJson(json, SummaryEmailWhenDto::class.java))
    }

    @Test
    fun phoneModelFormatsValidNumbersAndTypesInvalidOnesAsYouType() {
        val valid = Phone("US", "4155552671")
        // Six digits are too few for a full number, so it is grouped as typed rather than fully
        // formatted.
        val partial = Phone("US", "415555")

        assertEquals("(415) 555-2671", valid.national())
        assertEquals("+1 415-555-2671", valid.international())
        assertEquals("415-555", partial.national())
    }
}
