/*
 * Scans the directory at cachePath once, at construction, and builds one ListContentCache per
 * subdirectory, all sharing the same id function and lifetime.
 */
package com.ralmelor.bc.repository.cache

import java.io.File

import org.threeten.bp.Duration

open class MultipleListContentCache<ITEM>(
    cachePath: String,
    val itemId: (ITEM) -> String,
    val cacheDuration: Duration = Duration.ofMinutes(5)
) {
    val root = CachePath(cachePath)

    /**
     * listFiles returns null for a missing path or a non-directory, which gives an empty list.
     */
    val caches: List<IDataCache<ITEM>> = File(cachePath)
        .listFiles()
        ?.filter { !it.isFile }
        ?.map { dir ->
            ListContentCache(
                dir.absolutePath + File.separator,
                itemId,
                cacheDuration
            )
        } ?: emptyList()
}
