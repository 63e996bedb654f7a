/*
 * Addresses a message to classes listed by their IDs, tagged with the kind "classes".
 */
package com.ralmelor.bc.repository.childcares.dto

data class ClassesMessageRecipientDto(val ids: List<Long>) : MessageRecipientDto {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    val kind = "classes"
}
