/*
 * Stores the choice for an ingredient of a meal in a childcare through the menus DAO and returns
 * the meal the DAO gives back, which may be null.
 */
package com.ralmelor.bc.business.menus

import com.ralmelor.bc.business.menus.model.Meal
import com.ralmelor.bc.dao.menus.MenusDao
import javax.inject.Inject

class SetIngredientChoiceUseCase @Inject constructor(private val menusDao: MenusDao) {
    suspend operator fun invoke(mealId: Long, menuId: Long, childcareId: Long, ingredientId: String, choiceId: String): Meal? {
        return menusDao.setChoice(mealId, menuId, childcareId, ingredientId, choiceId)
    }
}
