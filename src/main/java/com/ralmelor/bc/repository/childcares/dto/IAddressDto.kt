package com.ralmelor.bc.repository.childcares.dto

/**
 * An address as the server sends it; "type" names the country format (see AddressDtoDeserializer).
 */
sealed interface IAddressDto {
    val type: String
}
