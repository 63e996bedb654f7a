/*
 * Asks the enrollment DAO for the promotional video URL; the call takes no childcare id, and the
 * URL may be null.
 */
package com.ralmelor.bc.business.childcares.enrollment

import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class GetEnrollmentPromotionalVideoUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(): String? = enrollmentDAO.getPromotionalVideoURL()
}
