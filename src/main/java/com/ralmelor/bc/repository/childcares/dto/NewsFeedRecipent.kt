/*
 * Lists recipient ids, with kind fixed to class for every instance.
 */
package com.ralmelor.bc.repository.childcares.dto

data class NewsFeedRecipent(val ids: List<Long>) {
    val kind: String = "class"
}
