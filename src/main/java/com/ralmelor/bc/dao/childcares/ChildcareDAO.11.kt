package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Child
import com.ralmelor.bc.business.childcares.model.ChildParent
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.business.childcares.model.ChildcareInvoiceRemindersSettings
import com.ralmelor.bc.business.childcares.model.ChildcareNotificationConfiguration
import com.ralmelor.bc.business.childcares.model.ChildcarePaymentSettings
import com.ralmelor.bc.business.childcares.model.ChildcareSettings
import com.ralmelor.bc.business.childcares.model.CustomField
import com.ralmelor.bc.business.childcares.model.GenericPhone
import com.ralmelor.bc.business.childcares.model.IPhone
import com.ralmelor.bc.business.childcares.model.InvitationLevel
import com.ralmelor.bc.business.childcares.model.NextInvoice
import com.ralmelor.bc.business.childcares.model.OnlinePaymentEnrollmentSettings
import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget
import com.ralmelor.bc.repository.childcares.dto.ChildDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareSettingsDto
import com.ralmelor.bc.repository.childcares.dto.GenericPhoneDto
import com.ralmelor.bc.repository.childcares.dto.IPhoneDto
import com.ralmelor.bc.repository.childcares.dto.ParentDto
import com.ralmelor.bc.repository.childcares.dto.PhoneDto
import com.ralmelor.bc.repository.childcares.dto.TeacherDto
import java.util.Currency
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

// This file shows part of the ChildcareDAO class: the conversions from DTOs to model
// objects for teachers, phones, parents, children and childcare settings.
// Members used here but declared in other parts of the class:
//   private fun getStaffPictureUrl(): String
//   private fun getParentPictureUrl(): String
//   private fun getKidPictureUrl(): String
//   private fun IAddressDto.toModel(): IAddress
//   private fun String.toLocalDateTime(): LocalDateTime
class ChildcareDAO(private val birthdayDateFormatter: DateTimeFormatter) : IChildcareDAO {

    /**
     * picturePath is set only when photoId is present, but the URL appends the teacher id, not
     * photoId.
     */
    internal fun TeacherDto.toTeacher() = Teacher(
            id = this.id,
            name = this.name,
            email = this.email,
            pictureId = this.employeeId,
            phone = this.phone?.toPhone(),
            picturePath = this.photoId?.let { getStaffPictureUrl() + this.id },
            allClassRooms = this.allClassrooms,
            classRoomIds = this.classrooms?.map { it.id },
            pinCode = this.pinCode)

    /**
     * The when has no else branch, so it relies on these two being the only IPhoneDto subtypes.
     */
    private fun IPhoneDto.toPhone(): IPhone {
        return when (this) {
            is GenericPhoneDto -> GenericPhone(rawPhone = phone)
            is PhoneDto -> {
                Phone(country = country, rawPhone = phone)
            }
        }
    }

    /**
     * Inside this branch, this is smart-cast to Phone, so the call resolves to the Phone.toDto
     * below rather than recursing. Both branches store the number in international form.
     */
    private fun IPhone.toDto(): IPhoneDto {
        return when (this) {
            is GenericPhone -> GenericPhoneDto(phone = this.international())
            is Phone -> this.toDto()
        }
    }

    private fun Phone.toDto() = PhoneDto(country = this.country, phone = this.international())

    private fun ParentDto.toParent() = Parent(
            id = this.id,
            name = this.name ?: (this.email?.let { "<$it>" } ?: ""),
            email = this.email,
            avatarUrl = getParentPictureUrl() + this.id,
            bankSyncPin = this.pin,
            children = this.children?.toChildren()?.sortedBy { it.name } ?: emptyList(),
            phone = this.phone,
            invitationLevel = when (this.invitationLevel) {
                "NOT_INVITED" -> InvitationLevel.NOT_INVITED
                "INVITED" -> InvitationLevel.INVITED
                "INVITE_PENDING" -> InvitationLevel.INVITE_PENDING
                else -> null
            },
            inviteCode = this.inviteCode,
            invited = this.invited
                    ?: false,
            userId = this.userId?.takeIf { it != 0L },
            hasAutoPay = this.autoPayId != null,
            nextInvoices = this.nextInvoices?.entries?.map { NextInvoice(it.key.toLong(), it.value.toLocalDateTime()) }
                    ?: emptyList(),
            customFields = this.customFields?.mapNotNull { CustomField((it.name ?: return@mapNotNull null), it.value ?: "") }
                    ?: emptyList())

    /**
     * Input order is kept; toParent sorts the result by name afterwards.
     */
    private fun List<ChildDto>.toChildren(): List<Child> {
        return this.map { it.toChild() }
    }

    /**
     * These strings must stay identical to those parsed in toChild, or a status will not
     * round-trip. The when is exhaustive, so a new ChildStatus fails to compile until it is added
     * here.
     */
    private fun ChildStatus.toDto(): String {
        return when (this) {
            ChildStatus.ACTIVE -> "ACTIVE"
            ChildStatus.GRADUATED -> "GRADUATED"
            ChildStatus.NOT_STARTED -> "NOT_STARTED"
            ChildStatus.INACTIVE -> "INACTIVE"
            ChildStatus.REMOVED -> "REMOVED"
        }
    }

