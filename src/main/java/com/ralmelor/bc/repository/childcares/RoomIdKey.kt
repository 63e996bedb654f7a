/*
 * Maps a room record to its numeric id as a string key.
 */
package com.ralmelor.bc.repository.childcares

import com.ralmelor.bc.repository.childcares.dto.RoomDto

internal object RoomIdKey : (RoomDto) -> String {
    override operator fun invoke(it: RoomDto): String = it.id.toString()
}
