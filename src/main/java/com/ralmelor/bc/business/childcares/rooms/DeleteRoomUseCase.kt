/*
 * Deletes one room of a childcare through the DAO. The user refresh use case runs only when the
 * DAO reports Success, and the DAO's result is returned either way.
 */
package com.ralmelor.bc.business.childcares.rooms

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import javax.inject.Inject
import kotlin.Unit

class DeleteRoomUseCase @Inject constructor(
    private val childcareDAO: ChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(childcareId: Long, roomId: Long): Result<Unit> {
        val result = childcareDAO.deleteRoom(childcareId, roomId)
        if (result is Success) {
            // Refresh the user only once the room is actually deleted
            updateUserFromServer()
        }
        // A failed deletion comes back as the DAO returned it, with no refresh call.
        return result
    }
}
