package com.ralmelor.bc.dao.childcares

import android.net.Uri
import com.ralmelor.bc.business.childcares.model.Child
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.business.childcares.model.ChildcareSettings
import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.childcares.dto.CreateTeacherDto
import com.ralmelor.bc.repository.http.HttpOk

class ChildcareDAO(
    private val childcareHTTPRepository: ChildcareHTTPRepository,
    internal val childcareLocalRepository: ChildcareLocalRepository,
) : IChildcareDAO {

    // Teacher

    /**
     * Create a new teacher
     */
    override suspend fun createTeacher(
        childcareId: Long,
        name: String,
        email: String,
        phone: Phone?,
        allClassrooms: Boolean,
        classrooms: List<Long>
    ): Result<Teacher> {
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
        val result = childcareHTTPRepository.createTeacher(dto)
        // The local cache is updated only on success, while any failure is still passed to the
        // caller as a result.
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
        val result = childcareHTTPRepository.uploadStaffPhoto(adminId, picture)
        if (result is HttpOk) {
            // This runs only after the server accepted the upload, so a failed upload keeps the
            // current cached photo.
            cleanStaffImageCache(adminId)
            // Emptying the cached admins before getAdmin means the stale entry with the old photo
            // is no longer cached when getAdmin runs.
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
        val result = childcareHTTPRepository.uploadStaffPhoto(teacherId, picture)
        if (result is HttpOk) {
            cleanStaffImageCache(teacherId)
            // Emptying the cached teachers before getTeacher means the stale entry with the old
            // photo is no longer cached when getTeacher runs.
            childcareLocalRepository.replaceTeachers(childcareId, emptyList())
            getTeacher(childcareId, teacherId)
        }
        return result.toResult { }
    }

    /**
     * Get the list of teachers
     */
    override suspend fun getTeachers(childcareId: Long): List<Teacher> {
        return getTeachersDto(childcareId).map {
            it.toTeacher()
        }
    }

    // Parent

    /**
     * Get the list of parents
     */
    override suspend fun getParents(childcareId: Long): List<Parent> {
        return getParentsDto(childcareId).map { it.toParent() }
    }

    override fun clearParentsCache(childcareId: Long) {
        childcareLocalRepository.replaceParents(childcareId, emptyList())
    }

    // Child

    override fun clearChildrenCache(childcareId: Long) {
        childcareLocalRepository.removeChildren(childcareId)
    }

    /**
     * Get the children by status
     */
    override suspend fun getChildren(childcareId: Long, status: List<ChildStatus>): List<Child> {
        return getChildrenDto(childcareId, status).map { it.toChild() }
    }

    override suspend fun getChild(childcareId: Long, childId: Long): Child? {
        // A cached child is returned first. On a miss, the children lookup is called with a null
        // status and searched by id, giving null when no child matches.
        childcareLocalRepository.getChild(childcareId, childId)?.toChild()?.let { return it }
        return getChildrenDto(childcareId, null).find { it.id == childId }?.toChild()
    }

    override suspend fun getSettings(childcareId: Long): ChildcareSettings? {
        childcareLocalRepository.getSettings(childcareId)?.let { return it.toChildcareSettings() }

        val http = childcareHTTPRepository.getSettings(childcareId)
        // The settings are stored locally only when the server returned some, so a null response
        // caches nothing.
        http?.let { childcareLocalRepository.setSettings(it) }
        return http.toChildcareSettings()
    }

}
