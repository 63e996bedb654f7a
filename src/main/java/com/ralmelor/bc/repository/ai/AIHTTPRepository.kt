/*
 * Sends text to the server's AI refine endpoint and returns the parsed refine result wrapped in an
 * HttpResult.
 */
package com.ralmelor.bc.repository.ai

import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.repository.ai.dto.AiRefineResultDto
import com.ralmelor.bc.repository.ai.dto.AiRequestDto
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpResult
import java.util.UUID
import javax.inject.Inject

class AIHTTPRepository @Inject constructor(
    private val httpClient: HttpClient
) {

    /**
     * Each call tags the request with a fresh random UUID and the language read from preferences
     * at call time. The type is always "refine", and model is passed through unchanged.
     */
    suspend fun generateNoteRefine(
        text: String,
        model: String
    ): HttpResult<AiRefineResultDto> =
        httpClient.post(
            url = "rest/ai/refine",
            body = AiRequestDto(
                id = UUID.randomUUID().toString(),
                model = model,
                text = text,
                type = "refine",
                lg = BCPreferences.getLanguageFromPrefs()
            ),
            type = AiRefineResultDto::class.java
        )
}
