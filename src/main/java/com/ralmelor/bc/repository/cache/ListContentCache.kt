/*
 * Keeps one cache file per item in a single content directory, naming each file after the item's
 * id.
 */
package com.ralmelor.bc.repository.cache

import org.threeten.bp.Duration

open class ListContentCache<ITEM>(
    cachePath: String,
    val itemId: (ITEM) -> String,
    override val cacheDuration: Duration = Duration.ofMinutes(5)
): IDataCache<ITEM> {
    val contentPath = CachePath(cachePath)
    /**
     * cachePath is joined with no separator added, so "list/" and id "x" give "list/x.cache".
     */
    override val itemPath: (ITEM) -> CachePath = { CachePath("${contentPath.value}${itemId(it)}.cache") }
    override fun itemPath(id: Any) = CachePath("${contentPath.value}$id.cache")
}
