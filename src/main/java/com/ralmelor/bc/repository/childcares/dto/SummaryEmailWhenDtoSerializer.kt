/*
 * Writes a summary-email timing value as JSON by passing each concrete subtype to a new Gson
 * instance.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SummaryEmailWhenDtoSerializer : JsonSerializer<SummaryEmailWhenDto> {
    override fun serialize(src: SummaryEmailWhenDto, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // This when needs no else branch because the base class is sealed, so a new subtype must
        // get a branch here. The new Gson does not re-enter this serializer, and it writes the
        // inherited kind field along with the subtype's own fields.
        return when (src) {
            is SummaryEmailWhenAtHourDto -> Gson().toJsonTree(src, SummaryEmailWhenAtHourDto::class.java)
            is SummaryEmailWhenOnSignOutDto -> Gson().toJsonTree(src, SummaryEmailWhenOnSignOutDto::class.java)
        }
    }
}
