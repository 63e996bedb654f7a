/*
 * Groups a childcare's invoicing and payment configuration into one immutable value: fee switches
 * with nullable amounts, accepted payment methods, reminder settings and who bears transaction
 * fees, with no checks between fields.
 */
package com.ralmelor.bc.business.childcares.model

import java.util.Currency

data class ChildcarePaymentSettings(
    val invoicePrefix: String?,
    val currency: Currency,
    val latePaymentFeeActive: Boolean,
    val latePaymentFeeAmount: Float?,
    val latePaymentFeesAfterXDays: Int?,
    val reminder: ChildcareInvoiceRemindersSettings,
    val achReturnedFeeActive: Boolean,
    val achReturnedFeeAmount: Float?,
    val allowCreditCard: Boolean,
    val allowBankAccount: Boolean,
    val transactionFeeTarget: TransactionFeeTarget,
    val allowCarryOverInvoices: Boolean?,
    val allowExtraPayment: Boolean?,
)
