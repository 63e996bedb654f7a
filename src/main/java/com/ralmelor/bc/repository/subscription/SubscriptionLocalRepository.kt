/*
 * Caches subscription settings as one JSON file under the cache directory's subscription folder,
 * using the fixed id settings. addSettings writes the file through CacheRepository.createCache.
 * getSettings parses it with the cache's Gson while CacheRepository.isValidCache accepts it for
 * the cache duration, and otherwise deletes it and returns null.
 */
package com.ralmelor.bc.repository.subscription

import com.ralmelor.bc.repository.cache.CacheContent
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.cache.FixIdDataCache
import com.ralmelor.bc.repository.subscription.dto.SubscriptionSettingsDto
import com.ralmelor.bc.utils.BCUtils

import java.io.File
import java.nio.charset.Charset
import java.util.logging.Level

import javax.inject.Inject

class SubscriptionLocalRepository @Inject constructor(
    private val cache: CacheRepository
) {
    private data class SettingsCacheCache(
        val cacheFile: File
    ) : FixIdDataCache<SubscriptionSettingsDto>(
        root = "${cacheFile}${File.separator}subscription${File.separator}",
        id = "settings"
    )

    fun getSettings(): SubscriptionSettingsDto? {
        val settingsCache = SettingsCacheCache(cache.dir)
        val file = File(settingsCache.itemPath("id").value)

        if (cache.isValidCache(file, settingsCache.cacheDuration)) {
            // A read or parse failure is logged as a warning and yields null, but the file stays
            // in place.
            return file.runCatching {
                cache.gson.fromJson(readText(Charset.defaultCharset()), SubscriptionSettingsDto::class.java)
            }.onFailure {
                BCUtils.log(Level.WARNING, "could not read cache file for ${SubscriptionSettingsDto::class}: ${it.message}")
            }.getOrNull()
        } else {
            // Stale files are removed rather than kept for later reads.
            if (file.exists())
                file.delete()
        }

        return null
    }

    fun addSettings(dto: SubscriptionSettingsDto) {
        cache.createCache(SettingsCacheCache(cache.dir).itemPath(dto), CacheContent(dto))
    }
}
