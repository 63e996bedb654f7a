/*
 * Test message recipient that names a single target in to.
 */
package com.ralmelor.bc.repository.childcares.dto

data class TestMessageRecipientDto(
        val to: String
): MessageRecipientDto {
    /**
     * Declared in the body, so kind is left out of equals and copy.
     */
    val kind = "test"
}
