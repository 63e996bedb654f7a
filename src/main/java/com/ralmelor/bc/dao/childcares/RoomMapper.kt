/*
 * Converts a RoomDto into a Room by calling toRoom with the ChildcareDAO as implicit receiver.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.repository.childcares.dto.RoomDto

//region RoomMapper
internal class RoomMapper(private val dao: ChildcareDAO) : (RoomDto) -> Room {
    override fun invoke(roomDto: RoomDto): Room {
        return with(dao) { roomDto.toRoom() }
    }
}
//endregion
