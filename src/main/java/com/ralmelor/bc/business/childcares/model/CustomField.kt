/*
 * Turns each key of a JSON object into a name/value CustomField, in the order the object's keys
 * iterator yields them.
 */
package com.ralmelor.bc.business.childcares.model

import org.json.JSONObject

data class CustomField(
    val name: String,
    val value: String,
) {

    companion object {

        // Non-string values become an empty string
        @JvmStatic
        fun JSONObject?.toCustomFields() = this?.keys()?.asSequence()
            ?.toList()?.map { key ->
                CustomField(
                    name = key,
                    value = this.get(key).let { if (it is String) it else "" },
                )
            } ?: emptyList()
    }
}