    /**
     * A null or unrecognised status string maps to REMOVED, so unexpected server values never
     * throw here. The avatar URL exists only when photoId is set.
     */
    private fun ChildDto.toChild() = Child(
            id = this.id,
            name = this.name ?: "",
            birthdayDate = this.birthdate?.let {
                // The birthdate must match birthdayDateFormatter, or LocalDate.parse throws
                // DateTimeParseException and the whole conversion fails.
                LocalDate.parse(it, birthdayDateFormatter)
            },
            avatarUrl = this.photoId?.let { getKidPictureUrl() + it },
            parentage = this.parentageList?.map { parentage ->
                ChildParent(id = parentage.id, userId = parentage.userId, name = parentage.name, email = parentage.email,
                        financiallyResponsible = parentage.financiallyResponsible, avatarUrl = getParentPictureUrl() + parentage.id)
            } ?: emptyList(),
            status = when (this.status) {
                "NOT_STARTED" -> ChildStatus.NOT_STARTED
                "INACTIVE" -> ChildStatus.INACTIVE
                "GRADUATED" -> ChildStatus.GRADUATED
                "REMOVED" -> ChildStatus.REMOVED
                "ACTIVE" -> ChildStatus.ACTIVE
                else -> ChildStatus.REMOVED
            },
            roomIds = this.rooms?.map { it.id } ?: emptyList())

    /**
     * A null receiver yields null. Otherwise payment settings are always built, even when
     * paymentConfiguration is null. The currency then falls back to "USD", and
     * Currency.getInstance throws IllegalArgumentException for a code it does not recognise.
     * Reminders default to inactive with 0 days and 0 reminders. The string "PARENT" maps to
     * PARENTS, and any other or missing value maps to CHILDCARE.
     */
    internal fun ChildcareSettingsDto?.toChildcareSettings(): ChildcareSettings? {
        return this?.run {
            // Feature flags default to false when features is null.
            ChildcareSettings(
                    country = country,
                    childcareId = childcareId,
                    canUseOnlinePayments = canUseOnlinePayments,
                    onlinePaymentEnrollmentSettings = OnlinePaymentEnrollmentSettings(
                            availableForCountry = isOnlinePaymentAvailableForCountry(),
                            enrollmentURL = onlinePaymentEnrollmentURL,
                            enrolled = onlinePaymentEnrollment?.authorized ?: false,
                            asked = onlinePaymentEnrollment?.asked ?: false),
                    name = name,
                    brandedName = brandedName,
                    email = email,
                    phone = phone?.let {
                        // This repeats the mapping in IPhoneDto.toPhone; keep both in step when
                        // phone types change.
                        when (it) {
                            is PhoneDto -> Phone(country = it.country, rawPhone = it.phone)
                            is GenericPhoneDto -> GenericPhone(rawPhone = it.phone)
                        }
                    },
                    onlyLogoOnInvoice = onlyLogoOnInvoice,
                    address = this.address?.toModel(),
                    customMessageOnInvoice = customMessageOnInvoice,
                    logoUrl = logoUrl,
                    autoSaveNewCharge = autoSaveNewCharge ?: false,
                    // Payment settings are always built; missing configuration falls back to defaults
                    childcarePaymentSettings = paymentConfiguration.let { config ->
                        ChildcarePaymentSettings(
                                invoicePrefix = config?.invoicePrefix,
                                currency = Currency.getInstance(config?.currency ?: "USD"),
                                lateFeePaymentActive = config?.latePaymentFeeActive ?: false,
                                lateFeePaymentAmount = config?.latePaymentFeeAmount,
                                chargeLateFeesAfterXDays = config?.lateFeesAfterXDays,
                                reminder = ChildcareInvoiceRemindersSettings(
                                        config?.reminder?.active ?: false,
                                        config?.reminder?.dayBetweenReminders ?: 0,
                                        config?.reminder?.numberOfReminders ?: 0
                                ),
                                achReturnedFeeActive = config?.achReturnedFeeActive ?: false,
                                achReturnedFeeAmount = config?.achReturnedFeeAmount,
                                allowCreditCard = config?.allowCreditCard ?: false,
                                allowACH = config?.allowBankAccount ?: false,
                                transactionFeeTarget = when (config?.transactionFeeTarget) {
                                    "PARENT" -> TransactionFeeTarget.PARENTS
                                    "CHILDCARE" -> TransactionFeeTarget.CHILDCARE
                                    else -> TransactionFeeTarget.CHILDCARE
                                },
                                allowMergingOfUnpaidInvoices = config?.allowMergingOfUnpaidInvoices,
                                allowExtraPayment = config?.allowExtraPayment,
                        )
                    },
                    taxId = taxAndReportsConfiguration?.taxId,
                    null,
                    notificationConfiguration = notificationConfiguration?.let {
                        // Built only when notificationConfiguration is present; otherwise the
                        // field stays null, with no defaults.
                        ChildcareNotificationConfiguration(
                                onlinePayments = it.onlinePayments,
                                refunds = it.refunds,
                                failures = it.failures,
                                scheduled = it.scheduled,
                                disputes = it.disputes,
                                invoiceSent = it.invoiceSent,
                                invoiceOverdue = it.invoiceOverdue,
                                recipientEmails = it.recipientEmails
                        )
                    },
                    isFeatureMoveUnpaidInvoiceActive = features?.isFeatureCarriedOverInvoicesActive() ?: false,
                    isFeatureExtraPayActive = features?.isFeatureExtraPaymentActive() ?: false,
                    isFeatureDepositActive = features?.isFeatureDepositActive() ?: false)
        }
    }

}
