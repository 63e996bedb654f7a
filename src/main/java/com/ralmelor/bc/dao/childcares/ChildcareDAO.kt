/*
 * Serves childcare data (childcares, rooms, staff, parents, children, settings, sign-in kiosk
 * options, summary emails) by reading the local repository first and calling the HTTP repository
 * only when the local answer is empty or null, then writing what the server returned back into the
 * local store. Writes always go to the server first; on an HttpOk reply the local store either
 * receives the returned body or is emptied so the next read fetches again. getChildcareInformation
 * mixes the two sources field by field and asks the server only for the figures that are not
 * stored locally. The extension functions at the end convert between DTOs and model objects,
 * including phone and address variants, status and mode strings, dates and picture URIs built from
 * string-resource prefixes.
 */
package com.ralmelor.bc.dao.childcares

import android.content.Context
import android.net.Uri
import coil.Coil
import coil.ImageLoader
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.business.childcares.model.AustralianAddress
import com.ralmelor.bc.business.childcares.model.CanadianAddress
import com.ralmelor.bc.business.childcares.model.Child
import com.ralmelor.bc.business.childcares.model.ChildParent
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.business.childcares.model.Childcare
import com.ralmelor.bc.business.childcares.model.ChildcareBankAccount
import com.ralmelor.bc.business.childcares.model.ChildcareInvoiceRemindersSettings
import com.ralmelor.bc.business.childcares.model.ChildcareNotificationConfiguration
import com.ralmelor.bc.business.childcares.model.ChildcarePaymentSettings
import com.ralmelor.bc.business.childcares.model.ChildcareSecuritySettings
import com.ralmelor.bc.business.childcares.model.ChildcareSettings
import com.ralmelor.bc.business.childcares.model.ColumbianAddress
import com.ralmelor.bc.business.childcares.model.CustomField
import com.ralmelor.bc.business.childcares.model.FrenchAddress
import com.ralmelor.bc.business.childcares.model.GenericAddress
import com.ralmelor.bc.business.childcares.model.GenericPhone
import com.ralmelor.bc.business.childcares.model.IAddress
import com.ralmelor.bc.business.childcares.model.IPhone
import com.ralmelor.bc.business.childcares.model.InvitationLevel
import com.ralmelor.bc.business.childcares.model.MessageCount
import com.ralmelor.bc.business.childcares.model.MexicanAddress
import com.ralmelor.bc.business.childcares.model.NextInvoice
import com.ralmelor.bc.business.childcares.model.OnlinePaymentEnrollmentSettings
import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.childcares.model.ShowMessageOnSignInConfiguration
import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.childcares.model.SummaryEmail
import com.ralmelor.bc.business.childcares.model.SummaryEmailActive
import com.ralmelor.bc.business.childcares.model.SummaryEmailInactive
import com.ralmelor.bc.business.childcares.model.SummaryEmailTo
import com.ralmelor.bc.business.childcares.model.SummaryEmailTriggerAtHour
import com.ralmelor.bc.business.childcares.model.SummaryEmailTriggerOnSignOut
import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration
import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget
import com.ralmelor.bc.business.childcares.model.UKAddress
import com.ralmelor.bc.business.childcares.model.USAddress
import com.ralmelor.bc.business.user.model.AdminChildcareChildcareInformation
import com.ralmelor.bc.business.user.model.AdminChildcareChildcareInformationSignedInPerRoom
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.RalmelorError
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.dao.users.UserDAO
import com.ralmelor.bc.repository.billing.dto.BillingSettingsPaymentReminderDto
import com.ralmelor.bc.repository.billing.dto.SettingsUpdateDto
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.childcares.dto.AdminDto
import com.ralmelor.bc.repository.childcares.dto.AustralianAddressDto
import com.ralmelor.bc.repository.childcares.dto.AuthorizeParentsToConnectManuallyDto
import com.ralmelor.bc.repository.childcares.dto.CanadianAddressDto
import com.ralmelor.bc.repository.childcares.dto.ChildDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareBankAccountDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareNotificationConfigurationDto
import com.ralmelor.bc.repository.childcares.dto.ChildcarePaymentSettingsDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareSetSecuritySettingsDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareSettingsDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareTaxAndReportsConfigurationDto
import com.ralmelor.bc.repository.childcares.dto.ClassesMessageRecipientDto
import com.ralmelor.bc.repository.childcares.dto.ColumbianAddressDto
import com.ralmelor.bc.repository.childcares.dto.CreateAdminDto
import com.ralmelor.bc.repository.childcares.dto.CreateRoomDto
import com.ralmelor.bc.repository.childcares.dto.CreateTeacherDto
import com.ralmelor.bc.repository.childcares.dto.FrenchAddressDto
import com.ralmelor.bc.repository.childcares.dto.GenericAddressDto
import com.ralmelor.bc.repository.childcares.dto.GenericPhoneDto
import com.ralmelor.bc.repository.childcares.dto.IAddressDto
import com.ralmelor.bc.repository.childcares.dto.IPhoneDto
import com.ralmelor.bc.repository.childcares.dto.MessageDto
import com.ralmelor.bc.repository.childcares.dto.MexicanAddressDto
import com.ralmelor.bc.repository.childcares.dto.NewsFeedDocumentDto
import com.ralmelor.bc.repository.childcares.dto.NewsFeedRecipent
import com.ralmelor.bc.repository.childcares.dto.NewsFeedTextDto
import com.ralmelor.bc.repository.childcares.dto.ParentDto
import com.ralmelor.bc.repository.childcares.dto.PhoneDto
import com.ralmelor.bc.repository.childcares.dto.PinCodeSignInForParentsDto
import com.ralmelor.bc.repository.childcares.dto.PinCodeSignInForTeachersDto
import com.ralmelor.bc.repository.childcares.dto.RequestSignatureBeforeSignInOrSignOutDto
import com.ralmelor.bc.repository.childcares.dto.RoomDto
import com.ralmelor.bc.repository.childcares.dto.RoomUpdateDto
import com.ralmelor.bc.repository.childcares.dto.ShowMessageOnSignInDto
import com.ralmelor.bc.repository.childcares.dto.SignInKioskDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailActiveDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailInactiveDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenAtHourDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailWhenOnSignOutDto
import com.ralmelor.bc.repository.childcares.dto.TeacherDto
import com.ralmelor.bc.repository.childcares.dto.TeachersMessageRecipientDto
import com.ralmelor.bc.repository.childcares.dto.TestMessageRecipientDto
import com.ralmelor.bc.repository.childcares.dto.TouchlessSignInDto
import com.ralmelor.bc.repository.childcares.dto.UKAddressDto
import com.ralmelor.bc.repository.childcares.dto.USAddressDto
import com.ralmelor.bc.repository.childcares.dto.UpdateChildcareDto
import com.ralmelor.bc.repository.childcares.dto.UpdateCommonLoginDto
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.repository.users.dto.AdminChildcareChildcareInformationDto
import com.ralmelor.bc.repository.users.dto.AdminChildcareChildcareInformationSignedInPerRoomDto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements IChildcareDAO on top of one HTTP repository and one local repository.
 * childcareLocalRepository is internal rather than private, so other code in the same module can
 * reach the cache directly. userDAO is used only while mapping a childcare, to turn the id of its
 * common room login into that user's email.
 */
