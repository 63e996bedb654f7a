/*
 * Gson serializer for IAddressDto values: it checks the runtime address class and serializes the
 * value as that concrete class, so the JSON holds the subtype's fields rather than only those
 * declared on the interface.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AddressDtoSerializer: JsonSerializer<IAddressDto> {
    override fun serialize(
        src: IAddressDto,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        when (src) {
            is GenericAddressDto -> Gson().toJsonTree(src, GenericAddressDto::class.java).asJsonObject
            is AustralianAddressDto -> Gson().toJsonTree(src, AustralianAddressDto::class.java).asJsonObject
            is CanadianAddressDto -> Gson().toJsonTree(src, CanadianAddressDto::class.java).asJsonObject
            is ColumbianAddressDto -> Gson().toJsonTree(src, ColumbianAddressDto::class.java).asJsonObject
            is FrenchAddressDto -> Gson().toJsonTree(src, FrenchAddressDto::class.java).asJsonObject
            is MexicanAddressDto -> Gson().toJsonTree(src, MexicanAddressDto::class.java).asJsonObject
            is UKAddressDto -> Gson().toJsonTree(src, UKAddressDto::class.java).asJsonObject
            is USAddressDto -> Gson().toJsonTree(src, USAddressDto::class.java).asJsonObject
        }
}
