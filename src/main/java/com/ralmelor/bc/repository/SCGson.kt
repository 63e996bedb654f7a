/*
 * Builds one shared Gson instance whose custom serializers and deserializers handle the app's
 * interface-typed and polymorphic DTOs, such as invoices, phones, addresses, homes, summary emails
 * and authentication responses. The instance is created once, when the object is first accessed,
 * and is then read through the gson property; Gson instances can be shared across threads. Each
 * adapter is matched only to the exact class it is registered for, so a subtype needs its own
 * registration.
 */
package com.ralmelor.bc.repository

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ralmelor.bc.repository.billing.dto.InvoiceDto
import com.ralmelor.bc.repository.billing.dto.InvoiceDtoDeserializer
import com.ralmelor.bc.repository.billing.dto.InvoiceDtoSerializer
import com.ralmelor.bc.repository.billing.dto.RegularInvoiceDto
import com.ralmelor.bc.repository.billing.dto.UpcomingInvoiceDto
import com.ralmelor.bc.repository.childcares.dto.AddressDtoDeserializer
import com.ralmelor.bc.repository.childcares.dto.AddressDtoSerializer
import com.ralmelor.bc.repository.childcares.dto.HomeDtoDeserializer
import com.ralmelor.bc.repository.childcares.dto.IAddressDto
import com.ralmelor.bc.repository.childcares.dto.IHomeDto
import com.ralmelor.bc.repository.childcares.dto.IPhoneDto
import com.ralmelor.bc.repository.childcares.dto.PhoneDtoDeserializer
import com.ralmelor.bc.repository.childcares.dto.PhoneDtoSerializer
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailDtoDeserializer
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenDtoDeserializer
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenDtoSerializer
import com.ralmelor.bc.repository.users.dto.AuthenticationResponseDtoDeserializer
import com.ralmelor.bc.repository.users.dto.IAuthenticationResponseDto

object SCGson {
    val gson: Gson
    init {
        // A serializer and a deserializer registered for the same type each cover one direction.
        // If two adapters of the same kind target one type, the later registration wins. The two
        // invoice subclasses get only serializers here, so reading invoice JSON goes through
        // InvoiceDto and its deserializer.
        gson = GsonBuilder()

            //Add this line in order to use a deserializer for InvoiceDto
            .registerTypeAdapter(InvoiceDto::class.java, InvoiceDtoDeserializer())

            //Same for IPhoneDto
            .registerTypeAdapter(IPhoneDto::class.java, PhoneDtoDeserializer())
            .registerTypeAdapter(IPhoneDto::class.java, PhoneDtoSerializer())

            //Same for IAddressDto
            .registerTypeAdapter(IAddressDto::class.java, AddressDtoSerializer())
            .registerTypeAdapter(IAddressDto::class.java, AddressDtoDeserializer())

            .registerTypeAdapter(UpcomingInvoiceDto::class.java, InvoiceDtoSerializer())
            .registerTypeAdapter(RegularInvoiceDto::class.java, InvoiceDtoSerializer())

            .registerTypeAdapter(SummaryEmailDto::class.java, SummaryEmailDtoDeserializer())
            .registerTypeAdapter(SummaryEmailWhenDto::class.java, SummaryEmailWhenDtoDeserializer())

            .registerTypeAdapter(IHomeDto::class.java, HomeDtoDeserializer())

            .registerTypeAdapter(SummaryEmailWhenDto::class.java, SummaryEmailWhenDtoSerializer())

            .registerTypeAdapter(IAuthenticationResponseDto::class.java, AuthenticationResponseDtoDeserializer())

            .create()
    }
}
