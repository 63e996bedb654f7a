package com.ralmelor.bc.repository.cache

import org.threeten.bp.Duration

/**
 * A cache on disk where each item is one file; itemPath gives the file of an item or of an id.
 */
interface IDataCache<ITEM> {
    val cacheDuration: Duration
    val itemPath: (ITEM) -> CachePath
    fun itemPath(id: Any): CachePath
}
