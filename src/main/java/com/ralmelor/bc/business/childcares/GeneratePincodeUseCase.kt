/*
 * Gets a random pincode for the childcare from the DAO and assigns it to the teacher, returning
 * the pincode only when the assignment succeeds.
 */
package com.ralmelor.bc.business.childcares

import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO

import javax.inject.Inject

class GeneratePincodeUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {
    suspend operator fun invoke(childcareId: Long, teacherId: Long): String? {
        // When the DAO gives no pincode, no assignment is tried.
        val pincode = childcareDAO.generateRandomPincode(childcareId) ?: return null
        val result = childcareDAO.assignPincodeForTeacher(childcareId, teacherId, pincode)
        return if (result is Success) pincode else null
    }
}