class ChildcareDAO @Inject constructor(
    @ApplicationContext private val context: Context,
    private val childcareHTTPRepository: ChildcareHTTPRepository,
    internal val childcareLocalRepository: ChildcareLocalRepository,
    private val userDAO: UserDAO,
) : IChildcareDAO {
    /**
     * The three prefixes are read from string resources on first access, not at construction. Each
     * picture URI is one of these prefixes with an id appended as text. For example, a staff
     * member with id 42 gets the staff prefix followed by "42", and cleanStaffImageCache rebuilds
     * that same string to find cached images.
     */
    private val staffPictureUrl by lazy { context.getString(R.string.url_staff_picture) }
    private val parentPictureUrl by lazy { context.getString(R.string.url_parent_picture) }
    private val kidPictureUrl by lazy { context.getString(R.string.url_kid_picture) }

    // Always use the Default locale to create those formatters, NOT the Default TimeZone.
    private val backendZonedDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())
    /**
     * Parses birthdates such as "2019-03-07" in toChild; LocalDate.parse throws if the stored text
     * does not match this pattern.
     */
    private val birthdayDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())

    /**
     * toChildcare is a suspend function because it may look up the common-login user through
     * userDAO, so the mapping runs inside this coroutine.
     */
    override suspend fun getChildcares() = getChildcaresDto().map { it.toChildcare() }

    // Local cache first; when it is empty, fetch from the server and refill the cache.
    private suspend fun getChildcaresDto(): List<ChildcareDto> =
        childcareLocalRepository.getChildcares()
                .ifEmpty {
                    // This block runs only when the cache is empty. If the server also returns an
                    // empty list, the cache stays empty and every later call goes back to the
                    // network.
                    val childcaresDto = childcareHTTPRepository.getChildcares()
                    childcareLocalRepository.replaceChildcares(childcaresDto)
                    childcaresDto
                }

    /**
     * A direct local hit wins. On a miss, getChildcaresDto may still answer from a non-empty
     * cached list; if the id is not in that list the result is null and the server is not asked.
     */
    override suspend fun getChildcare(id: Long) = (
            childcareLocalRepository.getChildcare(id)
                    ?: getChildcaresDto().firstOrNull { it.id == id }
            )?.toChildcare()



    /**
     * Each Boolean selects one figure. Three states are tracked per figure: not requested (a
     * sentinel of -1, -1.0 or an empty list), requested and found locally (the cached value), and
     * requested but missing (null). Only the null figures are fetched remotely, and each fetched
     * figure is written back to the local store on its own.
     */
    override suspend fun getChildcareInformation(
        childcareId: Long,
        nbPendingApprovals: Boolean,
        signedInTeachers: Boolean,
        signedInKids: Boolean,
        signedInKidsPerRooms: Boolean,
        signedInTeachersPerRooms: Boolean,
        monthIncome: Boolean,
        paymentOverdue: Boolean,
        overduedInvoices: Boolean,
        invitationsToSend: Boolean
    ): AdminChildcareChildcareInformation {
        // -1 / empty list: value not requested; null: requested but not cached locally
        val localnbPendingApprovals = if (!nbPendingApprovals) -1 else childcareLocalRepository.getNbPendingApprovals(childcareId)?.nbPendingApprovals
        val localNbSignedInTeachers = if (!signedInTeachers) -1 else childcareLocalRepository.getNbSignedInTeachers(childcareId)?.signedInTeachers
        val localNbSignedInKids = if (!signedInKids) -1 else childcareLocalRepository.getNbSignedInKids(childcareId)?.signedInKids
        val localSignedInChildrenPerRoom = if (!signedInKidsPerRooms) emptyList() else childcareLocalRepository.getSignedInChildrenPerRoom(childcareId)?.signedInKidsPerRooms
        val localSignedInTeachersPerRoom = if (!signedInTeachersPerRooms) emptyList() else childcareLocalRepository.getSignedInTeachersPerRoom(childcareId)?.signedInTeachersPerRooms
        // Money figures are Doubles, so their "not requested" sentinel is -1.0. The counts use -1,
        // and the per-room lists use an empty list.
        val localMonthIncome = if (!monthIncome) -1.0 else childcareLocalRepository.getMonthIncomes(childcareId)?.monthIncome
        val localPaymentOverdue = if (!paymentOverdue) -1.0 else childcareLocalRepository.getPaymentOverdue(childcareId)?.paymentOverdue
        val localOverduedInvoices = if (!overduedInvoices) -1 else childcareLocalRepository.getNbInvoiceOverdue(childcareId)?.overduedInvoices
        val localInvitationToSend = if (!invitationsToSend) -1 else childcareLocalRepository.getNbInvitationsToSend(childcareId)?.invitationsToSend

        // When no figure is null, every requested value came from the local store and no request
        // is made. For example, if only monthIncome is asked for and it is cached, this returns
        // that income with -1 or empty for all the other fields.
        if(localnbPendingApprovals != null &&
            localNbSignedInTeachers != null &&
            localSignedInTeachersPerRoom != null &&
            localSignedInChildrenPerRoom != null &&
            localNbSignedInKids != null &&
            localMonthIncome != null &&
            localPaymentOverdue != null &&
            localInvitationToSend != null &&
            localOverduedInvoices != null)
        {
            // The cached per-room rows are copied into model rows that keep only roomId and
            // signedIn.
            return AdminChildcareChildcareInformation(
                childcareId,
                localnbPendingApprovals,
                localNbSignedInTeachers,
                localNbSignedInKids,
                localSignedInChildrenPerRoom.map { signedInPerRoom -> AdminChildcareChildcareInformationSignedInPerRoom(signedInPerRoom.roomId, signedInPerRoom.signedIn) },
                localSignedInTeachersPerRoom.map { signedInPerRoom -> AdminChildcareChildcareInformationSignedInPerRoom(signedInPerRoom.roomId, signedInPerRoom.signedIn) },
                localMonthIncome,
                localPaymentOverdue,
                localOverduedInvoices,
                localInvitationToSend
            )
        }

        // Each flag is true only for a figure that is still null, that is, requested but not
        // cached, so the server computes only what is missing.
        val remote = childcareHTTPRepository.getChildcareInformation(
            childcareId,
            localNbSignedInKids == null,
            localSignedInChildrenPerRoom == null,
            localSignedInTeachersPerRoom == null,
            localNbSignedInTeachers == null,
            localInvitationToSend == null,
            localnbPendingApprovals == null,
            localMonthIncome == null,
            localPaymentOverdue == null,
            localOverduedInvoices == null)

        // A null reply is handled by the else branch below, which returns local values and
        // sentinels without writing anything to the cache.
        if (remote != null) {

            // A local value wins. Otherwise the remote field is taken with !!, so the server must
            // send every field that was flagged as missing. The also block caches it by passing
            // the whole remote DTO to the matching add call.
            val remoteSignedInKids = localNbSignedInKids ?: remote.signedInKids!!.also { childcareLocalRepository.addNbSignedInKids(remote) }

            // The per-room children list is cached only when it was missing locally and the server
            // actually sent one. Otherwise the local value is kept, and a null local value ends up
            // as an empty list in the result.
            val remoteSignedInChildren = if(localSignedInChildrenPerRoom == null && remote.signedInKidsPerRooms != null) {
                childcareLocalRepository.addNbSignedInKidsPerRoom(remote)
                remote.signedInKidsPerRooms!!
            } else localSignedInChildrenPerRoom

            // For teachers per room, the remote list is cached and used whenever the local value
            // was null, even if the server's list is null; a null here also becomes an empty list
            // below.
            val remoteSignedInTeachers = if(localSignedInTeachersPerRoom == null) {
                childcareLocalRepository.addNbSignedInTeachersPerRoom(remote)
                remote.signedInTeachersPerRooms
            } else localSignedInTeachersPerRoom

            // Named arguments keep each figure in its own slot. Every "local ?: remote!!.also {
            // add… }" expression stores a fetched figure at the moment it is read, so later calls
            // with the same flags can be answered from the cache.
            return AdminChildcareChildcareInformation(
                childcareId = childcareId,
                signedInKids = remoteSignedInKids,
                signedInKidsPerRoom = remoteSignedInChildren?.map { AdminChildcareChildcareInformationSignedInPerRoom(it.roomId,it.signedIn) } ?: emptyList(),
                signedInTeachersPerRoom = remoteSignedInTeachers?.map { AdminChildcareChildcareInformationSignedInPerRoom(it.roomId,it.signedIn) } ?: emptyList(),
                signedInTeachers = localNbSignedInTeachers ?: remote.signedInTeachers!!.also { childcareLocalRepository.addNbSignedInTeachers(remote) },
                paymentOverdue = localPaymentOverdue ?: remote.paymentOverdue!!.also { childcareLocalRepository.addPaymentOverdue(remote) },
                nbPendingApprovals = localnbPendingApprovals ?: remote.nbPendingApprovals!!.also { childcareLocalRepository.addNbPendingApprovals(remote) },
                monthIncomes = localMonthIncome ?: remote.monthIncome!!.also { childcareLocalRepository.addMonthIncomes(remote) },
                nbInvoiceOverdue = localOverduedInvoices ?: remote.overduedInvoices!!.also { childcareLocalRepository.addNbInvoiceOverdue(remote) },
                nbInvitationsToSend = localInvitationToSend ?: remote.invitationsToSend!!.also { childcareLocalRepository.addNbInvitationsToSend(remote) }
            )
        } else {
            // Without a server reply, missing figures fall back to the same sentinels used for
            // "not requested", so the caller sees -1 or an empty list in both cases.
            return AdminChildcareChildcareInformation(
                childcareId,
                localnbPendingApprovals ?: -1,
                localNbSignedInTeachers ?: -1,
                localNbSignedInKids ?: -1,
                localSignedInChildrenPerRoom?.map { AdminChildcareChildcareInformationSignedInPerRoom(it.roomId,it.signedIn) } ?: emptyList(),
                localSignedInTeachersPerRoom?.map { AdminChildcareChildcareInformationSignedInPerRoom(it.roomId,it.signedIn) } ?: emptyList(),
                localMonthIncome ?: -1.0,
                localPaymentOverdue ?: -1.0,
                localOverduedInvoices ?: -1,
                localInvitationToSend ?: -1
            )
        }
    }

    /**
     * Sends an absence for one child between two dates. The HTTP result is converted to a
     * Result<Unit>, and no local data is changed.
     */
    override suspend fun addAbsence(
        childcareId: Long,
        kidId: Long,
        start: LocalDate,
        end: LocalDate,
        note: String?
    ): Result<Unit> {
        // The pattern yyMMdd gives six digits with no separators: a two-digit year, then month,
        // then day. The century is dropped and both ends of the range use the same pattern.
        val sanitizedFrom = start.format(DateTimeFormatter.ofPattern("yyMMdd"))
        val sanitizedUntil = end.format(DateTimeFormatter.ofPattern("yyMMdd"))

        // The note is passed through unchanged and may be null.
        val result = childcareHTTPRepository.addAbsence(childcareId, kidId, sanitizedFrom, sanitizedUntil, note)
        return result.toResult { }
    }



    /**
     * Uses the cached rooms when the list is non-empty. Otherwise it fetches from the server and
     * replaces the cached list for this childcare before mapping.
     */
    override suspend fun getRooms(childcareId: Long) =
        (childcareLocalRepository.getRooms(childcareId)
            .takeIf(List<RoomDto>::isNotEmpty) ?: childcareHTTPRepository.getRooms(childcareId).also {
                // replaceRooms receives the exact list the server returned, so an empty reply
                // leaves the cache empty and the next call fetches again.
                childcareLocalRepository.replaceRooms(childcareId, it)
        }).let {
            // Rooms built here always have a null password; the room DTO read from the server is
            // not used as a password source.
            it.map { roomDto ->
                Room(roomDto.id, roomDto.name, roomDto.ratio, roomDto.email, null)
            }
        }




    // Local entry first, otherwise search the full room list
    override suspend fun getRoom(childcareId: Long, roomId: Long): Room? =
        (childcareLocalRepository.getRoom(childcareId, roomId)?.let { it.toRoom() })
            ?: getRooms(childcareId).firstOrNull { it.id == roomId }

    /**
     * Returns null when the teacher is neither in the local store nor in the full teacher list.
     */
    override suspend fun getTeacher(childcareId: Long, teacherId: Long) =
        getTeacherDto(childcareId, teacherId)?.let { it.toTeacher() }

    /**
     * A single local entry is tried first. On a miss, getTeachersDto returns the cached list if it
     * is non-empty, or the server's list otherwise, and that list is searched by id.
     */
    private suspend fun getTeacherDto(childcareId: Long, teacherId: Long) =
        childcareLocalRepository.getTeacher(childcareId, teacherId)
            ?: getTeachersDto(childcareId).firstOrNull { it.id == teacherId }

    /**
     * Mirrors getTeacher for admins: a single cached entry first, then a search of the admin list.
     */
    override suspend fun getAdmin(childcareId: Long, adminId: Long) =
        getAdminDto(childcareId, adminId)?.let { it.toAdmin() }

    /**
     * getAdminsDto loads and caches the whole admin list on an empty cache, so a miss here can
     * refill the cache for every admin.
     */
    private suspend fun getAdminDto(childcareId: Long, adminId: Long) =
        childcareLocalRepository.getAdmin(childcareId, adminId)
            ?: getAdminsDto(childcareId).firstOrNull { it.id == adminId }

    /**
     * The server is called first, and the local room is removed only on HttpOk, so a failed delete
     * leaves the cache as it was.
     */
    override suspend fun deleteRoom(childcareId: Long, roomId: Long) =
        childcareHTTPRepository.deleteRoom(childcareId, roomId).also {
            if (it is HttpOk) childcareLocalRepository.deleteRoom(childcareId, roomId)
        }.toResult { }

    /**
     * Admins are deleted through the staff endpoint using only the admin id. childcareId is used
     * only to remove the local copy after HttpOk.
     */
    override suspend fun deleteAdmin(childcareId: Long, adminId: Long) =
        childcareHTTPRepository.deleteStaff(adminId).also {
            if (it is HttpOk) childcareLocalRepository.deleteAdmin(childcareId, adminId)
        }.toResult { }

    /**
     * Same staff endpoint as deleteAdmin; only the local removal differs, going to the teacher
     * store instead of the admin store.
     */
    override suspend fun deleteTeacher(childcareId: Long, teacherId: Long) =
        childcareHTTPRepository.deleteStaff(teacherId).also {
            if (it is HttpOk) childcareLocalRepository.deleteTeacher(childcareId, teacherId)
        }.toResult { }

    /**
     * The room, including any password it carries, is sent with the check flag passed through
     * unchanged. On HttpOk the room returned by the server is stored with addRoom, and the lambda
     * maps that body to a Room whose password is null.
     */
    override suspend fun updateRoom(childcareId: Long, room: Room, check: Boolean) =
        room.toUpdateDto()
            .let { childcareHTTPRepository.updateRoom(childcareId, room.id, it, check) }
            .also {
                if (it is HttpOk) {
                    childcareLocalRepository.addRoom(childcareId, it.body)
                }
            }.toResult { it.toRoom() }

    /**
     * Only forwards the request with the childcare id and email; no cached data changes here.
     * confirmUseUserForRoomLogin is the call that takes a code and resets the cached rooms.
     */
    override suspend fun sendUseUserForRoomLoginConfirmation(
        childcareId: Long,
        email: String
    ) =
        childcareHTTPRepository.sendUseUserForRoomLoginConfirmation(childcareId, email)
            .toResult { }


  override suspend fun confirmUseUserForRoomLogin(
    childcareId: Long,
    email: String,
    code: String,
  ): Result<Unit> {
    // The email and code are sent as given; nothing is validated locally.
    val result = childcareHTTPRepository.confirmUseUserForRoomLogin(
        childcareId = childcareId,
        email = email,
        code = code,
      )
    // The cached rooms no longer match once the room login is switched to a user
    if (result is HttpOk) {
      // An empty list makes the next getRooms find no cached rooms and fetch them from the server
      // again.
      childcareLocalRepository.replaceRooms(childcareId = childcareId, rooms = emptyList())
    }
    return result.toResult { }
  }

  /**
   * The HTTP result is converted to a Result before the check, so the success test here is on
   * Success rather than HttpOk.
   */
  override suspend fun updateChildcare(childcareId: Long, name: String): Result<Unit> {
    val result = childcareHTTPRepository.updateChildcare(
        childcareId = childcareId,
        dto = UpdateChildcareDto(name = name),
      )
      .toResult { }
    if (result is Success) {
      // The whole childcare list is dropped rather than edited, so the next getChildcares or
      // getChildcare refetches the new name.
      childcareLocalRepository.deleteChildcares()
    }
    return result
  }

  /**
   * The request is built from the stored admin DTO, not from scratch. Fields that are not
   * parameters keep the values read from the cache or the server. If the admin cannot be found
   * anywhere, an ADMIN_NOT_FOUND failure is returned before any update request is sent.
   */
  override suspend fun updateAdmin(
    childcareId: Long,
    adminId: Long,
    name: String,
    email: String,
    phone: IPhone,
    role: String,
  ): Result<Admin> {
    val adminDto: AdminDto =
      getAdminDto(childcareId = childcareId, adminId = adminId)?.copy(
        name = name,
        email = email,
        phone = phone?.toDto(),
        role = role,
      )
        ?: return RalmelorFailure(RalmelorError("ADMIN_NOT_FOUND"))
    // The full copied DTO is sent, so the unchanged fields go back to the server as they were read
    // locally.
    val result = childcareHTTPRepository
      .updateAdmin(admin = adminDto)
    if (result is HttpOk) {
      // The admin returned by the server replaces the local entry, so later getAdmin calls see the
      // server's version rather than the copied one.
      childcareLocalRepository.addAdmin(childcareId = childcareId, admin = result.body)
    }
    return result.toResult { it.toAdmin() }
  }

  /**
   * Works like updateAdmin. Email and phone may be null here, and classrooms is a list of room ids
   * that is wrapped into ClassRoomDto objects. A missing teacher gives a TEACHER_NOT_FOUND failure
   * with no request sent.
   */
  override suspend fun updateTeacher(
    childcareId: Long,
    teacherId: Long,
    name: String,
    email: String?,
    phone: IPhone?,
    allClassrooms: Boolean,
    classrooms: List<Long>,
  ): Result<Teacher> {
    val teacherDto: TeacherDto =
      getTeacherDto(childcareId = childcareId, teacherId = teacherId)?.copy(
        name = name,
        email = email,
        phone = phone?.toDto(),
        allClassrooms = allClassrooms,
        classrooms =
        classrooms.map { classroom -> TeacherDto.ClassRoomDto(id = classroom) },
      )
        ?: return RalmelorFailure(RalmelorError("TEACHER_NOT_FOUND"))
    // Sends the whole teacher DTO, so fields such as the pin code and employee id are resent as
    // they were read locally.
    val result = childcareHTTPRepository
      .updateTeacher(teacher = teacherDto)
    if (result is HttpOk) {
      childcareLocalRepository.addTeacher(childcareId = childcareId, teacher = result.body)
    }
    return result.toResult { it.toTeacher() }
  }

  /**
   * Email and password may each be null and are passed through unchanged.
   */
  override suspend fun updateChildcareCommonLogin(childcareId: Long, email: String?, password: String?): Result<Unit> {
    val result = childcareHTTPRepository
      .updateChildcareCommonLogin(childcareId = childcareId, commonLogin = UpdateCommonLoginDto(email = email, password = password))
    return if (result is HttpOk) {
      // Clearing the childcare list matters because toChildcare derives commonLoginForRooms from
      // the stored id of the common login user. Both branches return the same converted result;
      // only the cache clearing differs.
      childcareLocalRepository.deleteChildcares()
      result.toResult { }
    } else {
      result.toResult { }
    }
  }

  /**
   * The password goes to the server, but the Room returned through toRoom always has a null
   * password.
   */
  override suspend fun createRoom(childcareId: Long, name: String, email: String?, password: String?, ratio: Int): Result<Room> {
    val result = childcareHTTPRepository
      .createRoom(
        childcareId = childcareId,
        room =
        CreateRoomDto(name = name, ratio = ratio, email = email, password = password),
      )
    if (result is HttpOk) {
      childcareLocalRepository.addRoom(childcareId = childcareId, room = result.body)
    }
    return result.toResult { it.toRoom() }
  }

  /**
   * On HttpOk the created admin, with the id the server assigned, is added to the local admin
   * list, so getAdmin can find it without a refetch.
   */
  override suspend fun createAdmin(childcareId: Long, name: String, email: String, phone: Phone?, role: String): Result<Admin> {
    val result = childcareHTTPRepository
      .createAdmin(
        admin = CreateAdminDto(childcareId = childcareId, role = role, name = name, phone = phone?.toDto(), email = email),
      )
    if (result is HttpOk) {
      childcareLocalRepository.addAdmin(childcareId = childcareId, admin = result.body)
    }
    return result.toResult { it.toAdmin() }
  }




    // Teacher

    /**
     * Create a new teacher
     */
    override suspend fun createTeacher(
        childcareId: Long,
        name: String,
        email: String?,
        phone: Phone?,
        allClassrooms: Boolean,
        classrooms: List<Long>
    ): Result<Teacher> {
        // Arguments are positional, so their order must follow CreateTeacherDto's constructor:
        // childcare id, name, email, phone, the all-classrooms flag, then the classroom entries.
        val dto = CreateTeacherDto(
            childcareId,
            name,
            email,
            phone?.toDto(),
            allClassrooms,
            classrooms.map { classroomId ->
                CreateTeacherDto.CreateTeacherClassRoomDto(classroomId)
            }
        )
        // On HttpOk the teacher returned by the server is added to the local store, and the lambda
        // maps it to the returned Teacher.
        val result = childcareHTTPRepository.createTeacher(dto)
        if (result is HttpOk) {
            childcareLocalRepository.addTeacher(childcareId, result.body)
        }
        return result.toResult { it.toTeacher() }
    }

    /**
     * Upload an admin photo
     */
    suspend fun uploadAdminPhoto(
        childcareId: Long,
        adminId: Long,
        picture: Uri
    ): Result<Unit> {
        // On success the cached images for the staff picture URL are removed first, so the new
        // photo is downloaded. The local admin list is then emptied, so getAdmin refetches every
        // admin and stores the updated photoId. getAdmin's return value is discarded; it is called
        // only to refill the cache.
        val result = childcareHTTPRepository.uploadStaffPhoto(adminId, picture)
        if (result is HttpOk) {
            cleanStaffImageCache(adminId)
            childcareLocalRepository.replaceAdmins(childcareId, emptyList())
            getAdmin(childcareId, adminId)
        }
        return result.toResult { }
    }

    /**
     * Upload a teacher photo
     */
    suspend fun uploadTeacherPhoto(
        childcareId: Long,
        teacherId: Long,
        picture: Uri
    ): Result<Unit> {
        // Same sequence as uploadAdminPhoto, but it empties and refills the teacher store through
        // getTeacher.
        val result = childcareHTTPRepository.uploadStaffPhoto(teacherId, picture)
        if (result is HttpOk) {
            cleanStaffImageCache(teacherId)
            childcareLocalRepository.replaceTeachers(childcareId, emptyList())
            getTeacher(childcareId, teacherId)
        }
        return result.toResult { }
    }

    /**
     * Get the list of teachers
     */
    override suspend fun getTeachers(childcareId: Long): List<Teacher> {
        // Reads through getTeachersDto, so an empty cache triggers one server fetch that replaces
        // the stored list.
        return getTeachersDto(childcareId).map {
            it.toTeacher()
        }
    }

    // Parent

    /**
     * Get the list of parents
     */
    override suspend fun getParents(childcareId: Long): List<Parent> {
        // Each parent's children are sorted by name inside toParent; the parents keep the order of
        // the source list.
        return getParentsDto(childcareId).map { it.toParent() }
    }

    override fun clearParentsCache(childcareId: Long) {
        // An empty list leaves nothing cached, so the next getParents goes to the server.
        childcareLocalRepository.replaceParents(childcareId, emptyList())
    }

    // Child

    override fun clearChildrenCache(childcareId: Long) {
        // Children are removed for the whole childcare, whatever status filter they were cached
        // under.
        childcareLocalRepository.removeChildren(childcareId)
    }

    /**
     * Get the children by status
     */
    override suspend fun getChildren(childcareId: Long, status: List<ChildStatus>?): List<Child> {
        // The statuses are turned into their string codes before lookup. A null list is passed on
        // as null rather than as an empty list.
        return getChildrenDto(childcareId, status).map { it.toChild() }
    }

    override suspend fun getChild(childcareId: Long, childId: Long): Child? {
        // A cached child returns early. Otherwise all children are loaded with a null status
        // filter, which may call the server and cache that unfiltered list, and then searched by
        // id.
        childcareLocalRepository.getChild(childcareId, childId)?.toChild()?.let { return it }
        return getChildrenDto(childcareId, null).find { it.id == childId }?.toChild()
    }

    override suspend fun getSettings(childcareId: Long): ChildcareSettings? {
        // A stored settings DTO is mapped and returned without any network call.
        childcareLocalRepository.getSettings(childcareId)?.let { return it.toChildcareSettings() }

        val http = childcareHTTPRepository.getSettings(childcareId)
        // Only a non-null reply is stored. The mapping on the next line handles null, because
        // toChildcareSettings is declared on a nullable receiver and returns null for it.
        http?.let { childcareLocalRepository.setSettings(it) }
        return http.toChildcareSettings()
    }




    /**
     * Every setting is optional. Null arguments leave their field null in the update DTO, and a
     * whole sub-object is left out when all of its inputs are null: payment settings, notification
     * settings, or the tax configuration when taxId is null. The reply is mapped back into
     * ChildcareSettings.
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
                childcareId = childcareId,
                name = name,
                brandedName = brandedName,
                email = email,
                phone = phone?.toDto(),
                onlyLogoOnInvoice = onlyLogoOnInvoice,
                address = address?.toDto(),
                customMessageOnInvoice = customMessageOnInvoice,
                autoSaveNewCharge = autoSaveNewCharge,
                paymentConfiguration = buildChildcarePaymentSettingsDto(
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
                taxAndReportsConfiguration = if (taxId != null) {
                    // The tax section is sent only when a tax id is given.
                    ChildcareTaxAndReportsConfigurationDto(
                        taxId = taxId
                    )
                } else null,
                notificationConfiguration = buildChildcareNotificationConfigurationDto(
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
        ).toResult {
            // toChildcareSettings returns null only for a null receiver, so the !! relies on the
            // success body being present.
            it.toChildcareSettings()!!
        }
    }

    /**
     * Builds the notification section only if at least one input is non-null. An empty recipient
     * list counts as non-null. For example, with only notifyRefunds = true the DTO has refunds =
     * true and every other field null.
     */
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
        // listOfNotNull drops the nulls, so the list is empty exactly when every argument is null.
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
                onlinePayments = notifyOnlinePayments,
                refunds = notifyRefunds,
                failures = notifyFailures,
                scheduled = notifyScheduled,
                disputes = notifyDisputes,
                invoiceSent = notifyInvoiceSent,
                invoiceOverdue = notifyInvoiceOverdue,
                recipientEmails = notifyRecipientEmails
            )
        } else null
    }

    /**
     * Returns null when every payment input is null; otherwise every field is copied, nulls
     * included. The reminder sub-DTO is always created once this section exists, even if its three
     * values are null. Currency is sent as its ISO 4217 code, for example "EUR" for the euro.
     */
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
            // Arguments are positional, so their order must match ChildcarePaymentSettingsDto's
            // constructor rather than the order of this function's parameters.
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
                    // PARENT and PARENTS are both sent as "PARENT". When reading,
                    // toChildcareSettings maps "PARENT" to PARENTS, so a stored PARENT comes back
                    // as PARENTS.
                    TransactionFeeTarget.PARENT -> "PARENT"
                    TransactionFeeTarget.PARENTS -> "PARENT"
                    TransactionFeeTarget.CHILDCARE -> "CHILDCARE"
                    null -> null
                },
                allowCarryOverInvoices,
                allowExtraPayment
            )
        } else null
    }

    override suspend fun setChildcarePhoto(childcareId: Long, photo: Uri): Result<Unit> {
        // On HttpOk the cached settings are cleared, since the logo URL is part of the settings,
        // so the next getSettings has to fetch them again.
        return childcareHTTPRepository.updateChildcarePhoto(childcareId, photo).onHttpOk {
            childcareLocalRepository.clearSettings(childcareId)
        }.toResult {
        }
    }

    // Reads the local cache first, then falls back to the server and caches what it returns.
    override suspend fun getBankAccount(childcareId: Long): ChildcareBankAccount? {
        // Only accountNumber from the DTO survives the mapping in toBankAccount.
        return (childcareLocalRepository.getBankAccount(childcareId)
            ?: childcareHTTPRepository.getBankAccount(childcareId)?.also {
                childcareLocalRepository.setBankAccount(
                    childcareId,
                    it
                )
            }
                )?.toBankAccount()
    }

    /**
     * Like the other list loaders, an empty cached list is treated as missing. The server's list,
     * even an empty one, replaces the stored teachers.
     */
    private suspend fun getTeachersDto(childcareId: Long): List<TeacherDto> {
        return childcareLocalRepository.getTeachers(childcareId).ifEmpty {
            childcareHTTPRepository.getTeachers(childcareId).also {
                childcareLocalRepository.replaceTeachers(childcareId, it)
            }
        }
    }

    /**
     * Same cache-then-server pattern for parents; clearParentsCache, inviteParent and
     * inviteAllParents empty this store so that the next read goes through the server branch.
     */
    private suspend fun getParentsDto(childcareId: Long): List<ParentDto> {
        return childcareLocalRepository.getParents(childcareId).ifEmpty {
            childcareHTTPRepository.getParents(childcareId).also {
                childcareLocalRepository.replaceParents(childcareId, it)
            }
        }
    }

    /**
     * The same status strings are used for the local lookup, the server request and
     * replaceChildren, so each status filter is looked up and stored with its own list.
     */
    private suspend fun getChildrenDto(
        childcareId: Long,
        status: List<ChildStatus>?
    ): List<ChildDto> {
        val statusStrings = status?.map { it.toDto() }
        return childcareLocalRepository.getChildren(childcareId, statusStrings).ifEmpty {
            childcareHTTPRepository.getChildren(childcareId, statusStrings).also {
                childcareLocalRepository.replaceChildren(childcareId, statusStrings, it)
            }
        }
    }



    // Staff
    override suspend fun getAdmins(childcareId: Long): List<Admin> =
        getAdminsDto(childcareId).map { it.toAdmin() }

    /**
     * Same rule as the other list loaders: a non-empty local list is returned as is, and an empty
     * one is refetched and replaced with exactly what the server returned.
     */
    private suspend fun getAdminsDto(childcareId: Long): List<AdminDto> {
        val adminsInBase = childcareLocalRepository.getAdmins(childcareId)
        if (adminsInBase.isNotEmpty()) {
            return adminsInBase
        }

        val adminsFromWs = childcareHTTPRepository.getAdmins(childcareId)
        childcareLocalRepository.replaceAdmins(childcareId, adminsFromWs)
        return adminsFromWs
    }

    /**
     * Invites by user id only; no cached parent or staff data is changed.
     */
    override suspend fun sendInvitation(userId: Long): Result<Unit> =
        childcareHTTPRepository.sendInvitation(userId)
            .toResult { }

    override suspend fun isPincodeAvailable(childcareId: Long, pincode: String): Boolean {
        // Returns the repository's answer directly; no caching is involved.
        return childcareHTTPRepository.checkPinCodeFree(childcareId, pincode)
    }

    /**
     * On HttpOk the teacher store is emptied and refilled through getTeacher, so the new pin code
     * shows up as pincode in later getTeacher and getTeachers calls.
     */
    override suspend fun assignPincodeForTeacher(childcareId: Long, teacherId: Long, pincode: String): Result<Unit> =
        childcareHTTPRepository.assignPinCodeForStaff(childcareId, teacherId, pincode)
            .also { result ->
                if (result is HttpOk) {
                    childcareLocalRepository.replaceTeachers(childcareId, emptyList())
                    getTeacher(childcareId, teacherId)
                }
            }
            .toResult { }

    override suspend fun generateRandomPincode(childcareId: Long): String {
        // A null reply becomes an empty string, so callers must treat "" as "no pin code
        // generated".
        return childcareHTTPRepository.getRandomPincode(childcareId).orEmpty()
    }

    /**
     * Sends the pin code email for the given staff id; no local data is changed.
     */
    override suspend fun sendPincodeToStaffByEmail(staffId: Long, email: String): Result<Unit> =
        childcareHTTPRepository.sendPincodeToStaffByEmail(staffId, email)
            .toResult { }


    /**
     * A stored kiosk configuration wins. Otherwise the server copy is cached before it is mapped,
     * and null is returned only when neither source has one.
     */
    override suspend fun getSignInKioskConfiguration(childcareId: Long): SignInKioskConfiguration? {
        val kioskConfigInBase = childcareLocalRepository.getSignInKiosk(childcareId)
        if (kioskConfigInBase != null) {
            return kioskConfigInBase.toSignInKiosk()
        }
        val kioskConfigFromWs = childcareHTTPRepository.getSignInKiosk(childcareId)
        if (kioskConfigFromWs != null) {
            childcareLocalRepository.addSignInKiosk(childcareId, kioskConfigFromWs)
            return kioskConfigFromWs.toSignInKiosk()
        }
        return null
    }

    override suspend fun updatePinCodeForTeachers(childcareId: Long, active: Boolean): Result<SignInKioskConfiguration> =
        childcareHTTPRepository.updateSignInKiosk(childcareId, PinCodeSignInForTeachersDto(active))
            .also { result ->
                if(result is HttpOk) {
                    // On HttpOk the returned configuration replaces the stored one, so later reads
                    // get the updated flag.
                    childcareLocalRepository.addSignInKiosk(childcareId, result.body)
                }
            }
            .toResult { it.toSignInKiosk() }

    /**
     * Each kiosk update sends a DTO for a single option, while the server replies with the whole
     * kiosk configuration, which replaces the stored one.
     */
    override suspend fun updateRequestSignatureBeforeSignInOrSignOut(childcareId: Long, active: Boolean): Result<SignInKioskConfiguration> =
        childcareHTTPRepository.updateSignInKiosk(childcareId, RequestSignatureBeforeSignInOrSignOutDto(active))
            .also { result ->
                if(result is HttpOk) {
                    childcareLocalRepository.addSignInKiosk(childcareId, result.body)
                }
            }
            .toResult { it.toSignInKiosk() }



    /**
     * Same flow as updateRequestSignatureBeforeSignInOrSignOut, written with explicit steps
     * instead of also.
     */
    override suspend fun updateAuthorizeParentsToConnectManually(childcareId: Long, active: Boolean): Result<SignInKioskConfiguration> {
        val dto = AuthorizeParentsToConnectManuallyDto(active)
        val result = childcareHTTPRepository.updateSignInKiosk(childcareId, dto)
        if (result is HttpOk) {
            childcareLocalRepository.addSignInKiosk(childcareId, result.body)
        }
        return result.toResult { it.toSignInKiosk() }
    }

    /**
     * Both the active flag and the message text are sent; the message returned in the
     * configuration turns null into "" in toSignInKiosk.
     */
    override suspend fun updateShowMessageOnSignIn(childcareId: Long, configuration: ShowMessageOnSignInConfiguration): Result<SignInKioskConfiguration> {
        val dto = ShowMessageOnSignInDto(configuration.active, configuration.message)
        val result = childcareHTTPRepository.updateSignInKiosk(childcareId, dto)
        if (result is HttpOk) {
            childcareLocalRepository.addSignInKiosk(childcareId, result.body)
        }
        return result.toResult { it.toSignInKiosk() }
    }

    override suspend fun updatePinCodeSignInForParents(childcareId: Long, configuration: ParentsPinCodeConfiguration): Result<SignInKioskConfiguration> {
        // Kind values map to the same mode strings that toSignInKiosk reads back. Any other kind,
        // including null, is sent as a null mode.
        val dto = PinCodeSignInForParentsDto(configuration.active, when (configuration.kind) {
            ParentsPinCodeConfiguration.ParentsPinCodeKind.MANUAL -> "manual"
            ParentsPinCodeConfiguration.ParentsPinCodeKind.AUTOMATIC -> "automatic"
            else -> null
        })
        val result = childcareHTTPRepository.updateSignInKiosk(childcareId, dto)
        if (result is HttpOk) {
            childcareLocalRepository.addSignInKiosk(childcareId, result.body)
        }
        return result.toResult { it.toSignInKiosk() }
    }

    override suspend fun updateTouchlessSignIn(childcareId: Long, configuration: TouchlessSignInConfiguration): Result<SignInKioskConfiguration> {
        // Same mapping pattern as the parents' pin code: PRINT and DIGITAL become "print" and
        // "digital", and anything else becomes null.
        val dto = TouchlessSignInDto(configuration.active, when (configuration.kind) {
            TouchlessSignInConfiguration.TouchlessSignInKind.PRINT -> "print"
            TouchlessSignInConfiguration.TouchlessSignInKind.DIGITAL -> "digital"
            else -> null
        })
        val result = childcareHTTPRepository.updateSignInKiosk(childcareId, dto)
        if (result is HttpOk) {
            childcareLocalRepository.addSignInKiosk(childcareId, result.body)
        }
        return result.toResult { it.toSignInKiosk() }
    }

    override suspend fun getSummaryEmail(childcareId: Long): SummaryEmail? {
        // Use the locally stored summary email, otherwise fetch it from the backend and cache it
        return childcareLocalRepository.getSummaryEmail(childcareId)?.let {
            it.toSummaryEmail()
        } ?: childcareHTTPRepository.getSummaryEmail(childcareId)?.let {
            childcareLocalRepository.addSummaryEmail(childcareId, it)
            it.toSummaryEmail()
        }
    }

    /**
     * The summary email returned by the server, not the one passed in, is cached and returned, so
     * any normalisation done by the server is kept.
     */
    override suspend fun updateSummaryEmail(childcareId: Long, summaryEmail: SummaryEmail): Result<SummaryEmail> {
        val dto = summaryEmail.toDto()
        val result = childcareHTTPRepository.updateSummaryEmail(childcareId, dto)
        if (result is HttpOk) {
            childcareLocalRepository.addSummaryEmail(childcareId, result.body)
        }
        return result.toResult { it.toSummaryEmail() }
    }

    override suspend fun postTextMessageOnTimeline(childcareId: Long, message: String, rooms: List<Long>, date: ZonedDateTime): Result<Unit> {
        // The date keeps its own offset, written by backendZonedDateTimeFormatter as "yyyy-MM-dd
        // HH:mm:ss Z". For example, a time of 14:30 in a +02:00 zone is written as 14:30:00
        // followed by "+0200". Rooms become the recipient list.
        val dto = NewsFeedTextDto(NewsFeedRecipent(rooms), message, date.format(backendZonedDateTimeFormatter))
        val result = childcareHTTPRepository.postTextMessageOnTimeline(childcareId, dto)
        return result.toResult { }
    }

    override suspend fun postDocumentMessageOnTimeline(childcareId: Long, title: String, note: String, document: Uri, documentName: String, rooms: List<Long>, date: ZonedDateTime): Result<Unit> {
        // Same recipient and date format as the text post; the document itself is passed as a Uri
        // with its display name next to the DTO.
        val dto = NewsFeedDocumentDto(NewsFeedRecipent(rooms), title, note, date.format(backendZonedDateTimeFormatter))
        val result = childcareHTTPRepository.postDocumentMessageOnTimeline(childcareId, document, documentName, dto)
        return result.toResult { }
    }



    /**
     * dryRun is passed through inside the message DTO. Either way, the sms and email counts in the
     * reply become a MessageCount.
     */
    override suspend fun sendMessageToClasses(
        childcareId: Long,
        message: String,
        classes: List<Long>,
        dryRun: Boolean,
    ): Result<MessageCount> {
        val dto = MessageDto(ClassesMessageRecipientDto(classes), message, dryRun)
        return childcareHTTPRepository.sendMessage(childcareId, dto).toResult { MessageCount(it.sms, it.email) }
    }

    override suspend fun sendMessageToTeachers(
        childcareId: Long,
        message: String,
        dryRun: Boolean,
    ): Result<MessageCount> {
        // The teachers' recipient DTO takes no arguments, so the recipient list is not built here.
        val dto = MessageDto(TeachersMessageRecipientDto(), message, dryRun)
        return childcareHTTPRepository.sendMessage(childcareId, dto).toResult { MessageCount(it.sms, it.email) }
    }

    override suspend fun sendTestMessage(
        childcareId: Long,
        message: String,
        to: String,
        dryRun: Boolean,
    ): Result<MessageCount> {
        // to is the single test recipient, passed through unchanged.
        val dto = MessageDto(TestMessageRecipientDto(to), message, dryRun)
        return childcareHTTPRepository.sendMessage(childcareId, dto).toResult { MessageCount(it.sms, it.email) }
    }

    override suspend fun inviteParent(childcareId: Long, email: String, initial: Boolean): Result<Unit> {
        // The parents cache is emptied whatever the reply is, because let runs on every outcome,
        // so invitation states are refetched next time.
        return childcareHTTPRepository.inviteParent(childcareId, email, initial).let {
            childcareLocalRepository.replaceParents(childcareId, listOf())
            invitationResult(it)
        }
    }

    override suspend fun inviteAllParents(childcareId: Long, parents: List<Parent>): Result<Unit> {
        // Each parent must have an email, because !! throws on a parent whose email is null before
        // any request is sent.
        return childcareHTTPRepository.inviteAllParents(childcareId, parents.map { it.email!! }).let {
            childcareLocalRepository.replaceParents(childcareId, listOf())
            invitationResult(it)
        }
    }

    /**
     * A failed request gives null, a refusal an "Error" with the server's text.
     */
    private fun invitationResult(answer: Map<String, Any>?): Result<Unit> =
        if (answer == null || answer.containsKey("Error")) RalmelorFailure(RalmelorError("INVITATION_NOT_SENT", answer?.get("Error") as? String)) else Success(Unit)

    /**
     * On HttpOk the cached settings are cleared, because the enrollment "asked" and "authorized"
     * flags are read from the settings.
     */
    override suspend fun askOnlinePaymentEnrollment(childcareId: Long): Result<Unit> =
        childcareHTTPRepository.askOnlinePaymentEnrollment(childcareId)
            .onHttpOk {
                childcareLocalRepository.clearSettings(childcareId)
            }
            .toResult { }

    // -- Security settings -------------------------------------------------------------------------------------------

    override suspend fun getSecuritySettings(childcareId: Long): ChildcareSecuritySettings {
        // First, we try to get the data from the local repository
        var childcareSettingsDto = childcareLocalRepository.getChildcareSecuritySettings(childcareId)

        // If no local object is found, we request it from the server and store it locally
        if (childcareSettingsDto == null) {
            // Only a non-null server reply is stored; when both sources are empty the function
            // returns a default ChildcareSecuritySettings().
            childcareSettingsDto = childcareHTTPRepository.getChildcareSecuritySettings(childcareId)?.also {
                childcareLocalRepository.setSecuritySettings(childcareId, it)
            }
        }

        return childcareSettingsDto?.let {
            // The stored flags mostly say what is forbidden, so they are negated, and a missing
            // flag counts as allowed. parentsCanCustomizeHomePage is true only when there is no
            // parents customization list. parentsCustomization prefers that list; otherwise it
            // splits homeCustomization.parents on ";" and drops parts that are not numbers, so
            // "1;4;x" gives [1, 4].
            ChildcareSecuritySettings(
                teachersCanEditParentsEntries = !(it.settings?.parentEntriesEditionForbiddenForTeachers ?: false),
                teachersCanCustomizeHomePage = !(it.settings?.teachersHomePageCustomizationForbidden ?: false),
                parentsCanCustomizeHomePage = it.settings?.parentsCustomizationForHomePage == null,
                videoUploadAuthorized = !(it.videoUploadForbidden ?: false),
                canSignInKidsFromOtherRooms = it.canSignInKidsFromOtherRooms ?: false,
                canAddComments = !(it.settings?.userCannotComment ?: false),
                teachersCanUseAiRefine = !(it.settings?.teachersCannotUseAiRefine ?: false),
                parentsCustomization = it.settings?.parentsCustomizationForHomePage ?: it.homeCustomization?.parents?.split(";")
                    ?.mapNotNull { contentID -> contentID.toIntOrNull() } ?: emptyList(),
                displayEntriesToParentsDelayedAt = it.delayedEntriesVisualizationForParents,
                roomsCannotActivateSignInKiosk = it.settings?.noSignInKioskForRooms ?: false,
            )
        } ?: ChildcareSecuritySettings()
    }



	override suspend fun setSecuritySettings(
		childcareId: Long,
		canSignInKidsFromOtherRooms: Boolean?,
		videoUploadAuthorized: Boolean?,
		parentsCanCustomizeHomePage: Boolean?,
		teachersCanCustomizeHomePage: Boolean?,
		teachersCanEditParentsEntries: Boolean?,
		delayEntriesVisualizationForParents: Int?,
		canAddComments: Boolean?,
		teachesCanUseAiRefine: Boolean?,
		roomsCannotActivateSignInKiosk: Boolean?,
	): Result<Unit> {
		// The API expects most of these flags as their negation
		val dto = ChildcareSetSecuritySettingsDto(
			parentEntriesEditionForbiddenForTeachers = teachersCanEditParentsEntries?.not(),
			teachersHomePageCustomizationForbidden = teachersCanCustomizeHomePage?.not(),
			parentsHomePageCustomizationForbidden = parentsCanCustomizeHomePage?.not(),
			videoUploadForbidden = videoUploadAuthorized?.not(),
			canSignInKidsFromOtherRooms = canSignInKidsFromOtherRooms,
			delayedEntriesVisualizationForParents = delayEntriesVisualizationForParents,
			addCommentForbidden = canAddComments?.not(),
			teachersCannotUseAiRefine = teachesCanUseAiRefine?.not(),
			signInKioskHiddenForRooms = roomsCannotActivateSignInKiosk,
		)
		// Nothing is cached here. The callback passed to onHttpOk receives this DAO and the
		// childcare id.
		return childcareHTTPRepository.setChildcareSecuritySettings(
			childcareId = childcareId,
			settings = dto,
		).onHttpOk(SecuritySettingsClearCallback(this, childcareId))
			.toResult { }
	}

	override suspend fun changeParentCustomization(
		childcareId: Long,
		categories: List<Int>,
	): Result<Unit> {
		// Categories are sent as a ';'-separated list
		val converted = categories.joinToString(";")
		// For example, [1, 4, 7] is sent as "1;4;7" and an empty list as "", which is the format
		// that getSecuritySettings splits on ";" when reading.
		return childcareHTTPRepository.changeParentCustomization(
			childcareId = childcareId,
			customization = converted,
		)
			.onHttpOk(ChangeParentCustomizationSettings(childcareId, this))
			.toResult { }
	}

	/**
	 * Fetches a room user as JSON and applies it to the active user. When the server returns null,
	 * nothing happens.
	 */
	override suspend fun updateBCRoomFromServer(roomId: Long) {
		val json = childcareHTTPRepository.updateRoomFromServer(roomId = roomId)
		if (json != null) {
			// JSONObject throws JSONException if the text is not a valid JSON object, so a
			// malformed reply fails here.
			val roomUser = BCUser().apply { setFromJSON(JSONObject(json)) }
			val bcUser = BCUser.getActiveUser()
			// When there is no active user, the parsed room is dropped.
			bcUser?.updateRoom(roomUser)
		}
	}

	/**
	 * A missing currency code becomes "USD". Currency.getInstance throws IllegalArgumentException
	 * for a code it does not know. The common-login email is looked up through userDAO only when
	 * an id is stored, and it is null when that user is not found.
	 */
	private suspend fun ChildcareDto.toChildcare(): Childcare {
		return Childcare(
			id = id,
			name = name,
			email = email,
			commonLoginForRooms = idOfCommonLoginForRooms?.let { userDAO.getUser(it)?.email },
			currency = Currency.getInstance(currency ?: "USD"),
		)
	}

	/**
	 * Removes every cached image for one staff picture, so Coil downloads the new photo.
	 */
	private fun cleanStaffImageCache(userId: Long) {
		val imageLoader: ImageLoader = Coil.imageLoader(context)
		val staffUrl = staffPictureUrl
		// This string must match the pictureUri built in toAdmin and toTeacher, which is the staff
		// prefix followed by the user id, or the entries will not be found.
		val url = "$staffUrl$userId"

		// Memory-cache entries are matched by key string, so every entry for this URL is removed,
		// whatever its size or transformations.
		imageLoader.memoryCache?.keys
			?.filter { it.key == url }
			?.forEach { imageLoader.memoryCache?.remove(it) }
		// The disk snapshot's file is deleted before the snapshot is closed; a null snapshot means
		// nothing was cached on disk.
		imageLoader.diskCache?.openSnapshot(url)?.let {
			val snapshotFile = it.data.toFile()
			snapshotFile.delete()
			it.close()
		}
	}

	/**
	 * The when on the reply type has no else branch, so a new summary email type needs a branch
	 * here.
	 */
	internal fun SummaryEmailDto.toSummaryEmail(): SummaryEmail {
		return when (this) {
			is SummaryEmailInactiveDto -> SummaryEmailInactive
			is SummaryEmailActiveDto -> {
				val trigger = when (`when`) {
					is SummaryEmailWhenOnSignOutDto -> SummaryEmailTriggerOnSignOut
					is SummaryEmailWhenAtHourDto -> SummaryEmailTriggerAtHour(
						hour = `when`.hour
					)
				}
				// Any unknown recipient string is read as FAMILY_ONLY, the same result as
				// "family_only".
				val to = when (to) {
					"family_only" -> SummaryEmailTo.FAMILY_ONLY
					"all_caregivers" -> SummaryEmailTo.ALL_CAREGIVERS
					else -> SummaryEmailTo.FAMILY_ONLY
				}
				SummaryEmailActive(
					trigger = trigger,
					to = to
				)
			}
		}
	}

	/**
	 * Inverse of toSummaryEmail: a SummaryEmailTriggerAtHour keeps its hour, and the recipient
	 * enum becomes its string code.
	 */
	private fun SummaryEmail.toDto(): SummaryEmailDto {
		return when (this) {
			is SummaryEmailInactive -> SummaryEmailInactiveDto
			is SummaryEmailActive -> SummaryEmailActiveDto(
				`when` = when (this.trigger) {
					is SummaryEmailTriggerOnSignOut -> SummaryEmailWhenOnSignOutDto
					is SummaryEmailTriggerAtHour -> SummaryEmailWhenAtHourDto(
						hour = this.trigger.hour
					)
				},
				to = when (to) {
					SummaryEmailTo.ALL_CAREGIVERS -> "all_caregivers"
					SummaryEmailTo.FAMILY_ONLY -> "family_only"
				},
			)
		}
	}

	/**
	 * Modes are read as strings, and an unknown or null mode gives a null kind. A null kiosk
	 * message becomes "". The three plain flags are copied unchanged.
	 */
	internal fun SignInKioskDto.toSignInKiosk(): SignInKioskConfiguration {
		return SignInKioskConfiguration(
			touchlessSignInConfiguration = TouchlessSignInConfiguration(
				active = touchlessSignIn.active,
				kind = touchlessSignIn.mode?.let {
					when (it) {
						"print" -> TouchlessSignInConfiguration.TouchlessSignInKind.PRINT
						"digital" -> TouchlessSignInConfiguration.TouchlessSignInKind.DIGITAL
						else -> null
					}
				}
			),
			parentsPinCodeConfiguration = ParentsPinCodeConfiguration(
				active = this.pinCodeSignInForParents.active,
				kind = this.pinCodeSignInForParents.mode?.let {
					when (it) {
						"manual" -> ParentsPinCodeConfiguration.ParentsPinCodeKind.MANUAL
						"automatic" -> ParentsPinCodeConfiguration.ParentsPinCodeKind.AUTOMATIC
						else -> null
					}
				},
			),
			pinCodeForTeachers = pinCodeForTeachers,
			requestSignatureBeforeSignInOrSignOut = requestSignatureBeforeSignInOrSignOut,
			authorizeParentsToConnectManually = authorizeParentsToConnectManually,
			showMessageOnSignInConfiguration = ShowMessageOnSignInConfiguration(
				active = this.showMessageOnSign.active,
				message = this.showMessageOnSign.message.orEmpty(),
			),
		)
	}

	/**
	 * Carries the model's password, which is null for rooms built from server data, so the
	 * password field is null unless the caller set it.
	 */
	private fun Room.toUpdateDto(): RoomUpdateDto {
		return RoomUpdateDto(
			name = this.name,
			email = this.email,
			ratio = this.ratio,
			password = this.password,
		)
	}

	/**
	 * The password is always null, because a room read back from the server or the cache never
	 * keeps one.
	 */
	internal fun RoomDto.toRoom(): Room {
		return Room(
			id = id,
			name = name,
			ratio = ratio,
			email = email,
			password = null,
		)
	}

	/**
	 * pictureUri is set only when a photoId exists, but it is built from the admin id, not the
	 * photo id. For example, an admin with id 12 and any photo gets the staff prefix followed by
	 * "12".
	 */
	internal fun AdminDto.toAdmin(): Admin {
		return Admin(
			id = id,
			name = name,
			phone = phone?.toPhone(),
			pictureUri = photoId?.let { "$staffPictureUrl${this.id}" },
			employeeId = employeeId,
			email = email,
			role = role,
		)
	}



    /**
     * Same picture rule as toAdmin. Classrooms are reduced to their ids and stay null when the DTO
     * has none.
     */
    internal fun TeacherDto.toTeacher() = Teacher(
            id = this.id,
            name = this.name,
            email = this.email,
            employeeId = this.employeeId,
            phone = this.phone?.toPhone(),
            pictureUri = this.photoId?.let { staffPictureUrl + this.id },
            allClassrooms = this.allClassrooms,
            classrooms = this.classrooms?.map { it.id },
            pincode = this.pinCode)

    /**
     * Both phone variants keep the number as stored; only Phone also keeps its country.
     */
    private fun IPhoneDto.toPhone(): IPhone {
        return when (this) {
            is GenericPhoneDto -> GenericPhone(phone = phone)
            is PhoneDto -> {
                Phone(country = country, phone = phone)
            }
        }
    }

    /**
     * Here the GenericPhone number is sent in its international form. In the Phone branch, this is
     * smart-cast to Phone, so the more specific Phone.toDto below is called rather than this
     * function again.
     */
    private fun IPhone.toDto(): IPhoneDto {
        return when (this) {
            is GenericPhone -> GenericPhoneDto(phone = this.international())
            is Phone -> this.toDto()
        }
    }

    /**
     * The number is sent in its international form, with the country kept next to it.
     */
    private fun Phone.toDto() = PhoneDto(country = this.country, phone = this.international())

    /**
     * A missing name falls back to the email in angle brackets, or to "" when there is no email. A
     * userId of 0 is treated as no user. An unknown invitation level becomes null. hasAutoPay is
     * true whenever an autoPayId exists. Next-invoice keys are parsed as Long ids and their values
     * go through toLocalDateTime. Custom fields without a name are skipped, and a null value
     * becomes "".
     */
    private fun ParentDto.toParent() = Parent(
            id = this.id,
            name = this.name ?: (this.email?.let { "<$it>" } ?: ""),
            email = this.email,
            pictureUri = parentPictureUrl + this.id,
            pinCode = this.pin,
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

    private fun List<ChildDto>.toChildren(): List<Child> {
        // Maps each entry with toChild; the caller sorts the result by name.
        return this.map { it.toChild() }
    }

    /**
     * Produces the same status codes that toChild parses, so filters passed to the repositories
     * match the stored status strings.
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
     * Unlike staff, the child's picture URI appends the photo id rather than the child id. Each
     * parent's picture URI uses the parentage id. A missing name becomes "", and an unknown status
     * string becomes REMOVED.
     */
    private fun ChildDto.toChild() = Child(
            id = this.id,
            name = this.name ?: "",
            birthdate = this.birthdate?.let {
                LocalDate.parse(it, birthdayDateFormatter)
            },
            pictureUri = this.photoId?.let { kidPictureUrl + it },
            parents = this.parentageList?.map { parentage ->
                ChildParent(id = parentage.id, userId = parentage.userId, name = parentage.name, email = parentage.email,
                        financiallyResponsible = parentage.financiallyResponsible, pictureUri = parentPictureUrl + parentage.id)
            } ?: emptyList(),
            status = when (this.status) {
                "NOT_STARTED" -> ChildStatus.NOT_STARTED
                "INACTIVE" -> ChildStatus.INACTIVE
                "GRADUATED" -> ChildStatus.GRADUATED
                "REMOVED" -> ChildStatus.REMOVED
                "ACTIVE" -> ChildStatus.ACTIVE
                else -> ChildStatus.REMOVED
            },
            rooms = this.rooms?.map { it.id } ?: emptyList())

    /**
     * Returns null for a null receiver. Payment settings are always built and fall back to
     * defaults: USD, false for the flags, 0 for the reminder values, and CHILDCARE for an unknown
     * fee target. bankAccount is always null here because it is loaded separately through
     * getBankAccount. A missing features object turns every feature flag off.
     */
    internal fun ChildcareSettingsDto?.toChildcareSettings(): ChildcareSettings? {
        return this?.run {
            ChildcareSettings(
                    country = country,
                    childcareId = childcareId,
                    canUseOnlinePayments = canUseOnlinePayments,
                    onlinePaymentEnrollmentSettings = OnlinePaymentEnrollmentSettings(
                            activeForCountry = isOnlinePaymentAvailableForCountry,
                            enrollmentURL = onlinePaymentEnrollmentURL,
                            authorized = onlinePaymentEnrollment?.authorized ?: false,
                            asked = onlinePaymentEnrollment?.asked ?: false),
                    name = name,
                    brandedName = brandedName,
                    email = email,
                    phone = phone?.let {
                        // Both phone DTO variants map to their model counterpart. The when has no
                        // else branch, so a new phone DTO type needs a branch here.
                        when (it) {
                            is PhoneDto -> Phone(country = it.country, phone = it.phone)
                            is GenericPhoneDto -> GenericPhone(phone = it.phone)
                        }
                    },
                    onlyLogoOnInvoice = onlyLogoOnInvoice,
                    address = this.address?.toModel(),
                    customMessageOnInvoice = customMessageOnInvoice,
                    logoUrl = logoUrl,
                    autoSaveNewCharge = autoSaveNewCharge ?: false,
                    // Payment settings are always built; missing configuration falls back to defaults
                    paymentConfiguration = paymentConfiguration.let { config ->
                        ChildcarePaymentSettings(
                                invoicePrefix = config?.invoicePrefix,
                                currency = Currency.getInstance(config?.currency ?: "USD"),
                                latePaymentFeeActive = config?.latePaymentFeeActive ?: false,
                                latePaymentFeeAmount = config?.latePaymentFeeAmount,
                                latePaymentFeesAfterXDays = config?.lateFeesAfterXDays,
                                reminder = ChildcareInvoiceRemindersSettings(
                                        config?.reminder?.active ?: false,
                                        config?.reminder?.dayBetweenReminders ?: 0,
                                        config?.reminder?.numberOfReminders ?: 0
                                ),
                                achReturnedFeeActive = config?.achReturnedFeeActive ?: false,
                                achReturnedFeeAmount = config?.achReturnedFeeAmount,
                                allowCreditCard = config?.allowCreditCard ?: false,
                                allowBankAccount = config?.allowBankAccount ?: false,
                                transactionFeeTarget = when (config?.transactionFeeTarget) {
                                    "PARENT" -> TransactionFeeTarget.PARENTS
                                    "CHILDCARE" -> TransactionFeeTarget.CHILDCARE
                                    else -> TransactionFeeTarget.CHILDCARE
                                },
                                allowCarryOverInvoices = config?.allowMergingOfUnpaidInvoices,
                                allowExtraPayment = config?.allowExtraPayment,
                        )
                    },
                    taxId = taxAndReportsConfiguration?.taxId,
                    bankAccount = null,
                    notification = notificationConfiguration?.let {
                        // The notification values are copied unchanged, nulls included; the
                        // section itself is null when the DTO has none.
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
                    carriedOverInvoicesFeatureActive = features?.isFeatureCarriedOverInvoicesActive ?: false,
                    extraPaymentFeatureActive = features?.isFeatureExtraPaymentActive ?: false,
                    depositFeatureActive = features?.isFeatureDepositActive ?: false)
        }
    }




    

    /**
     * Only the account number is kept.
     */
    private fun ChildcareBankAccountDto.toBankAccount() = ChildcareBankAccount(accountNumber)

    

    /**
     * The calendar date is the one in the system time zone, so a value at 23:30 UTC read in a
     * +02:00 zone gives the following day.
     */
    private fun String.toLocalDate(): LocalDate {
        return toZonedDateTime().toLocalDate()
    }

    /**
     * Used for next-invoice dates. The result is the system-zone wall-clock time of the instant,
     * with no zone attached.
     */
    private fun String.toLocalDateTime(): LocalDateTime {
        return toZonedDateTime().toLocalDateTime()
    }

    // Only the first 19 characters (date and time, without fraction or offset) are parsed;
    // the value is read as UTC and converted to the system time zone
    private fun String.toZonedDateTime(): ZonedDateTime {
        // A string shorter than 19 characters, or one without the 'T' separator, makes parse throw
        // DateTimeParseException. Any offset written after the seconds is ignored.
        return LocalDateTime.parse(this.take(19), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
                .atZone(ZoneId.of("UTC"))
                .withZoneSameInstant(ZoneId.systemDefault())
    }

    

    /**
     * Each address subtype maps to the DTO of the same country with its region field (state,
     * province or administrative area). The generic form keeps three lines and a country. The when
     * has no else branch, so a new address type needs a branch here.
     */
    private fun IAddress.toDto() =
        when (this) {
            is AustralianAddress -> AustralianAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.state)
            is CanadianAddress -> CanadianAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.province)
            is ColumbianAddress -> ColumbianAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.administrativeArea)
            is FrenchAddress -> FrenchAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode)
            is GenericAddress -> GenericAddressDto(this.lineOne, this.lineTwo, this.lineThree, this.country)
            is MexicanAddress -> MexicanAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.province)
            is UKAddress -> UKAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode)
            is USAddress -> USAddressDto(this.lineOne, this.lineTwo, this.city, this.postalCode, this.state)
        }

    /**
     * Inverse of IAddress.toDto: each null text field becomes "", except the generic address's
     * country, which is passed through as it is.
     */
    private fun IAddressDto.toModel() =
        when (this) {
            is AustralianAddressDto -> AustralianAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.state ?: "")
            is CanadianAddressDto -> CanadianAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.province ?: "")
            is ColumbianAddressDto -> ColumbianAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.administrativeArea ?: "")
            is FrenchAddressDto -> FrenchAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "")
            is GenericAddressDto -> GenericAddress(this.lineOne ?: "", this.lineTwo ?: "", this.lineThree ?: "", this.country)
            is MexicanAddressDto -> MexicanAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.province ?: "")
            is UKAddressDto -> UKAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "")
            is USAddressDto -> USAddress(this.lineOne ?: "", this.lineTwo ?: "", this.city ?: "", this.postalCode ?: "", this.state ?: "")
        }
}
