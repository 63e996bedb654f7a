package com.ralmelor.bc.dao.childcares

import android.net.Uri
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.business.childcares.model.ChildcareBankAccount
import com.ralmelor.bc.business.childcares.model.ChildcareSettings
import com.ralmelor.bc.business.childcares.model.IAddress
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.billing.dto.BillingSettingsPaymentReminderDto
import com.ralmelor.bc.repository.billing.dto.SettingsUpdateDto
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.childcares.dto.ChildDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareNotificationConfigurationDto
import com.ralmelor.bc.repository.childcares.dto.ChildcarePaymentSettingsDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareTaxAndReportsConfigurationDto
import com.ralmelor.bc.repository.childcares.dto.ParentDto
import com.ralmelor.bc.repository.childcares.dto.TeacherDto
import java.util.Currency

/**
 * Combines the HTTP and local repositories. Reads try the local store first, and successful server
 * results are written back to it.
 */
class ChildcareDAO(
    private val childcareHTTPRepository: ChildcareHTTPRepository,
    private val childcareLocalRepository: ChildcareLocalRepository,
) : IChildcareDAO {

    /**
     * Every setting is nullable, and a null argument is left out of the update DTO. On HTTP OK the
     * response becomes ChildcareSettings; otherwise it becomes a settings error.
     */
    override suspend fun setSettings(
        childcareId: Long,
        name: String?,
        brandedName: String?,
        email: String?,
        phone: Phone?,
        onlyLogoOnInvoice: Boolean?,
        autoSaveNewCharge: Boolean?,
        address: IAddress?,
        customMessageOnInvoice: String?,
        invoicePrefix: String?,
        currency: Currency?,
        latePaymentFeeActive: Boolean?,
        latePaymentFeeAmount: Float?,
        lateFeesAfterXDays: Int?,
        achReturnedFeeActive: Boolean?,
        achReturnedFeeAmount: Float?,
        reminderActive: Boolean?,
        reminderDayBetweenReminders: Int?,
        reminderNumberOfReminders: Int?,
        allowBankAccount: Boolean?,
        allowCreditCard: Boolean?,
        transactionFeeTarget: TransactionFeeTarget?,
        taxId: String?,
        notifyOnlinePayments: Boolean?,
        notifyRefunds: Boolean?,
        notifyFailures: Boolean?,
        notifyScheduled: Boolean?,
        notifyDisputes: Boolean?,
        notifyInvoiceSent: Boolean?,
        notifyInvoiceOverdue: Boolean?,
        notifyRecipientEmails: List<String>?,
        allowCarryOverInvoices: Boolean?,
        allowExtraPayment: Boolean?
    ): Result<ChildcareSettings> {
        return childcareHTTPRepository.updateSettings(
            SettingsUpdateDto(
                id = childcareId,
                name = name,
                brandedName = brandedName,
                email = email,
                phone = phone?.toDto(),
                onlyLogoOnInvoice = onlyLogoOnInvoice,
                address = address?.toDto(),
                customMessageOnInvoice = customMessageOnInvoice,
                autoSaveNewCharge = autoSaveNewCharge,
                childcarePaymentSettings = buildChildcarePaymentSettingsDto(
                    transactionFeeTarget,
                    invoicePrefix,
                    currency,
                    latePaymentFeeActive,
                    lateFeesAfterXDays,
                    latePaymentFeeAmount,
                    achReturnedFeeActive,
                    achReturnedFeeAmount,
                    allowCreditCard,
                    allowBankAccount,
                    reminderActive,
                    reminderDayBetweenReminders,
                    reminderNumberOfReminders,
                    allowCarryOverInvoices,
                    allowExtraPayment
                ),
                childcareTaxAndReportsConfiguration = if (taxId != null) {
                    // Tax settings are sent only when taxId is non-null. A null taxId leaves this
                    // block out rather than sending an empty one.
                    ChildcareTaxAndReportsConfigurationDto(
                        taxId = taxId
                    )
                } else null,
                childcareNotificationConfigurationDto = buildChildcareNotificationConfigurationDto(
                    notifyOnlinePayments,
                    notifyDisputes,
                    notifyInvoiceOverdue,
                    notifyFailures,
                    notifyRefunds,
                    notifyScheduled,
                    notifyInvoiceSent,
                    notifyRecipientEmails
                )
            )
        ).onHttpOk {
            it.toChildcareSettings()
        }.toResult {
            it.toSettingsError()
        }
    }

    private fun buildChildcareNotificationConfigurationDto(
        notifyOnlinePayments: Boolean?,
        notifyDisputes: Boolean?,
        notifyInvoiceOverdue: Boolean?,
        notifyFailures: Boolean?,
        notifyRefunds: Boolean?,
        notifyScheduled: Boolean?,
        notifyInvoiceSent: Boolean?,
        notifyRecipientEmails: List<String>?
    ): ChildcareNotificationConfigurationDto? {
        // Returns null when every notification argument is null. An empty recipient list is not
        // null, so it alone still produces a DTO.
        return if (listOfNotNull(
                notifyOnlinePayments,
                notifyDisputes,
                notifyInvoiceOverdue,
                notifyFailures,
                notifyRefunds,
                notifyScheduled,
                notifyInvoiceSent,
                notifyRecipientEmails
            ).isNotEmpty()
        ) {
            ChildcareNotificationConfigurationDto(
                notifyOnlinePayments = notifyOnlinePayments,
                notifyRefunds = notifyRefunds,
                notifyFailures = notifyFailures,
                notifyScheduled = notifyScheduled,
                notifyDispute = notifyDisputes,
                notifyInvoiceSent = notifyInvoiceSent,
                notifyInvoicePastDue = notifyInvoiceOverdue,
                notifyRecipientEmails = notifyRecipientEmails
            )
        } else null
    }

    private fun buildChildcarePaymentSettingsDto(
        transactionFeeTarget: TransactionFeeTarget?,
        invoicePrefix: String?,
        currency: Currency?,
        latePaymentFeeActive: Boolean?,
        lateFeesAfterXDays: Int?,
        latePaymentFeeAmount: Float?,
        achReturnedFeeActive: Boolean?,
        achReturnedFeeAmount: Float?,
        allowCreditCard: Boolean?,
        allowBankAccount: Boolean?,
        reminderActive: Boolean?,
        reminderDayBetweenReminders: Int?,
        reminderNumberOfReminders: Int?,
        allowCarryOverInvoices: Boolean?,
        allowExtraPayment: Boolean?
    ): ChildcarePaymentSettingsDto? {
        // Builds the payment block only if at least one argument is non-null, so an update
        // touching no payment field sends null here. Once any one is set, the reminder sub-DTO is
        // always created, even when all three reminder values are null.
        return if (listOfNotNull(
                transactionFeeTarget,
                invoicePrefix,
                currency,
                latePaymentFeeActive,
                lateFeesAfterXDays,
                latePaymentFeeAmount,
                latePaymentFeeActive,
                latePaymentFeeAmount,
                achReturnedFeeActive,
                achReturnedFeeAmount,
                allowCreditCard,
                allowBankAccount,
                reminderActive,
                reminderDayBetweenReminders,
                reminderNumberOfReminders,
                allowExtraPayment,
                allowCarryOverInvoices,
            ).isNotEmpty()
        ) {
            // Arguments are positional, so their order must match the ChildcarePaymentSettingsDto
            // constructor. Currency is reduced to its ISO 4217 code, for example "USD".
            ChildcarePaymentSettingsDto(
                invoicePrefix,
                currency?.currencyCode,
                latePaymentFeeActive,
                latePaymentFeeAmount,
                lateFeesAfterXDays,
                BillingSettingsPaymentReminderDto(
                    reminderActive,
                    reminderDayBetweenReminders,
                    reminderNumberOfReminders
                ),
                achReturnedFeeActive,
                achReturnedFeeAmount,
                allowCreditCard,
                allowBankAccount,
                when (transactionFeeTarget) {
                    TransactionFeeTarget.PARENT -> "PARENT"
                    TransactionFeeTarget.CHILDCARE -> "CHILDCARE"
                    null -> null
                },
                allowCarryOverInvoices,
                allowExtraPayment
            )
        } else null
    }

    override suspend fun setChildcarePhoto(childcareId: Long, photo: Uri?): Result<Unit> {
        // The local photo is updated only after an HTTP OK, using the value the server returned
        // rather than the input Uri.
        return childcareHTTPRepository.updateChildcarePhoto(childcareId, photo).onHttpOk {
            childcareLocalRepository.updateChildcarePhoto(childcareId, it)
        }.toResult {
            it.message
        }
    }

    // Reads the local cache first, then falls back to the server and caches what it returns.
    override suspend fun getBankAccount(childcareId: Long): ChildcareBankAccount? {
        // If neither the cache nor the server returns an account, the result is null and nothing
        // is cached.
        return (childcareLocalRepository.getBankAccount(childcareId)
            ?: childcareHTTPRepository.getBankAccount(childcareId)?.also {
                childcareLocalRepository.setBankAccount(
                    childcareId,
                    it
                )
            }
                )?.toBankAccount()
    }

    private suspend fun getTeachersDto(childcareId: Long): List<TeacherDto> {
        // An empty local list counts as a cache miss. A childcare with no teachers therefore
        // queries the server on every call, and the server result replaces the cache even when it
        // is empty.
        return childcareLocalRepository.getTeachers(childcareId).ifEmpty {
            childcareHTTPRepository.getTeachers(childcareId).also {
                childcareLocalRepository.replaceTeachers(childcareId, it)
            }
        }
    }

    private suspend fun getParentsDto(childcareId: Long): List<ParentDto> {
        // Same empty-means-miss rule as for teachers: an empty server answer is cached and then
        // fetched again on the next call.
        return childcareLocalRepository.getParents(childcareId).ifEmpty {
            childcareHTTPRepository.getParents(childcareId).also {
                childcareLocalRepository.replaceParents(childcareId, it)
            }
        }
    }

    private suspend fun getChildrenDto(
        childcareId: Long,
        status: List<ChildStatus>?
    ): List<ChildDto> {
        // A null status list stays null and is passed unchanged to both repositories.
        val statusStrings = status?.map { it.toDto() }
        // The cache is read and replaced per status filter, so the same statusStrings, including
        // null, must reach both repositories.
        return childcareLocalRepository.getChildren(childcareId, statusStrings).ifEmpty {
            childcareHTTPRepository.getChildren(childcareId, statusStrings).also {
                childcareLocalRepository.replaceChildren(childcareId, statusStrings, it)
            }
        }
    }

}
