/*
 * Reads one room of a childcare from the DAO and returns a new Room with the same fields, except
 * that the email may be dropped.
 */
package com.ralmelor.bc.business.childcares.rooms

import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetOneRoomUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {
    suspend operator fun invoke(childcareId: Long, roomId: Long): Room? {
        // A null from the DAO skips the let block, so the method returns null.
        return childcareDAO.getRoom(childcareId, roomId)?.let { room ->
            // Emails on the service's own domain are not shown
            val email =
                room.email?.takeUnless { it.endsWith("@roomhost.example") }
            Room(room.id, room.name, room.ratio, email, room.password)
        }
    }
}
