/*
 * Converts a RoomDto to a Room by calling toRoom with the ChildcareDAO as receiver.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.repository.childcares.dto.RoomDto

internal class CreateRoomMapper(private val dao: ChildcareDAO) : (RoomDto) -> Room {
    override fun invoke(toResult: RoomDto) = with(dao) { toResult.toRoom() }
}
