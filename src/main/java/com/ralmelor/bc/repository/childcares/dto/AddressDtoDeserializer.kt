/*
 * Lets Gson build the right address class for each address JSON by reading its type field first.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Picks the address class from its "type"; an unknown or missing type gives a generic address.
 */
class AddressDtoDeserializer : JsonDeserializer<IAddressDto> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IAddressDto {
        val jsonObject = json.asJsonObject
        // A missing type, or one that is not a primitive such as a JSON null or an object, gives
        // null and so the generic address.
        val type = (jsonObject.get("type") as? JsonPrimitive)?.asString
        val dtoClass = when (type) {
            "us" -> USAddressDto::class.java
            "uk" -> UKAddressDto::class.java
            "fr" -> FrenchAddressDto::class.java
            "co" -> ColumbianAddressDto::class.java
            "mx" -> MexicanAddressDto::class.java
            "au" -> AustralianAddressDto::class.java
            "ca" -> CanadianAddressDto::class.java
            else -> GenericAddressDto::class.java
        }
        // The chosen class is then built from the same object by Gson's usual rules.
        return context.deserialize(jsonObject, dtoClass)
    }
}
