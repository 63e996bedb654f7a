/*
 * Adapter list item holding a Long date and its preformatted label.
 */
package com.ralmelor.dc.adapter.items

data class HeaderDate (
    val date: Long,
    val formattedDate: String
): Item()
