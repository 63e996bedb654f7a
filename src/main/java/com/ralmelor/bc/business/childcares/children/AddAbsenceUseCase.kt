/*
 * Records an absence for one kid through the childcare DAO. When a room id is given, it then
 * refreshes that room from the server and returns the absence result unchanged.
 */
package com.ralmelor.bc.business.childcares.children

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject
import org.threeten.bp.LocalDate

class AddAbsenceUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(
        childcareId: Long,
        kidId: Long,
        roomId: Long?,
        start: LocalDate,
        end: LocalDate,
        note: String
    ) : Result<Unit> = childcareDAO.addAbsence(childcareId, kidId, start, end, note)
        .also { result ->  roomId?.let { childcareDAO.updateBCRoomFromServer(it) } }
}
