/*
 * Declares the suspending read operations for childcare data: the childcare list, one childcare by
 * id, and per-childcare rooms, parents, teachers, admins, bank account, summary email, sign-in
 * kiosk, security settings and settings. Every method is suspend, so callers must invoke them from
 * a coroutine. Methods returning a single object return a nullable result, so callers must handle
 * a missing record, while list methods return a non-null list.
 */
package com.ralmelor.bc.repository.childcares

import com.ralmelor.bc.repository.childcares.dto.AdminDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareBankAccountDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareGetSecuritySettingsDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareSettingsDto
import com.ralmelor.bc.repository.childcares.dto.ParentDto
import com.ralmelor.bc.repository.childcares.dto.RoomDto
import com.ralmelor.bc.repository.childcares.dto.SignInKioskDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailDto
import com.ralmelor.bc.repository.childcares.dto.TeacherDto

interface IChildcareRepository {
    suspend fun getBankAccount(childcareId: Long): ChildcareBankAccountDto?
    suspend fun getRooms(childcareId: Long): List<RoomDto>
    suspend fun getParents(childcareId: Long): List<ParentDto>

    suspend fun getChildcares(): List<ChildcareDto>

    suspend fun getTeachers(childcareId: Long): List<TeacherDto>

    suspend fun getSummaryEmail(childcareId: Long): SummaryEmailDto?

    suspend fun getAdmins(childcareId: Long): List<AdminDto>

    suspend fun getChildcare(id: Long): ChildcareDto?

    suspend fun getSignInKiosk(childcareId: Long): SignInKioskDto?

    suspend fun getChildcareSecuritySettings(childcareId: Long): ChildcareGetSecuritySettingsDto.ChildcareInfoWrapperDto?

    suspend fun getChildcareSettings(id: Long) : ChildcareSettingsDto?

    suspend fun getSettings(childcareId: Long): ChildcareSettingsDto?
}
