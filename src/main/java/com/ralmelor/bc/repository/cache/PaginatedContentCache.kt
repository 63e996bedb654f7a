/*
 * Lays out a cache as a header file plus an items subdirectory under cachePath, storing each item
 * in its own file named by its id.
 */
package com.ralmelor.bc.repository.cache

import java.io.File

import org.threeten.bp.Duration

open class PaginatedContentCache<ITEM>(
    cachePath: String,
    val itemId: (ITEM) -> String,
    override val cacheDuration: Duration = Duration.ofMinutes(5)
): IDataCache<ITEM> {
    val root = CachePath(cachePath)
    /**
     * cachePath is used as given, so with "/" as separator, "p/" gives "p/header.cache" and
     * "p/items/".
     */
    val headerPath = CachePath("${cachePath}header.cache")
    val contentPath = CachePath("${cachePath}items${File.separator}")
    /**
     * Item files go inside items, so id 3 gives "p/items/3.cache".
     */
    override val itemPath: (ITEM) -> CachePath = { CachePath("${contentPath.value}${itemId(it)}.cache") }
    override fun itemPath(id: Any) = CachePath("${contentPath.value}$id.cache")
}
