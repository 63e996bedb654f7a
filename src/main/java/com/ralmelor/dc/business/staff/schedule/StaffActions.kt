package com.ralmelor.dc.business.staff.schedule

import com.google.gson.reflect.TypeToken
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpResult

/**
 * The staff member's schedule calls of the REST API.
 */
object StaffActions {

    /**
     * The week around date ("yyyy-MM-dd"): regular hours, the exceptions and absences of that
     * week, and the classrooms they name.
     */
    suspend fun getSchedule(staffId: Long, date: String): HttpResult<StaffSchedule> {
        return HttpClient.httpClient.get(
            "rest/staff/$staffId/schedule?date=$date",
            type = StaffSchedule::class.java
        )
    }

    /**
     * Sends a change, removal or time-off request; the answer body is not read.
     */
    suspend fun requestChange(request: ScheduleRequestToChange): HttpResult<Any> {
        return HttpClient.httpClient.post<Any>(
            "rest/staff/${request.staffId}/schedule/requests",
            request,
            type = Unit::class.java as java.lang.reflect.Type
        )
    }

    suspend fun getScheduleRequests(ccId: Long, staffId: Long): HttpResult<List<RequestChange>> {
        return HttpClient.httpClient.get(
            "rest/staff/childcare/$ccId/$staffId/schedule/requests",
            type = object : TypeToken<List<RequestChange>>() {}.type
        )
    }
}
