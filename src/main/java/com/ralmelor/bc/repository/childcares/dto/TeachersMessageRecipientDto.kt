/*
 * Message recipient that targets teachers; kind defaults to teachers.
 */
package com.ralmelor.bc.repository.childcares.dto

data class TeachersMessageRecipientDto(
        val kind: String = "teachers"
) : MessageRecipientDto
