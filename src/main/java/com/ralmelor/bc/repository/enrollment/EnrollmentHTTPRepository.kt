/*
 * Wraps the enrollment and form REST endpoints in suspend functions that delegate to the injected
 * HttpClient. Read calls unwrap the HttpResult with getOrNull and fall back to an empty list or
 * null, so a failed request looks the same to callers as an empty answer. Write calls return the
 * client's result unchanged. Enrollment paths start with the childcareId and append family, parent
 * or child ids as segments, while form paths are keyed by formId or childcareId. No state is kept
 * besides the client, so calls need no particular order.
 */
package com.ralmelor.bc.repository.enrollment

import com.google.gson.reflect.TypeToken
import com.ralmelor.bc.repository.childcares.dto.ApiList
import com.ralmelor.bc.repository.enrollment.dto.AddToExistingChildDto
import com.ralmelor.bc.repository.enrollment.dto.AdmitChildDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollingFormDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentChildDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentChildEditionDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentChildrenWrapperDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyChildDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyCreationDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyParentCreationDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyParentDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFormDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentMovementDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentWaitlistChildDto
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpResult
import java.net.URLEncoder
import javax.inject.Inject

/**
 * Relative paths are passed to HttpClient, which is expected to resolve them against its own base
 * address.
 */
class EnrollmentHTTPRepository @Inject constructor(
    private val httpClient: HttpClient
) {

    /**
     * The server wraps the children in an ApiList, so a TypeToken is needed to keep the generic
     * element type that a plain Class literal would erase; the inner list is returned.
     */
    suspend fun getEnrollmentChildren(childcareId: Long): List<EnrollmentChildDto> =
        httpClient.get<ApiList<EnrollmentChildDto>>(
            "rest/enrollments/$childcareId/children",
            type = object : TypeToken<ApiList<EnrollmentChildDto>>() {}.type
        ).getOrNull()?.list ?: emptyList()

    /**
     * The waitlist comes back as an EnrollmentWaitlistChildDto whose children field holds an
     * ApiList. A failed call, a null children field or a null list each yield an empty list.
     */
    suspend fun getWaitlist(childcareId: Long): List<EnrollmentChildDto> =
        httpClient.get<EnrollmentWaitlistChildDto>(
            "rest/enrollments/$childcareId/waitList",
            type = object : TypeToken<EnrollmentWaitlistChildDto>() {}.type,
        ).getOrNull()?.children?.list ?: emptyList()

    /**
     * Returns the raw post result, decoded as an EnrollmentChildrenWrapperDto, so the caller can
     * read the reordered children from it.
     */
    suspend fun moveChild(
        childcareId: Long,
        movement: EnrollmentMovementDto
    ) = httpClient.post(
        "rest/enrollments/$childcareId/waitList/movement",
        movement,
        type = EnrollmentChildrenWrapperDto::class.java
    )

    /**
     * Returns null when the request fails, rather than throwing.
     */
    suspend fun getFamily(childcareId: Long, familyId: Long): EnrollmentFamilyDto? =
        httpClient.get<EnrollmentFamilyDto>(
            "rest/enrollments/$childcareId/families/$familyId",
            type = EnrollmentFamilyDto::class.java
        ).getOrNull()


    /**
     * The path names only the family, not the parent, and the response is decoded as the whole
     * family.
     */
    suspend fun updateParent(childcareId: Long, familyId: Long, parent: EnrollmentFamilyParentDto) =
        httpClient.put(
            "rest/enrollments/$childcareId/families/$familyId/parents",
            parent,
            type = EnrollmentFamilyDto::class.java
        )

    /**
     * Unlike updateParent, the response here is decoded as the newly created parent, not the
     * family.
     */
    suspend fun createParent(
        childcareId: Long,
        familyId: Long,
        parent: EnrollmentFamilyParentCreationDto
    ) =
        httpClient.post(
            "rest/enrollments/$childcareId/families/$familyId/parents",
            parent,
            type = EnrollmentFamilyParentDto::class.java
        )

    /**
     * Sends an explicit Accept header and decodes the reply as the updated family.
     */
    suspend fun deleteParent(childcareId: Long, familyId: Long, parentId: String) =
        httpClient.delete(
            "rest/enrollments/$childcareId/families/$familyId/parents/$parentId",
            mapOf("Accept" to "application/json"),
            type = EnrollmentFamilyDto::class.java
        )

    /**
     * Same shape as updateParent but on the children collection; the reply is the whole family.
     */
    suspend fun updateChild(childcareId: Long, familyId: Long, child: EnrollmentChildEditionDto) =
        httpClient.put(
            "rest/enrollments/$childcareId/families/$familyId/children",
            child,
            type = EnrollmentFamilyDto::class.java
        )


    /**
     * child.id!! throws a NullPointerException before any request is made if the child has no id,
     * so this overload only suits children that already exist. The whole edition DTO is sent as
     * the body and the reply is ignored.
     */
    suspend fun updateChildStatus(
        childcareId: Long,
        familyId: Long,
        child: EnrollmentChildEditionDto
    ) =
        httpClient.put(
            "rest/enrollments/$childcareId/families/$familyId/children/${child.id!!}/status",
            child,
            type = Unit::class.java
        )

    /**
     * The reply is decoded as the single created child, not the family.
     */
    suspend fun createChild(childcareId: Long, familyId: Long, child: EnrollmentChildEditionDto) =
        httpClient.post(
            "rest/enrollments/$childcareId/families/$familyId/children",
            child,
            type = EnrollmentFamilyChildDto::class.java
        )

    /**
     * The reply body is not decoded, since the type is Unit.
     */
    suspend fun deleteChild(childcareId: Long, familyId: Long, childId: String) =
        httpClient.delete(
            "rest/enrollments/$childcareId/families/$familyId/children/$childId",
            mapOf("Accept" to "application/json"),
            type = Unit::class.java
        )

    /**
     * Posts the new family and decodes the reply as the created family.
     */
    suspend fun createFamily(childcareId: Long, family: EnrollmentFamilyCreationDto) =
        httpClient.post(
            "rest/enrollments/$childcareId/families",
            family,
            headers = mapOf("Accept" to "application/json"),
            type = EnrollmentFamilyDto::class.java
        )
    /**
     * PATCH with a two-field map, so only the note is meant to change; the id is repeated in the
     * body alongside the path.
     */
    suspend fun updateFamilyNote(childcareId: Long, familyId: Long, note: String) =
        httpClient.patch(
            "rest/enrollments/$childcareId/families/$familyId",
            body = mapOf("id" to familyId, "note" to note),
            headers = mapOf("Accept" to "application/json"),
            type = EnrollmentFamilyDto::class.java
        )

    /**
     * An overload of updateChildStatus that needs only ids and a status string. The body is a map
     * such as {"status": status, "id": childId}, and the reply is decoded as the family rather
     * than ignored.
     */
    suspend fun updateChildStatus(childcareId: Long, familyId: Long, childId: String, status: String) =
        httpClient.put(
            "rest/enrollments/$childcareId/families/$familyId/children/$childId/status/",
            mapOf("status" to status, "id" to childId),
            mapOf("Accept" to "application/json"),
            type = EnrollmentFamilyDto::class.java
        )

    /**
     * Lists form templates for the childcare; a failed call gives an empty list.
     */
    suspend fun getForms(childcareId: Long) =
        httpClient.get<List<EnrollmentFormDto>>("rest/form/list/$childcareId",
            type = object : TypeToken<List<EnrollmentFormDto>>() {}.type,
            headers = mapOf("Accept" to "application/json")
        ).getOrNull() ?: emptyList()

    // Non-null parameters are sent as URL-encoded query parameters; list values are repeated per element.
    suspend fun sendForms(
        childcareId: Long,
        familyId: Long?,
        childId: String?,
        recipient: String?,
        title: String?,
        note: String?,
        forms: List<Long>
    ) =
        httpClient.post(
            "rest/form/send/$childcareId?${
                mapOf(
                    "email" to recipient,
                    "title" to title,
                    "note" to note,
                    "familyId" to familyId,
                    "childId" to childId,
                    "forms" to forms
                )
                    .filterValues { it != null }
                    .flatMap { (key, value) ->
                        if (value is List<*>) value.map {
                            "${key}=${
                                URLEncoder.encode(
                                    it.toString(),
                                    "UTF-8"
                                )
                            }"
                        } else listOf("${key}=${URLEncoder.encode(value.toString(), "UTF-8")}")
                    }
                    .joinToString(separator = "&")
            }", emptyMap<String, Any>(), type = Unit::class.java
        )

    /**
     * Admits a waitlisted or family child; the admission details travel in the body and the reply
     * is ignored.
     */
    suspend fun admitChild(
        childcareId: Long,
        familyId: Long,
        childId: String,
        admission: AdmitChildDto
    ) =
        httpClient.post(
            "rest/enrollments/$childcareId/families/$familyId/admit-child/$childId",
            admission,
            type = Unit::class.java
        )

    /**
     * Admits the child described by a submitted form answer, addressed only by formId.
     */
    suspend fun admitChildFromForm(formId: Long, admission: AdmitChildDto) =
        httpClient.post(
            "rest/form/answers/${formId}/admit",
            admission,
            type = Unit::class.java
        )

    /**
     * Lists submitted form answers; mapOf() passes an empty header map positionally.
     */
    suspend fun getEnrollingForms(childcareId: Long) =
        httpClient.get<List<EnrollingFormDto>>(
            "rest/form/answers/list/$childcareId",
            mapOf(),
            type = object : TypeToken<List<EnrollingFormDto>>() {}.type,
        ).getOrNull() ?: emptyList()

    /**
     * Returns null on failure; the reply is decoded as a plain String.
     */
    suspend fun getStoreVideoURL() =
        httpClient.get<String>("rest/enrollments/promotion/video",
            type = String::class.java
        ).getOrNull()

    /**
     * An empty map is sent as the body because post requires one.
     */
    suspend fun resendForm(formId: Long) =
        httpClient.post("rest/form/resend/$formId", emptyMap<String, Any>(), type = Unit::class.java)

    /**
     * Deletes a submitted answer, whereas deleteForm below deletes the form template itself.
     */
    suspend fun deleteEnrollingForm(formId: Long) =
        httpClient.delete("rest/form/answers/$formId", type = Unit::class.java)

    suspend fun deleteForm(formId: Long) =
        httpClient.delete("rest/form/$formId", type = Unit::class.java)

    /**
     * Archiving is done with the DELETE verb on an archive sub-path.
     */
    suspend fun archiveEnrollingForm(formId: Long) =
        httpClient.delete("rest/form/answers/archive/$formId", type = Unit::class.java)

    /**
     * Moves the child described by a form answer onto the waitlist; the body is empty.
     */
    suspend fun addEnrollingFormChildToWaitlist(formId: Long) =
        httpClient.post("rest/form/answers/$formId/waitlist", emptyMap<String, Any>(), headers = mapOf("Accept" to "application/json"), type = Unit::class.java)

    /**
     * Attaches a form answer to a child that already exists, described by the
     * AddToExistingChildDto body.
     */
    suspend fun addFormToExistingChild(formId: Long, document: AddToExistingChildDto) =
        httpClient.post("rest/form/answers/$formId", document, headers = mapOf("Accept" to "application/json"), type = Unit::class.java)
}
