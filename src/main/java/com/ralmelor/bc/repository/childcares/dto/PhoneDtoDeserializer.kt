/*
 * Rebuilds an IPhoneDto from JSON by reading its type string: "country" yields PhoneDto, any other
 * value yields GenericPhoneDto.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class PhoneDtoDeserializer : JsonDeserializer<IPhoneDto> {
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IPhoneDto {
    val jsonObject = json.asJsonObject
    // A missing type key gives null, and the cast then throws.
    return if ((jsonObject.get("type") as JsonPrimitive).asString == "country") {
      // Deserializing to the concrete class avoids re-entering this IPhoneDto deserializer.
      context.deserialize<PhoneDto>(jsonObject, PhoneDto::class.java)!!
    } else {
      context.deserialize<GenericPhoneDto>(jsonObject, GenericPhoneDto::class.java)!!
    }
  }
}
