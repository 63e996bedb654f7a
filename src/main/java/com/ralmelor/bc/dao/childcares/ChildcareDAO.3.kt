package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.http.HttpOk

internal class ChildcareDAO(
    private val childcareHTTPRepository: ChildcareHTTPRepository = ChildcareHTTPRepository(),
    internal val childcareLocalRepository: ChildcareLocalRepository = ChildcareLocalRepository(),
) : IChildcareDAO {

    // Local entry first, otherwise search the full room list
    override suspend fun getRoom(childcareId: Long, roomId: Long): Room? =
        (childcareLocalRepository.getRoom(childcareId, roomId)?.let { toRoom(it) })
            ?: getRooms(childcareId).firstOrNull { it.id == roomId }

    override suspend fun getTeacher(childcareId: Long, teacherId: Long) =
        getTeacherDto(childcareId, teacherId)?.let { toTeacher(it) }

    /**
     * The local entry is tried first. If it is missing, the full teacher list is fetched, and null
     * is returned when no id matches.
     */
    private suspend fun getTeacherDto(childcareId: Long, teacherId: Long) =
        childcareLocalRepository.getTeacher(childcareId, teacherId)
            ?: getTeachersDto(childcareId).firstOrNull { it.id == teacherId }

    override suspend fun getAdmin(childcareId: Long, adminId: Long) =
        getAdminDto(childcareId, adminId)?.let { toAdmin(it) }

    /**
     * Same lookup order as for teachers.
     */
    private suspend fun getAdminDto(childcareId: Long, adminId: Long) =
        childcareLocalRepository.getAdmin(childcareId, adminId)
            ?: getAdminsDto(childcareId).firstOrNull { it.id == adminId }

    override suspend fun deleteRoom(childcareId: Long, roomId: Long) =
        childcareHTTPRepository.deleteRoom(childcareId, roomId).also {
            // The local entry is removed only after an HttpOk. On any other response it stays
            // cached.
            if (it is HttpOk) childcareLocalRepository.deleteRoom(childcareId, roomId)
        }.toResult { }

    /**
     * Admins and teachers are both removed through deleteStaff by id alone. The childcareId is
     * only used to clear the local entry.
     */
    override suspend fun deleteAdmin(childcareId: Long, adminId: Long) =
        childcareHTTPRepository.deleteStaff(adminId).also {
            if (it is HttpOk) childcareLocalRepository.deleteAdmin(childcareId, adminId)
        }.toResult { }

    override suspend fun deleteTeacher(childcareId: Long, teacherId: Long) =
        childcareHTTPRepository.deleteStaff(teacherId).also {
            if (it is HttpOk) childcareLocalRepository.deleteTeacher(childcareId, teacherId)
        }.toResult { }

    override suspend fun updateRoom(childcareId: Long, room: Room, check: Boolean) =
        toUpdateDto(room)
            .let { childcareHTTPRepository.updateRoom(childcareId, room.id, it, check) }
            .also {
                if (it is HttpOk) {
                    // The body the server returns is cached, not the submitted room, so the local
                    // copy matches what the server accepted.
                    childcareLocalRepository.addRoom(childcareId, it.body)
                }
            }.toResult { toRoom(it) }

    override suspend fun sendUseUserForRoomLoginConfirmation(
        childcareId: Long,
        email: String
    ) =
        childcareHTTPRepository.sendUseUserForRoomLoginConfirmation(childcareId, email)
            .toResult { }
}
