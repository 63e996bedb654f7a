/*
 * Saves an edited room through the DAO and passes the check flag, false by default, straight
 * through.
 */
package com.ralmelor.bc.business.childcares.rooms

import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class UpdateRoomUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(childcareId: Long, room: Room, check: Boolean = false): Result<Room> =
        childcareDAO.updateRoom(childcareId, room, check).also { result ->
            if (result is Success) {
                updateUserFromServer()
            }
        }
}
