/*
 * Carries a settings update for one childcare. It joins profile fields with the payment,
 * tax-and-reports and notification configuration objects from the childcares DTO package, and Gson
 * serializes it.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.annotations.SerializedName
import com.ralmelor.bc.repository.childcares.dto.ChildcareNotificationConfigurationDto
import com.ralmelor.bc.repository.childcares.dto.ChildcarePaymentSettingsDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareTaxAndReportsConfigurationDto
import com.ralmelor.bc.repository.childcares.dto.IAddressDto
import com.ralmelor.bc.repository.childcares.dto.PhoneDto

/**
 * Every property except childcareId is nullable. The phone property travels under the JSON key
 * phoneI18n. Properties without an annotation take their key from the Gson instance's field naming
 * policy.
 */
data class SettingsUpdateDto (
    val childcareId: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("brandedName")
    val brandedName: String?,
    val email: String?,
    @SerializedName("phoneI18n")
    val phone: PhoneDto?,
    val onlyLogoOnInvoice: Boolean?,
    val address: IAddressDto?,
    val customMessageOnInvoice: String?,
    val autoSaveNewCharge: Boolean?,
    val paymentConfiguration: ChildcarePaymentSettingsDto?,
    val taxAndReportsConfiguration: ChildcareTaxAndReportsConfigurationDto?,
    val notificationConfiguration: ChildcareNotificationConfigurationDto?

)
