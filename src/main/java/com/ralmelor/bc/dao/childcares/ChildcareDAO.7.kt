package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.childcares.dto.AdminDto
import com.ralmelor.bc.repository.childcares.dto.PinCodeSignInForTeachersDto
import com.ralmelor.bc.repository.childcares.dto.RequestSignatureBeforeSignInOrSignOutDto
import com.ralmelor.bc.repository.childcares.dto.SignInKioskDto
import com.ralmelor.bc.repository.http.HttpOk

class ChildcareDAO(
    private val childcareHTTPRepository: ChildcareHTTPRepository,
    internal val childcareLocalRepository: ChildcareLocalRepository
) : IChildcareDAO {
    // Staff
    override suspend fun getAdmins(childcareId: Long): List<Admin> =
        getAdminsDto(childcareId).map { it.toAdmin() }

    /**
     * Reads the local store first. An empty list counts as a miss, so a childcare with no admins
     * queries the web service on every call.
     */
    private suspend fun getAdminsDto(childcareId: Long): List<AdminDto> {
        val adminsInBase = childcareLocalRepository.getAdmins(childcareId)
        if (adminsInBase.isNotEmpty()) {
            return adminsInBase
        }

        val adminsFromWs = childcareHTTPRepository.getAdmins(childcareId)
        // Stores the fetched list in place of the old one, so later calls are served locally.
        childcareLocalRepository.replaceAdmins(childcareId, adminsFromWs)
        return adminsFromWs
    }

    override suspend fun sendInvitation(userId: Long): Result<Unit> =
        childcareHTTPRepository.sendInvitation(userId)
            .toResult { }

    /**
     * Always asks the web service and never reads the local store.
     */
    override suspend fun isPincodeAvailable(childcareId: Long, pincode: String): Boolean {
        return childcareHTTPRepository.checkPinCodeFree(childcareId, pincode)
    }

    override suspend fun assignPincodeForTeacher(childcareId: Long, teacherId: Long, pincode: String): Result<Unit> =
        childcareHTTPRepository.assignPinCodeForStaff(childcareId, teacherId, pincode)
            .also { result ->
                if (result is HttpOk) {
                    // Runs only after HttpOk. It empties the stored teachers for this childcare so
                    // they no longer hold the old pincode. A failed assignment leaves them
                    // untouched.
                    childcareLocalRepository.replaceTeachers(childcareId, emptyList())
                    getTeacher(childcareId, teacherId)
                }
            }
            .toResult { }

    override suspend fun generateRandomPincode(childcareId: Long): String {
        return childcareHTTPRepository.getRandomPincode(childcareId)
    }

    override suspend fun sendPincodeToStaffByEmail(staffId: Long, email: String): Result<Unit> =
        childcareHTTPRepository.sendPincodeToStaffByEmail(staffId, email)
            .toResult { }


    /**
     * Reads the local store first. If neither source has a configuration, nothing is stored and
     * null is returned, so the next call asks the web service again.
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
                    // On HttpOk the body is cast to SignInKioskDto, and the returned configuration
                    // replaces the stored one, so later reads get the updated flag.
                    childcareLocalRepository.addSignInKiosk(childcareId, result.body as SignInKioskDto)
                }
            }
            .toResult { it.toSignInKiosk() }

    override suspend fun updateRequestSignatureBeforeSignInOrSignOut(childcareId: Long, active: Boolean): Result<SignInKioskConfiguration> =
        childcareHTTPRepository.updateSignInKiosk(childcareId, RequestSignatureBeforeSignInOrSignOutDto(active))
            .also { result ->
                if(result is HttpOk) {
                    childcareLocalRepository.addSignInKiosk(childcareId, result.body as SignInKioskDto)
                }
            }
            .toResult { it.toSignInKiosk() }
}
