/*
 * Defines the data-access contract for one childcare's records and settings: staff, admins,
 * children, parents, rooms, timeline posts, messaging and sign-in kiosk options, nearly all keyed
 * by a childcare id. Every member except clearParentsCache and clearChildrenCache is a suspend
 * function, so callers must invoke them from a coroutine. Reads return the model directly, with
 * null where a record may be missing. Writes and sends wrap their outcome in Result, so failures
 * reach the caller as a value.
 */
package com.ralmelor.bc.dao.childcares

import android.net.Uri
import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.business.childcares.model.Child
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.business.childcares.model.Childcare
import com.ralmelor.bc.business.childcares.model.ChildcareBankAccount
import com.ralmelor.bc.business.childcares.model.ChildcareSecuritySettings
import com.ralmelor.bc.business.childcares.model.ChildcareSettings
import com.ralmelor.bc.business.childcares.model.IAddress
import com.ralmelor.bc.business.childcares.model.IPhone
import com.ralmelor.bc.business.childcares.model.MessageCount
import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.childcares.model.ShowMessageOnSignInConfiguration
import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.childcares.model.SummaryEmail
import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration
import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget
import com.ralmelor.bc.business.user.model.AdminChildcareChildcareInformation
import com.ralmelor.bc.dao.Result
import java.util.Currency
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

/**
 * Callers see only business-layer model types and the Result wrapper, never how an implementation
 * stores or fetches data.
 */
interface IChildcareDAO {
    /**
     * Takes only a room id and returns nothing, so its effect is visible only through later reads
     * such as getRoom.
     */
    suspend fun updateBCRoomFromServer(roomId: Long)
    suspend fun getChildcares(): List<Childcare>
    /**
     * The nullable return means callers must handle an id that matches no childcare.
     */
    suspend fun getChildcare(id: Long): Childcare?
    suspend fun getChildcareInformation(
        childcareId: Long,
        nbPendingApprovals: Boolean = false,
        signedInTeachers: Boolean = false,
        signedInKids: Boolean = false,
        signedInKidsPerRooms: Boolean = false,
        signedInTeachersPerRooms: Boolean = false,
        monthIncome: Boolean = false,
        paymentOverdue: Boolean = false,
        overduedInvoices: Boolean = false,
        invitationsToSend: Boolean = false
    ): AdminChildcareChildcareInformation

    /**
     * The status filter defaults to null, which is distinct from an empty list; the implementation
     * decides what each selects, so pass an explicit list when a subset matters.
     */
    suspend fun getChildren(childcareId: Long, status: List<ChildStatus>? = null): List<Child>
    /**
     * Both ids are required, and the result is null when the child is not found in that childcare.
     */
    suspend fun getChild(childcareId: Long, childId: Long): Child?
    suspend fun getTeachers(childcareId: Long): List<Teacher>
    /**
     * The result is null when the teacher id does not match within the given childcare.
     */
    suspend fun getTeacher(childcareId: Long, teacherId: Long): Teacher?
    suspend fun createTeacher(
        childcareId: Long,
        name: String,
        email: String?,
        phone: Phone?,
        allClassrooms: Boolean,
        classrooms: List<Long>
    ): Result<Teacher>

    /**
     * Unlike createTeacher, this takes IPhone? rather than Phone?. allClassrooms and classrooms
     * are both required, so callers set them together on every update.
     */
    suspend fun updateTeacher(
        childcareId: Long,
        teacherId: Long,
        name: String,
        email: String?,
        phone: IPhone?,
        allClassrooms: Boolean,
        classrooms: List<Long>
    ): Result<Teacher>

