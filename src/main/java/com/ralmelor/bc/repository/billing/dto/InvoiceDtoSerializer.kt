/*
 * Gson serializer that writes an InvoiceDto as its concrete subtype's fields plus a "kind" tag,
 * REGULAR or UPCOMING, which InvoiceDtoDeserializer reads back.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class InvoiceDtoSerializer : JsonSerializer<InvoiceDto> {
    override fun serialize(
        src: InvoiceDto,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // With no else branch, this when compiles only while these are InvoiceDto's sole subtypes.
        return when (src) {
            is RegularInvoiceDto -> {
                // A new default Gson is used, so adapters and settings of the calling Gson don't
                // apply here.
                Gson().toJsonTree(src, RegularInvoiceDto::class.java).asJsonObject
                    .apply { addProperty("kind", "REGULAR") }
            }

            is UpcomingInvoiceDto -> {
                Gson().toJsonTree(src, UpcomingInvoiceDto::class.java).asJsonObject
                    .apply { addProperty("kind", "UPCOMING") }
            }
        }
    }
}
