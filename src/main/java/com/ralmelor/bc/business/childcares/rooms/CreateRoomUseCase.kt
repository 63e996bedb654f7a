/*
 * Creates a room in a childcare through the DAO, then calls the user refresh use case and hands
 * the DAO's result back to the caller unchanged.
 */
package com.ralmelor.bc.business.childcares.rooms

import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class CreateRoomUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(childcareId: Long, name: String, email: String?, password: String?, ratio: Int): Result<Room> {
        // The result is held in a local so that the refresh can run before it is returned.
        val result = childcareDAO.createRoom(childcareId, name, email, password, ratio)
        // Refresh the user whatever the outcome of the creation
        updateUserFromServer()
        return result
    }
}
