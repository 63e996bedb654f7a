/*
 * A named part that holds a plain string value.
 */
package com.ralmelor.bc.repository.http

data class ParameterPart(
    override val name: String,
    val value: String
) : Part
