/*
 * Maps a child record to its numeric id, rendered as a string key.
 */
package com.ralmelor.bc.repository.childcares

import com.ralmelor.bc.repository.childcares.dto.ChildDto

internal object ChildIdKey : Function1<ChildDto, String> {
    override operator fun invoke(it: ChildDto): String = it.id.toString()
}
