/*
 * One alternative in a refine result; every field may be null.
 */
package com.ralmelor.bc.business.ai.model

data class AiToneModel(
    val type: String?,
    val key: String?,
    val text: String?,
)
