/*
 * Mediates between enrollment screens and two stores: a local cache and an HTTP API, turning
 * transfer objects into domain models and back. Reads check the cache first, and an empty cached
 * list counts as "not loaded", so it triggers a server fetch whose result is written back. Writes
 * go to the server, and their onHttpOk blocks then update the cache so later reads do not serve
 * stale data. This is done by storing the returned family, dropping it so the next getFamily
 * reloads it, or emptying a list. The private mappers at the end convert between the API's text
 * codes and date strings and the enums and LocalDate values.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.BloodType
import com.ralmelor.bc.business.childcares.model.EnrollingForm
import com.ralmelor.bc.business.childcares.model.EnrollmentChild
import com.ralmelor.bc.business.childcares.model.EnrollmentDetailedChild
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentForm
import com.ralmelor.bc.business.childcares.model.EnrollmentFormAdmission
import com.ralmelor.bc.business.childcares.model.EnrollmentFormCharge
import com.ralmelor.bc.business.childcares.model.EnrollmentFormContract
import com.ralmelor.bc.business.childcares.model.EnrollmentFormCustom
import com.ralmelor.bc.business.childcares.model.EnrollmentParent
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus.*
import com.ralmelor.bc.business.childcares.model.Gender
import com.ralmelor.bc.business.childcares.model.MealType
import com.ralmelor.bc.business.childcares.model.MealType.*
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorError
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.childcares.dto.ApiList
import com.ralmelor.bc.repository.enrollment.EnrollmentHTTPRepository
import com.ralmelor.bc.repository.enrollment.EnrollmentLocalRepository
import com.ralmelor.bc.repository.enrollment.dto.AddToExistingChildDto
import com.ralmelor.bc.repository.enrollment.dto.AdmitChildDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentChildDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentChildEditionDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyAddressDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyCreationDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyParentCreationDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyParentDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentMovementDto
import com.ralmelor.bc.repository.http.HttpError
import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpOk
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.HttpRalmelorError
import com.ralmelor.bc.utils.BCUtils

import java.util.logging.Level

import javax.inject.Inject

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Repository-style implementation of IEnrollmentDAO; all cache invalidation rules for enrollment
 * data live in its methods, so any new write method should clear the same caches as its nearest
 * sibling.
 */
