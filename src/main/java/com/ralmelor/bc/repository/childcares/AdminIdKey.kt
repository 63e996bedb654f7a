/*
 * Maps an admin record to its numeric id, rendered as a string key.
 */
package com.ralmelor.bc.repository.childcares

import com.ralmelor.bc.repository.childcares.dto.AdminDto

internal object AdminIdKey : (AdminDto) -> String {
    override operator fun invoke(it: AdminDto): String = it.id.toString()
}