    /**
     * The pincode is a String, so leading zeros are kept; it can be checked beforehand with
     * isPincodeAvailable or produced by generateRandomPincode.
     */
    suspend fun assignPincodeForTeacher(childcareId: Long, teacherId: Long, pincode: String): Result<Unit>
    /**
     * Returns a bare Boolean, so this signature has no separate channel for reporting a failed
     * lookup.
     */
    suspend fun isPincodeAvailable(childcareId: Long, pincode: String): Boolean
    /**
     * Keyed by staffId alone, with no childcare id, and the target email is passed explicitly.
     */
    suspend fun sendPincodeToStaffByEmail(staffId: Long, email: String): Result<Unit>
    /**
     * Success carries no data, so a caller needing the current list calls getTeachers again.
     */
    suspend fun deleteTeacher(childcareId: Long, teacherId: Long): Result<Unit>
    suspend fun getAdmins(childcareId: Long): List<Admin>
    /**
     * Returns null when the admin id does not match within the childcare.
     */
    suspend fun getAdmin(childcareId: Long, adminId: Long): Admin?
    suspend fun getSummaryEmail(childcareId: Long): SummaryEmail?

    suspend fun createAdmin(
        childcareId: Long,
        name: String,
        email: String,
        phone: Phone?,
        role: String
    ): Result<Admin>

    /**
     * Unlike createAdmin, email and phone are non-null here. role is a free-form String in both
     * methods.
     */
    suspend fun updateAdmin(
        childcareId: Long,
        adminId: Long,
        name: String,
        email: String,
        phone: IPhone,
        role: String
    ): Result<Admin>

    suspend fun deleteAdmin(childcareId: Long, adminId: Long): Result<Unit>
    /**
     * Nullable, so a childcare without loaded settings must be handled.
     */
    suspend fun getSettings(childcareId: Long): ChildcareSettings?

    suspend fun setChildcarePhoto(
        childcareId: Long,
        photo: Uri
    ): Result<Unit>

    /**
     * Every parameter after childcareId is nullable and has no default, so each call passes all of
     * them. The updated ChildcareSettings is returned inside the Result.
     */
    suspend fun setSettings(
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
    ): Result<ChildcareSettings>

    /**
     * Email and password are each nullable and passed independently.
     */
    suspend fun updateChildcareCommonLogin(childcareId: Long, email: String?, password: String?): Result<Unit>
    suspend fun updateChildcare(childcareId: Long, name: String): Result<Unit>
    /**
     * Returns null when no bank account is available for the childcare.
     */
    suspend fun getBankAccount(childcareId: Long): ChildcareBankAccount?
    suspend fun getParents(childcareId: Long): List<Parent>
    suspend fun inviteParent(childcareId: Long, email: String, initial: Boolean): Result<Unit>
    /**
     * Takes the Parent models themselves, for example a list obtained from getParents, rather than
     * ids or emails.
     */
    suspend fun inviteAllParents(childcareId: Long, parents: List<Parent>): Result<Unit>
    /**
     * Keyed by a user id only, with no childcare id.
     */
    suspend fun sendInvitation(userId: Long): Result<Unit>
    /**
     * start and end are dates without time or zone, and note is optional.
     */
    suspend fun addAbsence(
        childcareId: Long,
        kidId: Long,
        start: LocalDate,
        end: LocalDate,
        note: String?
    ): Result<Unit>

    /**
     * Categories are passed as plain Int codes.
     */
    suspend fun changeParentCustomization(childcareId: Long, categories: List<Int>): Result<Unit>
    suspend fun getRooms(childcareId: Long): List<Room>
    suspend fun getRoom(childcareId: Long, roomId: Long): Room?
    suspend fun createRoom(childcareId: Long, name: String, email: String?, password: String?, ratio: Int): Result<Room>
    suspend fun deleteRoom(childcareId: Long, roomId: Long): Result<Unit>
    /**
     * Rooms are given by id. The ZonedDateTime keeps its zone, so the same instant is posted
     * regardless of the device zone.
     */
    suspend fun postTextMessageOnTimeline(
        childcareId: Long,
        message: String,
        rooms: List<Long>,
        date: ZonedDateTime
    ): Result<Unit>

    /**
     * The document Uri and its display name are passed separately, so the name need not come from
     * the Uri.
     */
    suspend fun postDocumentMessageOnTimeline(
        childcareId: Long,
        title: String,
        note: String,
        document: Uri,
        documentName: String,
        rooms: List<Long>,
        date: ZonedDateTime
    ): Result<Unit>

