/*
 * Holds one childcare's settings as a single immutable value: identity, contact and invoice
 * details, payment and bank setup, notifications, and feature flags.
 */
package com.ralmelor.bc.business.childcares.model

/**
 * Equality and copy() span every field; phone, address, invoice message, logo, tax id, bank
 * account and notification may be null.
 */
data class ChildcareSettings(
    val country: String,
    val childcareId: Long,
    val canUseOnlinePayments: Boolean,
    val onlinePaymentEnrollmentSettings: OnlinePaymentEnrollmentSettings,
    val name: String,
    val brandedName: String,
    val email: String,
    val phone: IPhone?,
    val onlyLogoOnInvoice: Boolean,
    val address: IAddress?,
    val customMessageOnInvoice: String?,
    val logoUrl: String?,
    val autoSaveNewCharge: Boolean,
    val paymentConfiguration: ChildcarePaymentSettings,
    val taxId: String?,
    val bankAccount: ChildcareBankAccount?,
    val notification: ChildcareNotificationConfiguration?,
    val carriedOverInvoicesFeatureActive: Boolean,
    val extraPaymentFeatureActive: Boolean,
    val depositFeatureActive: Boolean,
)