class EnrollmentDAO @Inject constructor(
    private val httpRepo: EnrollmentHTTPRepository,
    internal val localRepo: EnrollmentLocalRepository
) : IEnrollmentDAO {

    /**
     * Cache-then-network read. A childcare with no enrollment children returns an empty cached
     * list every time, so each call hits the server again.
     */
    override suspend fun getChildren(childcareId: Long): List<EnrollmentChild> {
        var listing = localRepo.getEnrollmentChildren(childcareId)
        if (listing.isEmpty()) {
            listing = httpRepo.getEnrollmentChildren(childcareId)
            localRepo.replaceEnrollmentChildren(childcareId, listing)
        }
        return listing.map { it.toModel() }
    }

    /**
     * Same cache-then-network pattern as getChildren, applied to the waitlist cache.
     */
    override suspend fun getWaitlist(childcareId: Long): List<EnrollmentChild> {
        var listing = localRepo.getWaitlist(childcareId)
        if (listing.isEmpty()) {
            listing = httpRepo.getWaitlist(childcareId)
            localRepo.replaceWaitlist(childcareId, listing)
        }
        return listing.map { it.toModel() }
    }

    override suspend fun moveChild(childcareId: Long, from: Int, to: Int): Result<List<EnrollmentChild>> {
        return httpRepo.moveChild(
            childcareId,
            EnrollmentMovementDto(to, from)
        ).onHttpOk {
            // The response carries the reordered children, so it replaces the cached waitlist
            // directly. The enrollment children cache is emptied so that the next getChildren call
            // refetches it.
            localRepo.replaceWaitlist(childcareId, it.body.body.children.list)
            localRepo.replaceEnrollmentChildren(childcareId, emptyList())
        }.toResult { it.body.children.list.map { child -> child.toModel() } }
    }

    /**
     * Falls back to the server only when the cache has no entry. A family fetched that way is
     * stored with addFamily, so a second call is served locally.
     */
    override suspend fun getFamily(childcareId: Long, familyId: Long): EnrollmentFamily? {
        return localRepo.getFamily(childcareId, familyId)?.toModel()
            ?: httpRepo.getFamily(childcareId, familyId)?.let { family ->
                localRepo.addFamily(childcareId, family)
                family.toModel()
            }
    }

    override suspend fun createParent(
        childcareId: Long,
        familyId: Long,
        name: String,
        email: String?,
        phone: String?
    ): Result<EnrollmentFamily> {
        // The creation response is not used as the family. Instead the cached family is dropped in
        // onHttpOk so that the getFamily call below must reload it from the server.
        val result = httpRepo.createParent(
            childcareId,
            familyId,
            EnrollmentFamilyParentCreationDto(name, email, phone)
        ).onHttpOk {
            localRepo.removeFamily(childcareId, familyId)
            localRepo.clearChildrenCache(childcareId)
        }
        // On success the family is re-read through getFamily; if that still yields null, the
        // caller gets a RalmelorFailure naming the family id rather than a Success.
        return when (result) {
            is HttpRalmelorError -> result.toResult { throw IllegalStateException(result.log) }
            is HttpGlobalError -> result.toResult { throw IllegalStateException(result.log) }
            is HttpOk -> getFamily(childcareId, familyId)?.let {
                Success(it)
            } ?: RalmelorFailure(
                RalmelorError("Could not load family $familyId"),
                null
            )
        }
    }

    override suspend fun updateParent(
        childcareId: Long,
        familyId: Long,
        parent: EnrollmentParent
    ): Result<EnrollmentFamily> {
        // The server answers with the updated family, which replaces the cached copy. Child
        // listings are cleared because they are built from separately cached data.
        return httpRepo.updateParent(
            childcareId,
            familyId,
            parent.toDto()
        ).onHttpOk {
            localRepo.addFamily(childcareId, it.body)
            localRepo.clearChildrenCache(childcareId)
        }.toResult { it.toModel() }
    }

    override suspend fun deleteParent(
        childcareId: Long,
        familyId: Long,
        parentId: String
    ): Result<EnrollmentFamily> {
        // As in updateParent, the returned family body overwrites the cache, so the removed parent
        // disappears without a separate reload.
        return httpRepo.deleteParent(childcareId, familyId, parentId).onHttpOk {
            localRepo.addFamily(childcareId, it.body)
            localRepo.clearChildrenCache(childcareId)
        }.toResult { it.toModel() }
    }

    override suspend fun createChild(
        childcareId: Long,
        familyId: Long,
        name: String,
        dateOfBirth: LocalDate?,
        startDate: LocalDate?,
        status: EnrollmentStatus,
        gender: Gender?,
        bloodType: BloodType?,
        mealType: MealType?,
        address1: String?,
        address2: String?,
        address3: String?,
        allergies: String?,
        fullLegalName: String?,
        notes: String?
    ): Result<EnrollmentFamily> {
        // A new child has no id yet, so id is null. Nullable dates and enums go through the
        // nullable mappers, and a null status is sent as PROSPECT.
        val result = httpRepo.createChild(
            childcareId,
            familyId,
            EnrollmentChildEditionDto(
                id = null,
                name = name,
                birthday = dateOfBirth.formatLocalDate(),
                startDate = startDate.formatLocalDate(),
                status = status.toDto(),
                gender = gender.toDto(),
                bloodType = bloodType.toDto(),
                mealType = mealType.toDto(),
                address = EnrollmentFamilyAddressDto(
                    address1,
                    address2,
                    address3
                ),
                allergies = allergies,
                fullLegalName = fullLegalName,
                notes = notes
            )
        ).onHttpOk {
            // Mirrors createParent: the cached family is dropped so the following getFamily
            // fetches it with the new child included.
            localRepo.removeFamily(childcareId, familyId)
            localRepo.clearChildrenCache(childcareId)
        }
        return when (result) {
            is HttpRalmelorError -> result.toResult { throw IllegalStateException(result.log) }
            is HttpGlobalError -> result.toResult { throw IllegalStateException(result.log) }
            is HttpOk -> getFamily(childcareId, familyId)?.let {
                Success(it)
            } ?: RalmelorFailure(
                RalmelorError("Could not load family $familyId"),
                null
            )
        }
    }

    /**
     * Status changes and other edits go to two endpoints. The status call is made first, and a
     * failure there stops the method before any other field is sent.
     */
    override suspend fun updateChild(
        childcareId: Long,
        familyId: Long,
        child: EnrollmentDetailedChild
    ): Result<EnrollmentFamily> {

        // The previous status comes from the cached children listing, not from the cached family.
        // If that cache is empty or lacks this id, originalStatus is null.
        val originalChild = localRepo.getEnrollmentChildren(childcareId).firstOrNull {
            it.id == child.id
        }
        val originalStatus = originalChild?.status

        val dto = child.toDto()

        // Example: cached "WAITLISTED" maps to WAITLIST, so a child still at WAITLIST skips the
        // status call. A null originalStatus, or a child whose status is null (null is not equal
        // to WAITLIST), always triggers it.
        if (originalStatus == null || originalStatus.toStatus() != child.status) {
            // A changed status is sent to its own endpoint first
            val statusResult = httpRepo.updateChildStatus(childcareId, familyId, dto)
            if (statusResult is HttpError) {
                // The server's log text is preferred as the message, with a fixed fallback when
                // log is null.
                return RalmelorFailure(RalmelorError(statusResult.log ?: "Could not update status"))
            }
        }

        // The same dto, with the same status string, is sent again here. Only this second response
        // updates the cache.
        return httpRepo.updateChild(
            childcareId,
            familyId,
            dto
        ).onHttpOk {
            localRepo.addFamily(childcareId, it.body)
            localRepo.clearChildrenCache(childcareId)
        }.toResult { it.toModel() }
    }

    override suspend fun updateFamilyNote(
        childcareId: Long,
        familyId: Long,
        note: String,
    ): Result<EnrollmentFamily> {
        // The note endpoint returns the full family, which is cached in place of the old one.
        return httpRepo.updateFamilyNote(
            childcareId,
            familyId,
            note
        ).onHttpOk {
            localRepo.addFamily(childcareId, it.body)
            localRepo.clearChildrenCache(childcareId)
        }.toResult { it.toModel() }
    }

    override suspend fun updateChildStatus(
        childcareId: Long,
        familyId: Long,
        childId: String,
        status: EnrollmentStatus
    ): Result<EnrollmentFamily> {
        // Sends only the child id and the mapped status string, for example WAITLIST as
        // "WAITLISTED", and caches the family the server returns.
        return httpRepo.updateChildStatus(
            childcareId,
            familyId,
            childId,
            status.toDto()
        ).onHttpOk {
            localRepo.addFamily(childcareId, it.body)
            localRepo.clearChildrenCache(childcareId)
        }.toResult { it.toModel() }
    }

    override suspend fun deleteChild(
        childcareId: Long,
        familyId: Long,
        childId: String
    ): Result<Unit> {
        // No family comes back, so the cached family is removed and the next getFamily reloads it.
        return httpRepo.deleteChild(childcareId, familyId, childId).onHttpOk {
            localRepo.removeFamily(childcareId, familyId)
            localRepo.clearChildrenCache(childcareId)
        }.toResult { }
    }

    override suspend fun createFamily(
        childcareId: Long,
        parents: List<EnrollmentParent>,
        children: List<EnrollmentDetailedChild>,
        notes: String?
    ): Result<EnrollmentFamily> {
        // Parents and children are wrapped in ApiList. Each child goes through the same
        // EnrollmentDetailedChild.toDto used by updateChild, so a null status is sent as PROSPECT.
        return httpRepo.createFamily(
            childcareId,
            EnrollmentFamilyCreationDto(
                parents = ApiList(parents.map { it.toDto() }),
                children = ApiList(children.map { it.toDto() }),
                note = notes
            )
        ).onHttpOk {
            localRepo.addFamily(childcareId, it.body)
            localRepo.clearChildrenCache(childcareId)
        }.toResult { it.toModel() }
    }

    /**
     * Forms are cached as raw transfer objects, and the numeric type is resolved on every read. An
     * unknown type is logged and then dropped by mapNotNull, so the returned list can be shorter
     * than the cached one.
     */
    override suspend fun getForms(childcareId: Long): List<EnrollmentForm> {
        var forms = localRepo.getForms(childcareId)
        if (forms.isEmpty()) {
            forms = httpRepo.getForms(childcareId)
            localRepo.replaceForms(childcareId, forms)
        }
        return forms.mapNotNull { form ->
            when (form.type) {
                2 -> EnrollmentFormAdmission(form.id, form.name)
                3 -> EnrollmentFormCharge(form.id, form.name)
                1 -> EnrollmentFormContract(form.id, form.name)
                0 -> EnrollmentFormCustom(form.id, form.name)
                else -> {
                    BCUtils.log(
                        Level.WARNING,
                        "form of type ${form.type} is unknown"
                    )
                    null
                }
            }
        }
    }

    /**
     * Recipients are joined into one string with ";", for example ["one", "two"] becomes
     * "one;two". getEnrollingForms splits sentToEmail on the same separator.
     */
    override suspend fun sendForms(
        childcareId: Long,
        familyId: Long?,
        childId: String?,
        recipients: List<String>,
        title: String,
        note: String,
        forms: List<Long>
    ): Result<Unit> {
        return httpRepo.sendForms(
            childcareId,
            familyId,
            childId,
            recipients.joinToString(";"),
            title,
            note,
            forms
        ).toResult { }
    }

    /**
     * A null parentNotificationInDays is sent as -1. The non-null LocalDate overload of
     * formatLocalDate is called here, and the !! asserts its nullable return type.
     */
    override suspend fun admitChild(
        childcareId: Long,
        familyId: Long,
        childId: String,
        startDate: LocalDate,
        classroomId: Long,
        billingProgramId: Long?,
        parentNotificationInDays: Int?
    ): Result<Unit> {
        return httpRepo.admitChild(
            childcareId,
            familyId,
            childId,
            AdmitChildDto (
                childIdInFamily = childId,
                familyId = familyId,
                startDate = startDate.formatLocalDate()!!,
                classroomId = classroomId,
                billingProgramId = billingProgramId,
                sendInvitation = parentNotificationInDays ?: -1
            )
        ).onHttpOk {
            // Admission affects the family, the pending enrolling forms and the child listings, so
            // all three caches are reset.
            localRepo.removeFamily(childcareId, familyId)
            localRepo.replaceEnrollingForms(childcareId, emptyList())
            localRepo.clearChildrenCache(childcareId)
        }.toResult { }
    }

    override suspend fun admitChildFromForm(
        childcareId: Long,
        formId: Long,
        startDate: LocalDate,
        classroomId: Long,
        billingProgramId: Long?,
        parentNotificationInDays: Int?
    ): Result<Unit> {
        // Admission from a form has no family or child id yet, so both are null in the dto. Only
        // the enrolling forms cache is reset.
        return httpRepo.admitChildFromForm(
            formId,
            AdmitChildDto (
                childIdInFamily = null,
                familyId = null,
                startDate = startDate.formatLocalDate()!!,
                classroomId = classroomId,
                billingProgramId = billingProgramId,
                sendInvitation = parentNotificationInDays ?: -1
            )
        ).onHttpOk {
            localRepo.replaceEnrollingForms(childcareId, emptyList())
        }.toResult { }
    }

    /**
     * Maps raw enrolling forms for display. A missing name becomes "", and missing recipients or
     * template ids become empty lists.
     */
    override suspend fun getEnrollingForms(childcareId: Long): List<EnrollingForm> {
        var forms = localRepo.getEnrollingForms(childcareId)
        if (forms.isEmpty()) {
            forms = httpRepo.getEnrollingForms(childcareId)
            localRepo.replaceEnrollingForms(childcareId, forms)
        }
        return forms.map {
            EnrollingForm(
                id = it.id,
                name = it.name ?: "",
                familyId = it.familyId,
                childId = it.childId,
                childName = it.childName,
                recipient = it.sentToEmail?.split(";") ?: emptyList(),
                formTemplateIds = it.formTemplateIds ?: emptyList(),
                submittedDate = it.submittedDate.toLocalDate(),
                updateDate = it.updateDate.toLocalDate(),
                openedDate = it.openedDate?.toLocalDate(),
                sentDate = it.sentDate.toLocalDate()!!,
                archiveDate = it.archiveDate.toLocalDate()
            )
        }
    }

    /**
     * Cache-then-network for a single value. A null URL from the server is not stored, so the next
     * call asks again.
     */
    override suspend fun getPromotionalVideoURL(): String? =
        localRepo.getPromotionalVideo() ?: httpRepo.getStoreVideoURL()?.also { url ->
            localRepo.setPromotionalVideo(url)
        }

    override suspend fun resendForm(formId: Long): Result<Unit> {
        return httpRepo.resendForm(formId).toResult { }
    }

    override suspend fun deleteEnrollingForm(childcareId: Long, formId: Long): Result<Unit> {
        // Emptying the enrolling forms cache forces the next getEnrollingForms call to refetch the
        // list without the deleted form.
        return httpRepo.deleteEnrollingForm(formId).onHttpOk {
            localRepo.replaceEnrollingForms(childcareId, emptyList())
        }.toResult { }
    }

    override suspend fun deleteForm(childcareId: Long, formId: Long): Result<Unit> {
        // Resets the form template cache that getForms reads, not the enrolling forms cache.
        return httpRepo.deleteForm(formId).onHttpOk {
            localRepo.replaceForms(childcareId, emptyList())
        }.toResult { }
    }

    override suspend fun archiveEnrollingForm(childcareId: Long, formId: Long): Result<Unit> {
        return httpRepo.archiveEnrollingForm(formId).onHttpOk {
            localRepo.replaceEnrollingForms(childcareId, emptyList())
        }.toResult { }
    }

    override suspend fun addEnrollingFormChildToWaitlist(childcareId: Long, formId: Long): Result<Unit> {
        // Moving a form's child to the waitlist changes both the pending forms and the child
        // listings, so both caches are reset.
        return httpRepo.addEnrollingFormChildToWaitlist(formId).onHttpOk {
            localRepo.replaceEnrollingForms(childcareId, emptyList())
            localRepo.clearChildrenCache(childcareId)
        }.toResult { }
    }

    override suspend fun addFormToExistingChild(formId: Long, document: String, childId: Long): Result<Unit> {
        return httpRepo.addFormToExistingChild(formId, AddToExistingChildDto(document, childId)).toResult { }
    }


    /**
     * JvmName is needed because the private extension EnrollmentFamilyDto.toModel() compiles to
     * the same JVM signature as this wrapper.
     */
    @JvmName("familyToModel")
    internal fun toModel(dto: EnrollmentFamilyDto) = dto.toModel()
    /**
     * Same signature clash as the family wrapper, here with EnrollmentChildDto.toModel().
     */
    @JvmName("childToModel")
    internal fun toModel(dto: EnrollmentChildDto) = dto.toModel()

    /*******************************************************************************************
     * Mappers & formatters
     *
     *******************************************************************************************/

    private fun EnrollmentFamilyDto.toModel(): EnrollmentFamily {
        // Null names become "". Blank emails and phones are turned into null, so callers only need
        // a null check.
        return EnrollmentFamily(
            id = id,
            parents = parents.list.map {
                EnrollmentParent(
                    id = it.id,
                    name = it.name ?: "",
                    email = it.email?.takeIf { e -> e.isNotBlank() },
                    phone = it.phone?.takeIf { p -> p.isNotBlank() }
                )
            },
            children = children.list.map {
                // Unrecognised blood type, meal type or gender codes map to null rather than
                // failing. An unknown status, however, falls back to PROSPECT through toStatus.
                EnrollmentDetailedChild(
                    id = it.id,
                    name = it.name ?: "",
                    bloodType = when (it.bloodType) {
                        "A+" -> BloodType.A_PLUS
                        "A-" -> BloodType.A_MINUS
                        "B+" -> BloodType.B_PLUS
                        "B-" -> BloodType.B_MINUS
                        "AB+" -> BloodType.AB_PLUS
                        "AB-" -> BloodType.AB_MINUS
                        "O+" -> BloodType.O_PLUS
                        "O-" -> BloodType.O_MINUS
                        else -> null
                    },
                    allergies = it.allergies,
                    status = it.status?.toStatus(),
                    mealType = when (it.mealType) {
                        "NOT_ENROLLED" -> MealType.NOT_ENROLLED
                        "FREE" -> MealType.FREE
                        "PAID" -> MealType.PAID
                        "REDUCED" -> MealType.REDUCED
                        else -> null
                    },
                    notes = it.notes,
                    startDate = it.startDate?.toLocalDate(),
                    fullLegalName = it.fullLegalName,
                    dateOfBirth = it.birthday?.toLocalDate(),
                    gender = when (it.gender) {
                        "BOY" -> Gender.MALE
                        "GIRL" -> Gender.FEMALE
                        else -> null
                    },
                    address1 = it.address?.lineOne,
                    address2 = it.address?.lineTwo,
                    address3 = it.address?.lineThree
                )
            },
            note = note
        )
    }

    /**
     * The server code "WAITLISTED" maps to WAITLIST, the inverse of EnrollmentStatus.toDto below.
     * Any other unknown code is logged and treated as PROSPECT, so the result is never null.
     */
    private fun String.toStatus(): EnrollmentStatus = when(this) {
        "TOURED" -> TOURED
        "WAITLISTED" -> WAITLIST
        "ENROLLING" -> ENROLLING
        "PROSPECT" -> PROSPECT
        "ARCHIVED" -> ARCHIVED
        "ADMITTED" -> ADMITTED
        "APPLIED" -> APPLIED
        else -> {
            BCUtils.log(Level.WARNING, "Unknown status $this, prospect set by default")
            PROSPECT
        }
    }

    /**
     * Listing rows keep status as a non-null string, so status always maps to some
     * EnrollmentStatus. Null entries in parents are removed.
     */
    private fun EnrollmentChildDto.toModel(): EnrollmentChild =
        EnrollmentChild(
            id = id,
            familyId = familyId,
            name = name ?: "",
            parents = parents?.filterNotNull() ?: emptyList(),
            birthday = birthday?.toLocalDate(),
            status = status.toStatus(),
            startDate = startDate?.toLocalDate()
        )

    /**
     * Converts a server timestamp to the calendar date in the device's zone. Null and blank input
     * give null instead of a parse error.
     */
    private fun String?.toLocalDate(): LocalDate? {
        if (this.isNullOrBlank()) return null
        return getZonedDateTimeFromUTC().toLocalDate()
    }
    /**
     * Only the first 19 characters are parsed, so trailing fractions of a second or a "Z" are
     * ignored; shorter or differently shaped strings throw. The value is read as UTC and moved to
     * the system zone. Example: 23:30 UTC falls on the next calendar day in a zone one hour ahead.
     */
    private fun String.getZonedDateTimeFromUTC(): ZonedDateTime {
        val ldt = LocalDateTime.parse(
            take(19),
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        )
        return ldt.atZone(ZoneId.of("UTC")).withZoneSameInstant(ZoneId.systemDefault())
    }

    /**
     * Midnight of the date in the system zone is converted to UTC and written with a literal Z.
     * Example: midnight in a zone two hours ahead is sent as 22:00 of the previous day.
     * toLocalDate reverses this back to the same date when the zone is the same.
     */
    private fun LocalDate.formatLocalDate(): String? {
        val zonedDateTime = atStartOfDay().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
        return zonedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
    }

    /**
     * Without the JvmName, this and the non-null overload would share one JVM signature. Inside,
     * the smart cast makes this?.formatLocalDate() call the non-null version, not recurse.
     */
    @JvmName("formatNullableLocalDate")
    private fun LocalDate?.formatLocalDate(): String? = this?.formatLocalDate()

    /**
     * The when covers every EnrollmentStatus value plus null, so it needs no else branch. A null
     * status is sent as "PROSPECT", matching the fallback in toStatus.
     */
    private fun EnrollmentStatus?.toDto(): String = when (this) {
        ADMITTED -> "ADMITTED"
        APPLIED -> "APPLIED"
        ARCHIVED -> "ARCHIVED"
        ENROLLING -> "ENROLLING"
        null, PROSPECT -> "PROSPECT"
        TOURED -> "TOURED"
        WAITLIST -> "WAITLISTED"
    }

    /**
     * Unlike status, a null meal type stays null in the dto.
     */
    private fun MealType?.toDto(): String? = when (this) {
        FREE -> "FREE"
        NOT_ENROLLED -> "NOT_ENROLLED"
        PAID -> "PAID"
        REDUCED -> "REDUCED"
        null -> null
    }

    /**
     * run is entered only for a non-null receiver; a null blood type gives null. The codes are the
     * inverse of the table in the family mapper.
     */
    private fun BloodType?.toDto(): String? = this?.run { when (this) {
        BloodType.A_MINUS -> "A-"
        BloodType.A_PLUS -> "A+"
        BloodType.AB_MINUS -> "AB-"
        BloodType.AB_PLUS -> "AB+"
        BloodType.B_MINUS -> "B-"
        BloodType.B_PLUS -> "B+"
        BloodType.O_MINUS -> "O-"
        BloodType.O_PLUS -> "O+"
    } }


    /**
     * Uses the server codes "BOY" and "GIRL", the inverse of the gender mapping in the family
     * mapper; a null gender yields null.
     */
    private fun Gender?.toDto(): String? = this?.run {
        when (this) {
            Gender.MALE -> "BOY"
            Gender.FEMALE -> "GIRL"
        }
    }

    /**
     * Shared by updateChild and createFamily. Every nullable field goes through the null-tolerant
     * mappers, so only a null status is replaced, with "PROSPECT".
     */
    private fun EnrollmentDetailedChild.toDto() = EnrollmentChildEditionDto(
        id = id,
        name = name,
        fullLegalName = fullLegalName,
        address = EnrollmentFamilyAddressDto(
            lineOne = address1,
            lineTwo = address2,
            lineThree = address3
        ),
        bloodType = bloodType.toDto(),
        startDate = startDate.formatLocalDate(),
        allergies = allergies,
        notes = notes,
        gender = gender.toDto(),
        status = status.toDto(),
        birthday = dateOfBirth.formatLocalDate(),
        mealType = mealType.toDto()
    )

    /**
     * Field-for-field copy. Blank email or phone values are not turned into null here, unlike the
     * inbound family mapper.
     */
    private fun EnrollmentParent.toDto() = EnrollmentFamilyParentDto(
        id = id,
        name = name,
        email = email,
        phone = phone
    )
}
