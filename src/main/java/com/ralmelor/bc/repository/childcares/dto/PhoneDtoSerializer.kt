/*
 * Writes an IPhoneDto as a JSON object tagged with a type string, "country" for PhoneDto and
 * "generic" for GenericPhoneDto, the tag PhoneDtoDeserializer reads back.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PhoneDtoSerializer : JsonSerializer<IPhoneDto> {
  override fun serialize(src: IPhoneDto, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
    // As an expression this when must be exhaustive, so these branches cover every subtype the
    // compiler knows.
    return when (src) {
      is PhoneDto -> {
        // A fresh Gson serializes with default settings, so this serializer is not called again
        // for the same object.
        val jsonObject = Gson().toJsonTree(src, PhoneDto::class.java).asJsonObject
        // addProperty overwrites the type already present from PhoneDto's own field.
        jsonObject.addProperty("type", "country")
        jsonObject
      }
      is GenericPhoneDto -> {
        val jsonObject = Gson().toJsonTree(src, GenericPhoneDto::class.java).asJsonObject
        jsonObject.addProperty("type", "generic")
        jsonObject
      }
    }
  }
}
