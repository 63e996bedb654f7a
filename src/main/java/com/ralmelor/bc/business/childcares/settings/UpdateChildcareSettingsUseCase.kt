/*
 * Saves a childcare's settings through the DAO and then, if needed, uploads its photo as a second
 * call. Every parameter except childcareId defaults to null, so callers name only the fields they
 * supply. The photo is uploaded only when the settings write succeeded and the photo Uri is not a
 * web address. A failed upload makes the whole call return a failure even though the settings
 * write has already gone through.
 */
package com.ralmelor.bc.business.childcares.settings

import android.net.Uri
import com.ralmelor.bc.business.childcares.model.ChildcareSettings
import com.ralmelor.bc.business.childcares.model.IAddress
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget
import com.ralmelor.bc.dao.GlobalFailure
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import java.util.Currency
import javax.inject.Inject

/**
 * Holds only the injected DAO and no state of its own, so one instance can serve repeated calls.
 */
class UpdateChildcareSettingsUseCase @Inject constructor(
    // ----- dependencies
    private val childcareDAO: IChildcareDAO
) {

    // ----- invoke
    suspend operator fun invoke(
        childcareId: Long,
        name: String? = null,
        brandedName: String? = null,
        email: String? = null,
        phone: Phone? = null,
        onlyLogoOnInvoice: Boolean? = null,
        address: IAddress? = null,
        customMessageOnInvoice: String? = null,
        photo: Uri? = null,
        autoSaveNewCharge: Boolean? = null,
        invoicePrefix: String? = null,
        currency: Currency? = null,
        latePaymentFeeActive: Boolean? = null,
        latePaymentFeeAmount: Float? = null,
        lateFeesAfterXDays: Int? = null,
        achReturnedFeeActive: Boolean? = null,
        achReturnedFeeAmount: Float? = null,
        reminderActive: Boolean? = null,
        reminderDayBetweenReminders: Int? = null,
        reminderNumberOfReminders: Int? = null,
        allowBankAccount: Boolean? = null,
        allowCreditCard: Boolean? = null,
        transactionFeeTarget: TransactionFeeTarget? = null,
        taxId: String? = null,

        notifyOnlinePayments: Boolean? = null,
        notifyRefunds: Boolean? = null,
        notifyFailures: Boolean? = null,
        notifyScheduled: Boolean? = null,
        notifyDisputes: Boolean? = null,
        notifyInvoiceSent: Boolean? = null,
        notifyInvoiceOverdue: Boolean? = null,
        notifyRecipientEmails: List<String>? = null,

        allowExtraPayment: Boolean? = null,
        allowCarryOverInvoices: Boolean? = null,
    ): Result<ChildcareSettings> {
        // Every argument except photo goes to setSettings. The photo travels by a separate DAO
        // call, and only after this one has returned.
        val result = childcareDAO.setSettings(
            childcareId = childcareId,
            name = name,
            brandedName = brandedName,
            email = email,
            phone = phone,
            onlyLogoOnInvoice = onlyLogoOnInvoice,
            autoSaveNewCharge = autoSaveNewCharge,
            address = address,
            customMessageOnInvoice = customMessageOnInvoice,
            invoicePrefix = invoicePrefix,
            currency = currency,
            latePaymentFeeActive = latePaymentFeeActive,
            latePaymentFeeAmount = latePaymentFeeAmount,
            lateFeesAfterXDays = lateFeesAfterXDays,
            achReturnedFeeActive = achReturnedFeeActive,
            achReturnedFeeAmount = achReturnedFeeAmount,
            reminderActive = reminderActive,
            reminderDayBetweenReminders = reminderDayBetweenReminders,
            reminderNumberOfReminders = reminderNumberOfReminders,
            allowBankAccount = allowBankAccount,
            allowCreditCard = allowCreditCard,
            transactionFeeTarget = transactionFeeTarget,
            taxId = taxId,
            notifyOnlinePayments = notifyOnlinePayments,
            notifyRefunds = notifyRefunds,
            notifyFailures = notifyFailures,
            notifyScheduled = notifyScheduled,
            notifyDisputes = notifyDisputes,
            notifyInvoiceSent = notifyInvoiceSent,
            notifyInvoiceOverdue = notifyInvoiceOverdue,
            notifyRecipientEmails = notifyRecipientEmails,
            allowCarryOverInvoices = allowCarryOverInvoices,
            allowExtraPayment = allowExtraPayment
        )
        // When the settings write fails, its failure is returned and no upload is tried. With no
        // photo given, the successful settings result is returned as is.
        if (result !is Success || photo == null) return result

        // if the uri that we got is an url from internet, we don't need to update the picture
        val shouldUploadPhoto = !photo.toString().startsWith("http")
        if (!shouldUploadPhoto) return result

        // a failed photo upload replaces the settings result with its failure
        return when (val photoResult = childcareDAO.setChildcarePhoto(
            childcareId = childcareId,
            photo = photo
        )) {
            is Success -> result
            is RalmelorFailure -> RalmelorFailure(photoResult.message)
            is GlobalFailure -> GlobalFailure(photoResult.error)
        }
    }

}
