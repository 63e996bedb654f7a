/*
 * Holds a childcare's settings as Gson reads or writes them, with nested DTOs for its payment,
 * tax, notification, feature and enrollment data. Those nested sections, the phone and the address
 * are declared nullable, so any of them may be absent.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ from the property names here: the key psActive fills canUseOnlinePayments,
 * and the key canUseOnlinePayments fills isOnlinePaymentAvailableForCountry. Fields without an
 * annotation use their own name as the key.
 */
data class ChildcareSettingsDto(
    @SerializedName("id")
    val childcareId: Long,
    @SerializedName("psActive")
    val canUseOnlinePayments: Boolean,
    @SerializedName("canUseOnlinePayments")
    val isOnlinePaymentAvailableForCountry: Boolean,
    @SerializedName("enrollmentUrl")
    val onlinePaymentEnrollmentURL: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("brandedName")
    val brandedName: String,
    val country: String,
    val email: String,
    @SerializedName("phoneI18n")
    val phone: IPhoneDto?,
    val onlyLogoOnInvoice: Boolean,
    val address: IAddressDto?,
    val customMessageOnInvoice: String?,
    val logoUrl: String?,
    val autoSaveNewCharge: Boolean?,
    val paymentConfiguration: ChildcarePaymentSettingsDto?,
    val taxAndReportsConfiguration: ChildcareTaxAndReportsConfigurationDto?,
    val notificationConfiguration: ChildcareNotificationConfigurationDto?,
    val features: FeaturesDto?,
    val onlinePaymentEnrollment: OnlinePaymentEnrollmentDto?
)
