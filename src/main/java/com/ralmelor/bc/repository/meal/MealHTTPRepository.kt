/*
 * Fetches one meal of a menu over REST and sends an ingredient choice for it. Both calls go
 * through the injected HttpClient and unwrap its outcome with getOrNull, so any failure comes back
 * as null rather than a thrown error.
 */
package com.ralmelor.bc.repository.meal

import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.meal.dto.IngredientKitchenChoiceDto
import com.ralmelor.bc.repository.meal.dto.MealDto
import javax.inject.Inject

class MealHTTPRepository @Inject constructor(private val httpClient: HttpClient) {

    suspend fun getMeal(mealId: Long, menuId: Long, forChildcare: Long?): MealDto? {
        // With mealId 5 and menuId 2, a null forChildcare gives "rest/menus/2/meals/5", while
        // forChildcare 7 appends "?forChildcare=7".
        val url = "rest/menus/${menuId}/meals/${mealId}" + (if (forChildcare != null) "?forChildcare=${forChildcare}" else "")
        return httpClient.get<MealDto>(url, type = MealDto::class.java).getOrNull()
    }

    suspend fun setChoice(mealId: Long, menuId: Long, choice: IngredientKitchenChoiceDto): MealDto? {
        val url = "rest/menus/${menuId}/meals/${mealId}/ingredients/choices" + "?forChildcare=${choice.childcareId}"
        // The single choice is sent wrapped in a one-element list, and its childcareId also goes
        // into the query string.
        return httpClient.put<MealDto>(url, listOf(choice), type = MealDto::class.java).getOrNull()
    }

}
