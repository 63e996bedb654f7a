package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.business.childcares.model.IPhone
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorError
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.childcares.dto.AdminDto
import com.ralmelor.bc.repository.childcares.dto.CreateAdminDto
import com.ralmelor.bc.repository.childcares.dto.CreateRoomDto
import com.ralmelor.bc.repository.childcares.dto.TeacherDto
import com.ralmelor.bc.repository.childcares.dto.UpdateChildcareDto
import com.ralmelor.bc.repository.childcares.dto.UpdateCommonLoginDto
import com.ralmelor.bc.repository.http.HttpOk
import javax.inject.Inject

/**
 * Every write goes to the HTTP repository first, and the local cache is changed only after an
 * HttpOk or Success. A failed call leaves the cache as it was.
 */
internal class ChildcareDAO
@Inject
constructor(
  private val childcareHTTPRepository: ChildcareHTTPRepository,
  private val childcareLocalRepository: ChildcareLocalRepository,
) : IChildcareDAO {
  override suspend fun confirmUseUserForRoomLogin(
    childcareId: Long,
    email: String,
    code: String,
  ): Result<Unit> {
    val result = childcareHTTPRepository.confirmUseUserForRoomLogin(
        childcareId = childcareId,
        email = email,
        code = code,
      )
    // The cached rooms no longer match once the room login is switched to a user
    if (result is HttpOk) {
      childcareLocalRepository.replaceRooms(childcareId = childcareId, rooms = emptyList())
    }
    return result.toResult { }
  }

  override suspend fun updateChildcare(childcareId: Long, name: String): Result<Unit> {
    val result = childcareHTTPRepository.updateChildcare(
        childcareId = childcareId,
        updateChildcareDto = UpdateChildcareDto(name = name),
      )
      .toResult { }
    if (result is Success) {
      // Drops every cached childcare rather than patching the name, so the next read reloads from
      // the server.
      childcareLocalRepository.deleteChildcares()
    }
    return result
  }

  override suspend fun updateAdmin(
    childcareId: Long,
    adminId: Long,
    name: String,
    email: String,
    phone: IPhone?,
    role: String,
  ): Result<Admin> {
    // Starts from the admin found by getAdminDto, so fields not passed in keep their current
    // values. If none is found, this returns ADMIN_NOT_FOUND without making any HTTP call.
    val adminDto: AdminDto =
      getAdminDto(childcareId = childcareId, adminId = adminId)?.copy(
        name = name,
        email = email,
        phone = phone?.toDto(),
        role = role,
      )
        ?: return RalmelorFailure(RalmelorError("ADMIN_NOT_FOUND"))
    val result = childcareHTTPRepository
      .updateAdmin(admin = adminDto)
    if (result is HttpOk) {
      // The cache stores the server's response body, not the locally built dto, so it holds
      // whatever the server accepted.
      childcareLocalRepository.addAdmin(childcareId = childcareId, admin = result.body)
    }
    return result.toResult { it.toAdmin() }
  }

  override suspend fun updateTeacher(
    childcareId: Long,
    teacherId: Long,
    name: String,
    email: String,
    phone: IPhone?,
    allClassrooms: Boolean,
    classrooms: List<Long>,
  ): Result<Teacher> {
    // Same as updateAdmin: unchanged fields come from the current dto, and a missing teacher
    // returns TEACHER_NOT_FOUND without a request.
    val teacherDto: TeacherDto =
      getTeacherDto(childcareId = childcareId, teacherId = teacherId)?.copy(
        name = name,
        email = email,
        phone = phone?.toDto(),
        allClassrooms = allClassrooms,
        classrooms =
        classrooms.map { classroom -> TeacherDto.ClassRoomDto(classroom = classroom) },
      )
        ?: return RalmelorFailure(RalmelorError("TEACHER_NOT_FOUND"))
    val result = childcareHTTPRepository
      .updateTeacher(teacher = teacherDto)
    if (result is HttpOk) {
      childcareLocalRepository.addTeacher(childcareId = childcareId, teacher = result.body)
    }
    return result.toResult { it.toTeacher() }
  }

  override suspend fun updateChildcareCommonLogin(childcareId: Long, email: String, password: String): Result<Unit> {
    val result = childcareHTTPRepository
      .updateChildcareCommonLogin(childcareId = childcareId, updateCommonLoginDto = UpdateCommonLoginDto(email = email, password = password))
    // Both branches return the same result. The only difference is that the cache is cleared on
    // success.
    return if (result is HttpOk) {
      childcareLocalRepository.deleteChildcares()
      result.toResult { }
    } else {
      result.toResult { }
    }
  }

  override suspend fun createRoom(childcareId: Long, name: String, email: String, password: String, ratio: Int): Result<Room> {
    val result = childcareHTTPRepository
      .createRoom(
        childcareId = childcareId,
        createRoomDto =
        CreateRoomDto(name = name, ratio = ratio, email = email, password = password),
      )
    if (result is HttpOk) {
      // A room is cached only when the server created it, using the returned body with its
      // assigned fields.
      childcareLocalRepository.addRoom(childcareId = childcareId, room = result.body)
    }
    return result.toResult { it.toRoom() }
  }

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

}
