/*
 * Implements IChildcareRepository by turning each childcare, room, staff, parent, messaging and
 * settings operation into one request through the injected HttpClient. Two request styles appear:
 * REST paths under "rest/" that send DTO bodies and decode into a given type, and command calls
 * through httpClient.cmd to "CmdW", "CmdA" or "Cmd" URLs that carry key/value pairs. Most readers
 * collapse the HttpResult with getOrNull into null, an empty list or false, while writers hand the
 * HttpResult back so callers can inspect failure. The class keeps no state besides the client, so
 * every method is an independent request and none depends on another having run first.
 */
package com.ralmelor.bc.repository.childcares

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.ralmelor.bc.repository.SCGson
import com.ralmelor.bc.repository.billing.dto.SettingsUpdateDto
import com.ralmelor.bc.repository.childcares.dto.AdminDto
import com.ralmelor.bc.repository.childcares.dto.ApiList
import com.ralmelor.bc.repository.childcares.dto.AssignPinCodeDto
import com.ralmelor.bc.repository.childcares.dto.CheckPinCodeDto
import com.ralmelor.bc.repository.childcares.dto.ChildDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareBankAccountDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareGetSecuritySettingsDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareSetSecuritySettingsDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareSettingsDto
import com.ralmelor.bc.repository.childcares.dto.CreateAdminDto
import com.ralmelor.bc.repository.childcares.dto.CreateRoomDto
import com.ralmelor.bc.repository.childcares.dto.CreateTeacherDto
import com.ralmelor.bc.repository.childcares.dto.MessageCountDto
import com.ralmelor.bc.repository.childcares.dto.MessageDto
import com.ralmelor.bc.repository.childcares.dto.NewsFeedDocumentDto
import com.ralmelor.bc.repository.childcares.dto.NewsFeedTextDto
import com.ralmelor.bc.repository.childcares.dto.ParentDto
import com.ralmelor.bc.repository.childcares.dto.RoomDto
import com.ralmelor.bc.repository.childcares.dto.RoomUpdateDto
import com.ralmelor.bc.repository.childcares.dto.SignInKioskDto
import com.ralmelor.bc.repository.childcares.dto.SignInKioskUpdateDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailDto
import com.ralmelor.bc.repository.childcares.dto.TeacherDto
import com.ralmelor.bc.repository.childcares.dto.UpdateChildcareDto
import com.ralmelor.bc.repository.childcares.dto.UpdateCommonLoginDto
import com.ralmelor.bc.repository.childcares.dto.UseUserForRoomLoginConfirmDto
import com.ralmelor.bc.repository.childcares.dto.UseUserForRoomLoginSendConfirmationDto
import com.ralmelor.bc.repository.http.FileUriPart
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.ParameterPart
import com.ralmelor.bc.repository.http.Part
import com.ralmelor.bc.repository.http.emptyBody
import com.ralmelor.bc.repository.users.dto.AdminChildcareChildcareInformationDto
import com.ralmelor.bc.utils.BCDateUtils
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class ChildcareHTTPRepository @Inject constructor(private val httpClient: HttpClient) :
    IChildcareRepository {

    /**
     * The response is an ApiList envelope whose list field is returned; an empty list covers both
     * a missing result and a null list. The anonymous TypeToken subclass keeps the generic
     * argument ChildcareDto at runtime, which a plain class literal would lose to erasure.
     */
    override suspend fun getChildcares(): List<ChildcareDto> {
        return httpClient.get<ApiList<ChildcareDto>>(
            "rest/childcares",
            type = object : TypeToken<ApiList<ChildcareDto>>() {}.type,
        ).getOrNull()?.list ?: emptyList()
    }

    /**
     * Unlike getChildcares and getParents, this endpoint is decoded as a bare JSON array rather
     * than an ApiList envelope, hence the List type token.
     */
    override suspend fun getRooms(childcareId: Long): List<RoomDto> {
        return httpClient.get<List<RoomDto>>(
            url = "rest/childcares/$childcareId/rooms",
            type = object : TypeToken<List<RoomDto>>() {}.type,
        ).getOrNull() ?: emptyList()
    }

    override suspend fun getChildcare(id: Long): ChildcareDto? {
        return httpClient.get<ChildcareDto>(
            url = "rest/childcares/$id",
            type = ChildcareDto::class.java,
        ).getOrNull()
    }

    /**
     * Same GET URL and DTO as getSettings further down, so both return the same data.
     */
    override suspend fun getChildcareSettings(id: Long): ChildcareSettingsDto? {
        return httpClient.get<ChildcareSettingsDto>(
            url = "rest/childcares/$id/settings",
            type = ChildcareSettingsDto::class.java,
        ).getOrNull()
    }

    /**
     * check is rendered into the dryrun query parameter, so the default false produces
     * "rooms/7?dryrun=false" for room 7 and true produces "?dryrun=true"; the parameter is present
     * on every call.
     */
    suspend fun updateRoom(
        childcareId: Long,
        roomId: Long,
        room: RoomUpdateDto,
        check: Boolean = false,
    ): HttpResult<RoomDto> {
        return httpClient.put(
            url = "rest/childcares/$childcareId/rooms/$roomId?dryrun=$check",
            body = room,
            type = RoomDto::class.java,
        )
    }

    /**
     * This PUT targets the rooms collection URL, not one room; the same path is also used by
     * createRoom (POST) and by the two room-login methods (PATCH), so only the verb and body type
     * tell these requests apart.
     */
    suspend fun updateChildcareCommonLogin(
        childcareId: Long,
        commonLogin: UpdateCommonLoginDto,
    ): HttpResult<Unit> {
        return httpClient.put(
            url = "rest/childcares/$childcareId/rooms",
            body = commonLogin,
            type = Unit::class.java,
        )
    }

    suspend fun createRoom(
        childcareId: Long,
        room: CreateRoomDto,
    ): HttpResult<RoomDto> {
        return httpClient.post(
            url = "rest/childcares/$childcareId/rooms",
            body = room,
            type = RoomDto::class.java,
        )
    }

    suspend fun deleteRoom(childcareId: Long, roomId: Long): HttpResult<Unit> {
        return httpClient.delete(
            url = "rest/childcares/$childcareId/rooms/$roomId",
            type = Unit::class.java,
        )
    }

    /**
     * Staff reads live under rest/staff/childcare rather than rest/childcares, with separate paths
     * for teachers and admins.
     */
    override suspend fun getTeachers(childcareId: Long): List<TeacherDto> {
        return httpClient.get<List<TeacherDto>>(
            url = "rest/staff/childcare/$childcareId/teachers",
            type = object : TypeToken<List<TeacherDto>>() {}.type,
        ).getOrNull() ?: emptyList()
    }

    override suspend fun getAdmins(childcareId: Long): List<AdminDto> {
        return httpClient.get<List<AdminDto>>(
            url = "rest/staff/childcare/$childcareId/admins",
            type = object : TypeToken<List<AdminDto>>() {}.type,
        ).getOrNull() ?: emptyList()
    }

    /**
     * createAdmin and createTeacher POST to the same rest/staff URL; only the body DTO and the
     * decoded response type differ.
     */
    suspend fun createAdmin(admin: CreateAdminDto): HttpResult<AdminDto> {
        return httpClient.post(
            url = "rest/staff",
            body = admin,
            type = AdminDto::class.java,
        )
    }

    suspend fun createTeacher(teacher: CreateTeacherDto): HttpResult<TeacherDto> {
        return httpClient.post(
            url = "rest/staff",
            body = teacher,
            type = TeacherDto::class.java,
        )
    }

    /**
     * The path id is read from the body itself, so the DTO must already carry the id of an
     * existing staff member.
     */
    suspend fun updateAdmin(admin: AdminDto): HttpResult<AdminDto> {
        return httpClient.patch(
            url = "rest/staff/${admin.id}",
            body = admin,
            type = AdminDto::class.java,
        )
    }

    /**
     * A single multipart part named "file" is built; the spread operator passes the array as the
     * vararg parts argument.
     */
    suspend fun uploadStaffPhoto(
        userId: Long,
        pictureUri: Uri,
    ): HttpResult<Unit> {
        return httpClient.postMultipart(
            url = "rest/staff/$userId/photo",
            type = Unit::class.java,
            parts = *listOf(FileUriPart("file", uri = pictureUri)).toTypedArray(),
        )
    }

    suspend fun deleteStaff(userId: Long): HttpResult<Unit> {
        return httpClient.delete(
            url = "rest/staff/$userId",
            type = Unit::class.java,
        )
    }

    /**
     * An empty map is sent as the body so the POST carries an empty object instead of no body.
     */
    suspend fun sendInvitation(userId: Long): HttpResult<Unit> {
        return httpClient.post(
            url = "rest/staff/$userId/invite",
            body = emptyMap<String, Any>(),
            type = Unit::class.java,
        )
    }

    /**
     * Returns true only when a result arrives and its free field is true; a failed request or a
     * null free field both yield false, so errors read as "not free". The pincode is interpolated
     * into the path as given.
     */
    suspend fun checkPinCodeFree(childcareId: Long, pincode: String): Boolean {
        return httpClient.get<CheckPinCodeDto>(
            url = "rest/childcares/$childcareId/pin/$pincode",
            type = CheckPinCodeDto::class.java,
        ).getOrNull()?.free == true
    }

    /**
     * The path puts childcareId before userId under rest/staff, and the pincode travels in an
     * AssignPinCodeDto body.
     */
    suspend fun assignPinCodeForStaff(
        childcareId: Long,
        userId: Long,
        pincode: String,
    ): HttpResult<Unit> {
        return httpClient.post(
            url = "rest/staff/$childcareId/$userId/pin",
            body = AssignPinCodeDto(pincode),
            type = Unit::class.java,
        )
    }

    /**
     * Null when the request yields no result or the returned DTO has no code.
     */
    suspend fun getRandomPincode(childcareId: Long): String? {
        val checkPinCodeDto = httpClient.post<CheckPinCodeDto>(
            url = "rest/childcares/$childcareId/randomPin",
            body = emptyMap<String, Any>(),
            type = CheckPinCodeDto::class.java,
        ).getOrNull()

        return checkPinCodeDto?.code
    }

    /**
     * The email is posted as a raw string with a text/plain Content-Type header rather than
     * wrapped in a JSON object.
     */
    suspend fun sendPincodeToStaffByEmail(staffId: Long, email: String): HttpResult<Unit> {
        return httpClient.post(
            url = "rest/staff/$staffId/emailPinCode",
            body = email,
            headers = mapOf("Content-Type" to "text/plain"),
            type = Unit::class.java,
        )
    }

    suspend fun updateTeacher(teacher: TeacherDto): HttpResult<TeacherDto> {
        return httpClient.patch(
            url = "rest/staff/${teacher.id}",
            body = teacher,
            type = TeacherDto::class.java,
        )
    }

    /**
     * Writes the same sign-in-kiosk URL that getSignInKiosk reads, with PUT replacing the
     * configuration and returning the stored result.
     */
    suspend fun updateSignInKiosk(
        childcareId: Long,
        configuration: SignInKioskUpdateDto,
    ): HttpResult<SignInKioskDto> {
        return httpClient.put(
            url = "rest/childcares/$childcareId/sign-in-kiosk",
            body = configuration,
            type = SignInKioskDto::class.java,
        )
    }

    override suspend fun getSignInKiosk(childcareId: Long): SignInKioskDto? {
        return httpClient.get<SignInKioskDto>(
            url = "rest/childcares/$childcareId/sign-in-kiosk",
            type = SignInKioskDto::class.java,
        ).getOrNull()
    }

    /**
     * This and confirmUseUserForRoomLogin both PATCH the rooms collection; the first body carries
     * only the email, the second carries a code together with the same email.
     */
    suspend fun sendUseUserForRoomLoginConfirmation(
        childcareId: Long,
        email: String,
    ): HttpResult<Unit> {
        return httpClient.patch(
            url = "rest/childcares/$childcareId/rooms",
            body = UseUserForRoomLoginSendConfirmationDto(email),
            type = Unit::class.java,
        )
    }

    suspend fun confirmUseUserForRoomLogin(
        childcareId: Long,
        email: String,
        code: String,
    ): HttpResult<Unit> {
        return httpClient.patch(
            url = "rest/childcares/$childcareId/rooms",
            body = UseUserForRoomLoginConfirmDto(code, email),
            type = Unit::class.java,
        )
    }

    /**
     * PATCHes the same settings URL as updateSettings, but with an UpdateChildcareDto and without
     * decoding a response.
     */
    suspend fun updateChildcare(childcareId: Long, dto: UpdateChildcareDto): HttpResult<Unit> {
        return httpClient.patch(
            url = "rest/childcares/$childcareId/settings",
            body = dto,
            type = Unit::class.java,
        )
    }

    override suspend fun getSummaryEmail(childcareId: Long): SummaryEmailDto? {
        return httpClient.get<SummaryEmailDto>(
            url = "rest/childcares/$childcareId/summary-emails",
            type = SummaryEmailDto::class.java,
        ).getOrNull()
    }

    suspend fun updateSummaryEmail(childcareId: Long, dto: SummaryEmailDto): HttpResult<SummaryEmailDto> {
        return httpClient.put(
            url = "rest/childcares/$childcareId/summary-emails",
            body = dto,
            type = SummaryEmailDto::class.java,
        )
    }

    /**
     * The DTO is passed positionally as the body argument.
     */
    suspend fun postTextMessageOnTimeline(childcareId: Long, dto: NewsFeedTextDto): HttpResult<Unit> {
        return httpClient.post(
            url = "rest/childcares/$childcareId/news-feed",
            dto,
            type = Unit::class.java,
        )
    }

    /**
     * Two parts are sent: the file under "document" with documentName, and a "post" parameter
     * holding the metadata serialized to a JSON string by SCGson.gson.
     */
    suspend fun postDocumentMessageOnTimeline(
        childcareId: Long,
        document: Uri,
        documentName: String,
        metadata: NewsFeedDocumentDto,
    ): HttpResult<Unit> {
        return httpClient.postMultipart(
            url = "rest/childcares/$childcareId/news-feed",
            type = Unit::class.java,
            parts = *listOf<Part>(
                FileUriPart("document", documentName, uri = document),
                ParameterPart("post", SCGson.gson.toJson(metadata)),
            ).toTypedArray(),
        )
    }

    /**
     * The response decodes into a MessageCountDto.
     */
    suspend fun sendMessage(childcareId: Long, message: MessageDto): HttpResult<MessageCountDto> {
        return httpClient.post(
            url = "rest/childcares/$childcareId/messaging",
            body = message,
            type = MessageCountDto::class.java,
        )
    }

    /**
     * Each flag becomes one query parameter under a short key, rendered as "true" or "false", and
     * all nine are always present.
     */
    suspend fun getChildcareInformation(
        childcareId: Long,
        signedInChildren: Boolean,
        signedInChildrenPerRooms: Boolean,
        signedInTeachersPerRooms: Boolean,
        signedInTeachers: Boolean,
        invitationsToSend: Boolean,
        photosOrMessagesToApprove: Boolean,
        monthIncomes: Boolean,
        overdue: Boolean,
        nbInvoiceOverdue: Boolean,
    ): AdminChildcareChildcareInformationDto? {
        // For example, only signedInChildren set gives
        // "information?sic=true&sic-pr=false&sit-pr=false&sit=false&inv-send=false&appr=false&mth-incomes=false&overdue=false&nb-overdue=false".
        val url = "rest/childcares/$childcareId/information?sic=$signedInChildren&sic-pr=$signedInChildrenPerRooms&sit-pr=$signedInTeachersPerRooms" +
                "&sit=$signedInTeachers&inv-send=$invitationsToSend&appr=$photosOrMessagesToApprove" +
                "&mth-incomes=$monthIncomes&overdue=$overdue&nb-overdue=$nbInvoiceOverdue"

        return httpClient.get<AdminChildcareChildcareInformationDto>(
            url = url,
            type = AdminChildcareChildcareInformationDto::class.java,
        ).getOrNull()
    }

    override suspend fun getParents(childcareId: Long): List<ParentDto> {
        return httpClient.get<ApiList<ParentDto>>(
            url = "rest/childcares/$childcareId/parents",
            type = object : TypeToken<ApiList<ParentDto>>() {}.type,
        ).getOrNull()?.list ?: emptyList()
    }

    /**
     * initial only switches the command between "sendInvitationForNotDeployedUser" and
     * "sendInvitation"; URL, ccid and email are identical in both branches, and the response stays
     * an untyped map.
     */
    suspend fun inviteParent(childcareId: Long, email: String, initial: Boolean): Map<String, Any>? {
        return if (initial) {
            httpClient.cmd<Map<String, Any>>(
                url = "CmdW?cmd=InvitationCode",
                params = listOf(
                    "command" to "sendInvitationForNotDeployedUser",
                    "ccid" to childcareId.toString(),
                    "email" to email,
                ),
                type = object : TypeToken<Map<String, Any>>() {}.type,
            ).getOrNull()
        } else {
            httpClient.cmd<Map<String, Any>>(
                url = "CmdW?cmd=InvitationCode",
                params = listOf(
                    "command" to "sendInvitation",
                    "ccid" to childcareId.toString(),
                    "email" to email,
                ),
                type = object : TypeToken<Map<String, Any>>() {}.type,
            ).getOrNull()
        }
    }

    /**
     * Params are a list of pairs so the key "emailAndKids[]" can repeat; each email adds two
     * entries, the email then "0". For emails [a, b] the request carries command, ccid, a, 0, b,
     * 0; an empty list sends only command and ccid. The "sendInvitationForNotDeployedUser" command
     * is used for every call.
     */
    suspend fun inviteAllParents(childcareId: Long, emails: List<String>): Map<String, Any>? {
        val params = listOf(
            "command" to "sendInvitationForNotDeployedUser",
            "ccid" to childcareId.toString(),
        ) + emails.flatMap { email ->
            listOf(
                "emailAndKids[]" to email,
                "emailAndKids[]" to "0",
            )
        }
        return httpClient.cmd<Map<String, Any>>(
            url = "CmdW?cmd=InvitationCode",
            params = params,
            type = object : TypeToken<Map<String, Any>>() {}.type,
        ).getOrNull()
    }

    /**
     * Null status sends no query string; ["A", "B"] becomes "?status=A&status=B"; an empty list
     * produces a bare "?" because joinToString of nothing is empty. Values are not URL-encoded
     * here.
     */
    suspend fun getChildren(childcareId: Long, status: List<String>?): List<ChildDto> {
        val queryParams = if (status == null) {
            ""
        } else {
            "?" + status.joinToString("&") {
                "status=$it"
            }
        }
        return httpClient.get<ApiList<ChildDto>>(
            url = "rest/childcares/$childcareId/children$queryParams",
            type = object : TypeToken<ApiList<ChildDto>>() {}.type,
        ).getOrNull()?.list ?: emptyList()
    }

    /**
     * start and end are forwarded as given strings, so their format is set by the caller; a null
     * note is sent as an empty string. The childcare key here is "ccId", not "ccid" as in the
     * invitation commands.
     */
    suspend fun addAbsence(
        childcareId: Long,
        kidId: Long,
        start: String,
        end: String,
        note: String?,
    ): HttpResult<Unit> {
        return httpClient.cmd<Unit>(
            url = "CmdW?cmd=AbsencesCmd",
            params = listOf(
                "start" to start,
                "end" to end,
                "ccId" to childcareId.toString(),
                "kidId" to kidId.toString(),
                "notes" to (note ?: ""),
            ),
            type = Unit::class.java,
        )
    }

    /**
     * The childcare id in the path comes from the DTO, not from a separate argument.
     */
    suspend fun updateSettings(dto: SettingsUpdateDto): HttpResult<ChildcareSettingsDto> {
        return httpClient.patch(
            url = "rest/childcares/${dto.childcareId}/settings",
            body = dto,
            type = ChildcareSettingsDto::class.java,
        )
    }

    suspend fun updateChildcarePhoto(childcareId: Long, photoUri: Uri): HttpResult<Unit> {
        return httpClient.postMultipart(
            url = "rest/childcares/$childcareId/photos",
            type = Unit::class.java,
            parts = *listOf(FileUriPart("file", uri = photoUri)).toTypedArray(),
        )
    }

    /**
     * Duplicates getChildcareSettings: same URL, same DTO, same null on no result.
     */
    override suspend fun getSettings(childcareId: Long): ChildcareSettingsDto? {
        return httpClient.get<ChildcareSettingsDto>(
            url = "rest/childcares/$childcareId/settings",
            type = ChildcareSettingsDto::class.java,
        ).getOrNull()
    }

    override suspend fun getBankAccount(childcareId: Long): ChildcareBankAccountDto? {
        return httpClient.get<ChildcareBankAccountDto>(
            url = "rest/childcares/$childcareId/banks",
            type = ChildcareBankAccountDto::class.java,
        ).getOrNull()
    }

    /**
     * The shared emptyBody value is posted because the request needs a body but carries no data.
     */
    suspend fun askOnlinePaymentEnrollment(childcareId: Long): HttpResult<Unit> {
        return httpClient.post(
            url = "rest/childcares/$childcareId/enrolment",
            body = emptyBody,
            type = Unit::class.java,
        )
    }

    /**
     * Most booleans go out as "true"/"false", but videoUploadForbidden and
     * canSignInKidsFromOtherRooms are encoded as "1"/"0". "tzn" is set to the device's default
     * time zone id only when delayedEntriesVisualizationForParents is non-null. Null values are
     * then dropped, so only supplied settings reach the server: a DTO with just
     * videoUploadForbidden = true sends id and noVideoAccessForStaff=1.
     */
    suspend fun setChildcareSecuritySettings(childcareId: Long, settings: ChildcareSetSecuritySettingsDto): HttpResult<Unit> {
        val params = mapOf(
            "id" to childcareId.toString(),
            "teachersCannotEditParentEntries" to settings.parentEntriesEditionForbiddenForTeachers?.toString(),
            "teachersCannotCustomize" to settings.teachersHomePageCustomizationForbidden?.toString(),
            "parentsCannotCustomize" to settings.parentsHomePageCustomizationForbidden?.toString(),
            "noVideoAccessForStaff" to settings.videoUploadForbidden?.let { if (it) "1" else "0" },
            "canSigninKidsFromOtherRooms" to settings.canSignInKidsFromOtherRooms?.let { if (it) "1" else "0" },
            "delayedEntries" to settings.delayedEntriesVisualizationForParents?.toString(),
            "tzn" to settings.delayedEntriesVisualizationForParents?.let { TimeZone.getDefault()?.id },
            "usersCannotComment" to settings.addCommentForbidden?.toString(),
            "teachersCannotUseAiRefine" to settings.teachersCannotUseAiRefine?.toString(),
            "noSignInKioskForRooms" to settings.signInKioskHiddenForRooms?.toString(),
        )
            // Remove null params
            .mapNotNull { (k, v) ->
                if (v != null) k to v else null
            }
        // The command result is not decoded; callers only see success or failure through the
        // HttpResult.
        return httpClient.cmd<Unit>(
            "CmdW?cmd=ChildCareSet",
            params = params,
            type = Unit::class.java,
        )
    }

    /**
     * The command takes no parameters and returns a wrapper listing several childcares; the entry
     * whose id matches is returned, and null means either no result or no matching id.
     */
    override suspend fun getChildcareSecuritySettings(childcareId: Long): ChildcareGetSecuritySettingsDto.ChildcareInfoWrapperDto? {
        return httpClient.cmd<ChildcareGetSecuritySettingsDto.ChildcareSecuritySettingsWrapperDto>(
            url = "CmdA?cmd=ChildCareInfoMinW",
            params = emptyList(),
            type = ChildcareGetSecuritySettingsDto.ChildcareSecuritySettingsWrapperDto::class.java,
        ).getOrNull()?.cc?.firstOrNull { it.id == childcareId }
    }

    /**
     * With both pairs non-null, listOfNotNull yields a plain two-item list passed positionally as
     * the params argument; unlike setChildcareSecuritySettings, the response is decoded into the
     * settings wrapper.
     */
    suspend fun changeParentCustomization(childcareId: Long, customization: String): HttpResult<ChildcareGetSecuritySettingsDto.ChildcareSecuritySettingsWrapperDto> {
        return httpClient.cmd<ChildcareGetSecuritySettingsDto.ChildcareSecuritySettingsWrapperDto>(
            "CmdW?cmd=ChildCareSet",
            listOfNotNull(
                "id" to childcareId.toString(),
                "custoParent" to customization,
            ),
            type = ChildcareGetSecuritySettingsDto.ChildcareSecuritySettingsWrapperDto::class.java,
        )
    }

    suspend fun updateRoomFromServer(roomId: Long): Map<String, Any>? {
        // dt is computed from the current date by BCDateUtils and sent as pdt, so the request
        // changes with the day it is made.
        val dt = BCDateUtils.getDayTimeStampFromDate(Date())
        // All parameters are in the URL itself, so no params list is passed to cmd here.
        return httpClient.cmd<Map<String, Any>>(
            url = "Cmd?cmd=UserInfo&withDisable=true&forid=$roomId&pdt=$dt",
            type = object : TypeToken<Map<String, Any>>() {}.type,
        ).getOrNull()
    }
}
