/*
 * Gson deserializer that chooses the concrete IHomeDto class from the JSON "type" field, then
 * hands the same object back to Gson's context for field mapping.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class HomeDtoDeserializer : JsonDeserializer<IHomeDto> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): IHomeDto {
        json.asJsonObject.apply {
            val type = get("type") as JsonPrimitive
            // Only the exact string HOME yields HomeDto; any other value, including other casing,
            // becomes OnboardingDto.
            val instance: IHomeDto = if (type.asString == "HOME") {
                context.deserialize(this, HomeDto::class.java)
            } else {
                context.deserialize(this, OnboardingDto::class.java)
            }
            return instance
        }
    }
}
