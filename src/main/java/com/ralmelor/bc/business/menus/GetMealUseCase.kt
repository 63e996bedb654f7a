/*
 * Loads a meal of a menu from the menus DAO; forChildcare may be null, and the meal returned may
 * be null too.
 */
package com.ralmelor.bc.business.menus

import com.ralmelor.bc.business.menus.model.Meal
import com.ralmelor.bc.dao.menus.MenusDao
import javax.inject.Inject

class GetMealUseCase @Inject constructor(private val menusDao: MenusDao) {
    suspend operator fun invoke(mealId: Long, menuId: Long, forChildcare: Long?): Meal? {
        return menusDao.getMeal(mealId, menuId, forChildcare)
    }
}
