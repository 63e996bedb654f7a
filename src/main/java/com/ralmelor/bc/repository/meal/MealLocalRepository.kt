/*
 * Stores meals as JSON files under the cache directory, in one subfolder per childcare id, with
 * MealCache supplying the path layout shared by reads and writes. getMeal parses a file only while
 * CacheRepository judges it valid for the cache duration, and otherwise deletes any stale file and
 * returns null. addMeal writes a meal so that a later getMeal with the same childcare id can find
 * it.
 */
package com.ralmelor.bc.repository.meal

import com.ralmelor.bc.repository.cache.CacheContent
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.cache.DataCache
import com.ralmelor.bc.repository.cache.IDataCache
import com.ralmelor.bc.repository.meal.dto.MealDto
import com.ralmelor.bc.utils.BCUtils
import java.io.File
import java.nio.charset.Charset
import java.util.logging.Level
import javax.inject.Inject

class MealLocalRepository @Inject constructor(private val cache: CacheRepository) {

    fun getMeal(mealId: Long, menuId: Long, forChildcare: Long?): MealDto? {
        val mealCache: IDataCache<MealDto> = MealCache( cache.dir, forChildcare)
        val file = File(mealCache.itemPath(mealId).value)
        if (cache.isValidCache(file, mealCache.cacheDuration)) {
            // A file that cannot be read or parsed is logged as a warning and yields null, but it
            // is not deleted on this path.
            return runCatching {
                cache.gson.fromJson(file.readText(Charset.defaultCharset()), MealDto::class.java)
            }.onFailure {
                BCUtils.log(Level.WARNING, "could not read cache file for ${MealDto::class}: ${it.message}")
            }.getOrNull()
        }
        // Expired cache entries are removed
        if (file.exists()) {
            file.delete()
        }
        return null
    }

    fun addMeal(mealDto: MealDto, forChildcare: Long?) {
        val mealCache: IDataCache<MealDto> = MealCache( cache.dir,forChildcare)
        cache.createCache(mealCache.itemPath.invoke(mealDto), CacheContent( mealDto))
    }

    /**
     * With cache dir "/c", childcareId 3 gives root "/c/meals/3/", and a null id gives
     * "/c/meals/null/". Items inside are keyed by the meal's id as a string.
     */
    internal data class MealCache( val cacheFile: File, val childcareId: Long?): DataCache<MealDto>(
        root = cacheFile.toString() + File.separator + "meals" + File.separator + "$childcareId" + File.separator,
        idFromItem = { meal: MealDto -> meal.id.toString()} )

}
