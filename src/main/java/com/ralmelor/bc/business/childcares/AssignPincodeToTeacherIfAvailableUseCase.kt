/*
 * Assigns a pincode to a teacher only if the DAO reports it free in that childcare, and returns
 * true only on a Success result.
 */
package com.ralmelor.bc.business.childcares

import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO

import javax.inject.Inject

class AssignPincodeToTeacherIfAvailableUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {
    suspend operator fun invoke(childcareId: Long, teacherId: Long, pincode: String): Boolean {
        val available = childcareDAO.isPincodeAvailable(childcareId, pincode)
        // A taken pincode returns false without any attempt to assign it.
        if (!available) return false
        val result = childcareDAO.assignPincodeForTeacher(childcareId, teacherId, pincode)
        // Any non-Success result becomes false, and its detail is dropped.
        return result is Success
    }
}
