/*
 * Holds the alternatives returned by a refine call; the list itself may be null.
 */
package com.ralmelor.bc.business.ai.model

data class AiRefine(
    val alternatives: List<AiToneModel>?,
)
