/*
 * Turns summary email JSON into the matching sealed subtype: the kind field picks the class, and
 * Gson's context maps the remaining fields.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

internal class SummaryEmailDtoDeserializer : JsonDeserializer<SummaryEmailDto> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): SummaryEmailDto {
    // JSON that is not an object makes asJsonObject throw.
    val jsonObject = json.asJsonObject
    // The "kind" field selects the concrete subtype; anything other than "active" is inactive
    val typeString = jsonObject["kind"] as JsonPrimitive
    // Kind "active" yields SummaryEmailActiveDto; "inactive" or any other string yields
    // SummaryEmailInactiveDto.
    return if (typeString.asString == "active") {
      context.deserialize(jsonObject, SummaryEmailActiveDto::class.java)
    } else {
      context.deserialize(jsonObject, SummaryEmailInactiveDto::class.java)
    }
  }
}
