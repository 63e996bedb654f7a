package com.ralmelor.bc.dao.menus

import com.ralmelor.bc.business.menus.model.Ingredient
import com.ralmelor.bc.business.menus.model.IngredientCategory
import com.ralmelor.bc.business.menus.model.IngredientChoice
import com.ralmelor.bc.business.menus.model.IngredientQuantity
import com.ralmelor.bc.business.menus.model.IngredientUnit
import com.ralmelor.bc.business.menus.model.Meal
import com.ralmelor.bc.business.menus.model.MealType
import com.ralmelor.bc.repository.meal.MealHTTPRepository
import com.ralmelor.bc.repository.meal.MealLocalRepository
import com.ralmelor.bc.repository.meal.dto.IngredientKitchenChoiceDto
import com.ralmelor.bc.repository.meal.dto.MealDto

import javax.inject.Inject

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * DAO responsible for transforming meal dto to model
 *
 * @property httpRepository
 * @property localRepository
 */
class MenusDao @Inject constructor(
    private val httpRepository: MealHTTPRepository,
    private val localRepository: MealLocalRepository
) {

    /**
     * Loads a meal from the local repository, or else from the server.
     *
     * @param mealId : Id of the meal
     * @param menuId : Id of the menu
     * @param forChildcare : Id of the child-care, optional
     * @return Meal (transformed from dto to model)
     */
    suspend fun getMeal(mealId: Long, menuId: Long, forChildcare: Long?): Meal? {
        // The local copy wins. The server is asked only when the local lookup returns null.
        val localMeal = localRepository.getMeal(mealId, menuId, forChildcare)
        if (localMeal != null) {
            return toModel(localMeal)
        }

        // A meal fetched from the server is stored locally before it is returned. A null reply
        // stores nothing and returns null.
        val mealDto = httpRepository.getMeal(mealId, menuId, forChildcare)
        mealDto?.let {
            localRepository.addMeal(mealDto, forChildcare)
        }
        return mealDto?.let { toModel(it) }
    }

    /**
     * Sets a choice for an Ingredient.
     *
     * @param mealId : Id of the meal
     * @param menuId : Id of the menu
     * @param childcareId : Id of the child-care
     * @param ingredientId : Id of the ingredient including the choice
     * @param choiceId : Id of the choice for the ingredient
     * @return Meal (transformed from dto to model)
     */
    suspend fun setChoice(
        mealId: Long,
        menuId: Long,
        childcareId: Long,
        ingredientId: String,
        choiceId: String
    ): Meal? {
        // The local copy is only updated from the server's reply, never edited in place. A null
        // reply leaves it untouched and returns null.
        val mealDto = httpRepository.setChoice(
            mealId,
            menuId,
            IngredientKitchenChoiceDto(
                childcareId,
                choiceId,
                ingredientId
            )
        )
        if (mealDto == null) {
            return null
        }
        // The meal in the reply is written locally so that local reads reflect the new choice.
        localRepository.addMeal(mealDto, childcareId)
        return toModel(mealDto)
    }


    /**
     * Convert a MealDto in a Meal
     */
    private fun toModel(dto: MealDto): Meal {
        // The time must be "HH:mm" (for example "07:30"), or parsing throws. An unknown meal type
        // falls back to BREAKFAST and an unknown unit to GRAM. A quantity is built only when both
        // amount and unit are present; otherwise it is null. Missing names and labels become "",
        // missing flags false, and missing lists empty.
        return Meal(
            id = dto.id,
            menuId = dto.menuId,
            title = dto.title,
            note = dto.note,
            time = LocalTime.parse(dto.time, DateTimeFormatter.ofPattern("HH:mm")),
            type = MealType.fromLabel(dto.type) ?: MealType.BREAKFAST,
            typeLabel = dto.typeLabel,
            lstIngredient = dto.lstIngredient?.map { ingredientDto ->
                Ingredient(
                    id = ingredientDto.id,
                    name = ingredientDto.name ?: "",
                    wholeGrain = ingredientDto.wholeGrain ?: false,
                    choices = ingredientDto.choices?.map { choiceDto ->
                        IngredientChoice(
                            choiceDto.id,
                            choiceDto.label ?: "",
                            choiceDto.selected ?: false,
                            choiceDto.isDefault ?: false
                        )
                    } ?: emptyList(),
                    category = IngredientCategory.fromLabel(ingredientDto.category),
                    quantity = ingredientDto.quantity?.quantity?.let { quantity ->
                        ingredientDto.quantity.unit?.let { unit ->
                            IngredientQuantity(
                                quantity = quantity,
                                unit = IngredientUnit.fromLabel(unit) ?: IngredientUnit.GRAM
                            )
                        }
                    }
                )
            } ?: emptyList(),
        )
    }
}
