/*
 * Holds payment reminder settings with every field nullable; the JSON key dayBetween maps to
 * dayBetweenReminders.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.annotations.SerializedName

data class BillingSettingsPaymentReminderDto(
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("dayBetween")
    val dayBetweenReminders: Int?,
    @SerializedName("numberOfReminder")
    val numberOfReminders: Int?
)
