/*
 * Tells Gson which concrete authentication reply to build by reading the JSON type field, then
 * passing the same JSON back to the context for that class.
 */
package com.ralmelor.bc.repository.users.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class AuthenticationResponseDtoDeserializer : JsonDeserializer<IAuthenticationResponseDto> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IAuthenticationResponseDto {
        // A reply that isn't an object, or that has no type key, throws here before any class is
        // chosen.
        val type = json.asJsonObject.get("type") as JsonPrimitive

        // Only the exact string success selects the success type; any other value decodes as
        // two-factor.
        return if (type.asString == "success") {
            context.deserialize(json, AuthenticationSuccessDto::class.java)
        } else {
            context.deserialize(json, Authentication2faDto::class.java)
        }
    }

}
