/*
 * Lists a childcare's rooms from the DAO and rebuilds each one as a new Room, keeping the DAO's
 * order.
 */
package com.ralmelor.bc.business.childcares.rooms

import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetRoomsUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {
    suspend operator fun invoke(childcareId: Long): List<Room> = childcareDAO.getRooms(childcareId)
        .map { room ->
            // Emails on the service's own domain are not shown
            val email =
                room.email?.takeUnless { it.endsWith("@roomhost.example") }
            Room(room.id, room.name, room.ratio, email, room.password)
        }
}
