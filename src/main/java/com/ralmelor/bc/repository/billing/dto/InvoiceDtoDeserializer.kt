/*
 * Gson deserializer that picks the concrete InvoiceDto subtype from the JSON "kind" tag written by
 * InvoiceDtoSerializer, then lets the context map the whole object.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class InvoiceDtoDeserializer : JsonDeserializer<InvoiceDto> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): InvoiceDto {
        val jsonObject = json.asJsonObject
        // A missing or JSON-null kind fails this cast and throws; any value other than REGULAR
        // becomes UpcomingInvoiceDto.
        return when ((jsonObject["kind"] as JsonPrimitive).asString) {
            "REGULAR" -> context.deserialize(
                jsonObject, RegularInvoiceDto::class.java
            )

            else -> context.deserialize(jsonObject, UpcomingInvoiceDto::class.java)
        }
    }
}
