/*
 * Maps each item to its own cache file, named by the item's id under root, with a five-minute
 * default lifetime.
 */
package com.ralmelor.bc.repository.cache

import org.threeten.bp.Duration

open class DataCache<ITEM>(
    private val root: String,
    private val idFromItem: (ITEM) -> String,
    override val cacheDuration: Duration = Duration.ofMinutes(5)
): IDataCache<ITEM> {
    override val itemPath: (ITEM) -> CachePath = { itemPath(idFromItem(it)) }
    /**
     * No separator is added, so root "a/" and id 7 give "a/7.cache".
     */
    override fun itemPath(id: Any) = CachePath("$root$id.cache")
}
