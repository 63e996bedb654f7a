/*
 * Rebuilds a summary-email timing value from JSON by reading its kind field and then deserializing
 * the whole object as the matching subtype.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class SummaryEmailWhenDtoDeserializer : JsonDeserializer<SummaryEmailWhenDto> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SummaryEmailWhenDto {
        // Fails with an exception when kind is missing, because the null lookup result cannot be
        // cast to JsonPrimitive.
        val kind = (json.asJsonObject.get("kind") as JsonPrimitive).asString
        return if (kind == "athour"){
            context.deserialize<SummaryEmailWhenAtHourDto>(json.asJsonObject, SummaryEmailWhenAtHourDto::class.java)!!

        }
         else{
            // Any kind other than athour, including an unknown or misspelled one, becomes the
            // on-sign-out subtype.
            context.deserialize<SummaryEmailWhenOnSignOutDto>(json.asJsonObject, SummaryEmailWhenOnSignOutDto::class.java)!!
        }
    }
}
