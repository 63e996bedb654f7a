package com.ralmelor.bc.dao.ai

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralmelor.bc.business.ai.model.AiRefine
import com.ralmelor.bc.business.ai.model.AiToneModel
import com.ralmelor.bc.repository.ai.AIHTTPRepository
import javax.inject.Inject

/**
 * DAO turning the server's refine result (a JSON list of tones in `result`) into the model.
 */
class AiDAO @Inject constructor(
    private val httpRepository: AIHTTPRepository
) {

    /**
     * A failed call, a server error or an unreadable result gives no alternatives (null).
     */
    suspend fun refine(text: String, model: String): AiRefine {
        val result = httpRepository.generateNoteRefine(text, model).getOrNull()?.result
        val alternatives: List<AiToneModel>? = result?.let {
            runCatching { Gson().fromJson<List<AiToneModel>>(it, object : TypeToken<List<AiToneModel>>() {}.type) }.getOrNull()
        }
        return AiRefine(alternatives = alternatives)
    }
}
