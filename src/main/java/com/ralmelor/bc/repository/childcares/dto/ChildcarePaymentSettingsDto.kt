/*
 * Holds a childcare's payment settings: invoice prefix, currency, late and returned-ACH fee rules,
 * reminder, allowed payment methods and invoice options, with every field nullable.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName
import com.ralmelor.bc.repository.billing.dto.BillingSettingsPaymentReminderDto

/**
 * Gson reads the three late-fee properties from JSON keys that begin with "letPaymentFee", so
 * those annotation strings must match the payload exactly or the values come back null.
 */
data class ChildcarePaymentSettingsDto(
    val invoicePrefix: String?,
    val currency: String?,
    @SerializedName("letPaymentFeeActive")
    val latePaymentFeeActive: Boolean?,

    @SerializedName("letPaymentFeeAmount")
    val latePaymentFeeAmount: Float?,

    @SerializedName("letPaymentFeeAfterXDays")
    val lateFeesAfterXDays: Int?,
    val reminder: BillingSettingsPaymentReminderDto?,
    val achReturnedFeeActive: Boolean?,
    val achReturnedFeeAmount: Float?,
    val allowCreditCard: Boolean?,
    val allowBankAccount: Boolean?,
    val transactionFeeTarget: String?,
    val allowMergingOfUnpaidInvoices: Boolean?,
    val allowExtraPayment: Boolean?
)
