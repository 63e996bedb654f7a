/*
 * Maps a child record to its id as a string, the same way ChildIdKey does.
 */
package com.ralmelor.bc.repository.childcares

import com.ralmelor.bc.repository.childcares.dto.ChildDto

internal object ChildWithStatusIdKey : Function1<ChildDto, String> {
    override operator fun invoke(it: ChildDto): String = it.id.toString()
}
