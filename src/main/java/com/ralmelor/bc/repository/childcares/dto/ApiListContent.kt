/*
 * Items held under content, together with a headers object that carries the total count.
 */
package com.ralmelor.bc.repository.childcares.dto

data class ApiListContent<T>(
    val content: List<T>,
    val headers: ApiListHeader
)
