/*
 * Maps a parent record to its numeric id, rendered as a string key.
 */
package com.ralmelor.bc.repository.childcares

import com.ralmelor.bc.repository.childcares.dto.ParentDto

internal object ParentIdKey : (ParentDto) -> String {
    override operator fun invoke(it: ParentDto): String = it.id.toString()
}
