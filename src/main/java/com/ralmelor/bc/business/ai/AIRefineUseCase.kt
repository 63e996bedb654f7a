/*
 * Asks the DAO to refine text, using the given model or, when it is null, one picked at random.
 */
package com.ralmelor.bc.business.ai

import com.ralmelor.bc.business.ai.model.AiRefine
import com.ralmelor.bc.dao.ai.AiDAO

import javax.inject.Inject

import kotlin.random.Random

class AIRefineUseCase @Inject constructor(
    private val aiDAO: AiDAO,
) {
    suspend operator fun invoke(
        text: String,
        model: String? = null,
    ): AiRefine =
        aiDAO.refine(
            text = text,
            model = model ?: if (Random.nextBoolean()) "gpt" else "gemini",
        )
}
