/*
 * Maps a childcare record to its numeric id, rendered as a string key.
 */
package com.ralmelor.bc.repository.childcares

import com.ralmelor.bc.repository.childcares.dto.ChildcareDto

internal object ChildcareIdKey : (ChildcareDto) -> String {
    override operator fun invoke(it: ChildcareDto): String = it.id.toString()
}
