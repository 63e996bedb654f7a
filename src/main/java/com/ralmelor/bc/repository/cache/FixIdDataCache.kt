package com.ralmelor.bc.repository.cache

import org.threeten.bp.Duration

/**
 * Every item resolves to the same file, so this cache holds one entry.
 */
open class FixIdDataCache<ITEM>(
    private val root: String,
    private val id: String,
    override val cacheDuration: Duration = Duration.ofMinutes(5)
): IDataCache<ITEM> {
    override val itemPath: (ITEM) -> CachePath = { itemPath(id) }

    // The given id is ignored: every item maps to the fixed id.
    override fun itemPath(id: Any) = CachePath("$root${this.id}.cache")
    /**
     * Gives the same path that itemPath returns for any id or item.
     */
    fun itemPath() = CachePath("$root$id.cache")
}