    /**
     * dryRun is required on every send, and a MessageCount comes back in both modes.
     */
    suspend fun sendMessageToTeachers(childcareId: Long, message: String, dryRun: Boolean): Result<MessageCount>
    suspend fun sendMessageToClasses(
        childcareId: Long,
        message: String,
        classes: List<Long>,
        dryRun: Boolean
    ): Result<MessageCount>

    /**
     * Sends to a single recipient given by the to string; it has the same dryRun and MessageCount
     * shape as the other send methods.
     */
    suspend fun sendTestMessage(
        childcareId: Long,
        message: String,
        to: String,
        dryRun: Boolean
    ): Result<MessageCount>

    suspend fun askOnlinePaymentEnrollment(childcareId: Long): Result<Unit>
    /**
     * Returns a plain String, not a Result, so failures cannot be reported through the return
     * value.
     */
    suspend fun generateRandomPincode(childcareId: Long): String
    /**
     * Not a suspend function, so it can be called outside a coroutine, for example before
     * reloading with getParents.
     */
    fun clearParentsCache(childcareId: Long)
    /**
     * Every option is nullable and passed each time. The result carries no settings, so call
     * getSecuritySettings to see the stored values.
     */
    suspend fun setSecuritySettings(
        childcareId: Long,
        canSignInKidsFromOtherRooms: Boolean?,
        videoUploadAuthorized: Boolean?,
        parentsCanCustomizeHomePage: Boolean?,
        teachersCanCustomizeHomePage: Boolean?,
        teachersCanEditParentsEntries: Boolean?,
        delayEntriesVisualizationForParents: Int?,
        canAddComments: Boolean?,
        teachersCanUseAiRefine: Boolean?,
        roomsCannotActivateSignInKiosk: Boolean?
    ): Result<Unit>

    /**
     * Nullable, so a childcare without a kiosk configuration must be handled.
     */
    suspend fun getSignInKioskConfiguration(childcareId: Long): SignInKioskConfiguration?
    suspend fun getSecuritySettings(childcareId: Long): ChildcareSecuritySettings
    /**
     * Each kiosk update method below returns the whole SignInKioskConfiguration, so a single
     * change yields the full new state.
     */
    suspend fun updatePinCodeSignInForParents(
        childcareId: Long,
        configuration: ParentsPinCodeConfiguration
    ): Result<SignInKioskConfiguration>

    suspend fun updateTouchlessSignIn(
        childcareId: Long,
        configuration: TouchlessSignInConfiguration
    ): Result<SignInKioskConfiguration>

    suspend fun updateAuthorizeParentsToConnectManually(
        childcareId: Long,
        active: Boolean
    ): Result<SignInKioskConfiguration>

    /**
     * Returns the saved SummaryEmail rather than the kiosk configuration.
     */
    suspend fun updateSummaryEmail(
        childcareId: Long,
        summaryEmail: SummaryEmail
    ): Result<SummaryEmail>

    suspend fun updateRequestSignatureBeforeSignInOrSignOut(
        childcareId: Long,
        active: Boolean
    ): Result<SignInKioskConfiguration>

    suspend fun updatePinCodeForTeachers(
        childcareId: Long,
        active: Boolean
    ): Result<SignInKioskConfiguration>

    suspend fun updateShowMessageOnSignIn(
        childcareId: Long,
        configuration: ShowMessageOnSignInConfiguration
    ): Result<SignInKioskConfiguration>

    /**
     * check defaults to false, so callers opt in explicitly.
     */
    suspend fun updateRoom(childcareId: Long, room: Room, check: Boolean = false): Result<Room>
    /**
     * Pairs with sendUseUserForRoomLoginConfirmation below, which uses the same childcareId and
     * email; this call adds the code.
     */
    suspend fun confirmUseUserForRoomLogin(childcareId: Long, email: String, code: String): Result<Unit>
    suspend fun sendUseUserForRoomLoginConfirmation(childcareId: Long, email: String): Result<Unit>
    /**
     * Not a suspend function, matching clearParentsCache, so it can be called from non-coroutine
     * code.
     */
    fun clearChildrenCache(childcareId: Long)
}
