/*
 * Stores objects as one JSON file each, at paths supplied by cache descriptors, and reads a file
 * back only while its last-modified time is inside a validity window. Writes go through
 * createCache with the shared Gson instance. Reads go through the two extractData extensions,
 * which check the file's age before deserializing and delete stale files as they meet them. A list
 * is a directory of item files, and paginated data adds a separate header file. The replace
 * methods clear the old path before writing, while the add methods only write.
 */
package com.ralmelor.bc.repository.cache

import android.content.Context
import com.google.gson.Gson
import com.ralmelor.bc.BuildConfig
import com.ralmelor.bc.repository.SCGson
import com.ralmelor.bc.repository.childcares.dto.ApiListContent
import com.ralmelor.bc.repository.childcares.dto.ApiListHeader
import com.ralmelor.bc.utils.BCUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import org.threeten.bp.Duration
import java.io.File
import java.nio.charset.Charset
import java.util.Date
import java.util.logging.Level
import javax.inject.Inject

class CacheRepository @Inject constructor(
    @ApplicationContext context: Context,
) {
    val dir: File = context.cacheDir

    /**
     * This is only the default used when extractData gets no duration; the read methods pass the
     * descriptor's own cacheDuration.
     */
    val cacheDuration: Duration = Duration.ofMinutes(5)

    val gson: Gson = SCGson.gson

    /**
     * Parent directories are created first so nested item paths can be written. The JSON text
     * replaces any earlier content. Failures are only logged, so callers cannot tell that a write
     * failed.
     */
    fun <T> createCache(path: CachePath, content: CacheContent<T>) {
        try {
            File(path.value).parentFile?.mkdirs()
            File(path.value).createNewFile()
            File(path.value).writeText(
                gson.toJson(
                    content.value
                )
            )
        } catch (th: Throwable) {
            BCUtils.log(Level.SEVERE, "Could not write to cache ${path.value}: ${th.message}", th)
        }
    }

    fun removeCache(path: CachePath) {
        try {
            // deleteRecursively lets one call clear a whole list directory as well as a single
            // file.
            File(path.value).deleteRecursively()
        } catch (th: Throwable) {
            BCUtils.log(Level.SEVERE, "Could not delete cache ${path.value}: ${th.message}", th)
        }
    }

    inline fun <reified T : Any> getListFromCache(contentCache: ListContentCache<T>): List<T> =
        File(contentCache.contentPath.value).listFiles().extractData(contentCache.cacheDuration)

    inline fun <reified T : Any, ID : Any> getItemFromCache(contentCache: IDataCache<T>, id: ID): T? =
        File(contentCache.itemPath(id).value).extractData(contentCache.cacheDuration)

    inline fun <reified T : Any, ID : Any> getItemFromCache(
        contentCache: MultipleListContentCache<T>,
        id: ID
    ): T? {
        // Caches are tried in order, and the first present, unexpired item wins.
        contentCache.caches.forEach {
            File(it.itemPath(id).value).extractData<T>(it.cacheDuration)?.let { data ->
                return data
            }
        }
        return null
    }

    inline fun <reified T : Any> getItemFromCache(contentCache: FixIdDataCache<T>): T? =
        File(contentCache.itemPath("id").value).extractData(contentCache.cacheDuration)

    fun <T : Any, ID : Any> deleteItemFromCache(contentCache: IDataCache<T>, id: ID) {
        removeCache(contentCache.itemPath(id))
    }

    fun <T : Any> replaceListInCache(contentCache: ListContentCache<T>, data: List<T>) {
        // Items missing from data do not survive the replacement, and an empty list leaves the
        // cache empty.
        removeCache(contentCache.contentPath)
        data.forEach {
            createCache(contentCache.itemPath.invoke(it), CacheContent(it))
        }
    }

    inline fun <reified T : Any> getPaginatedData(cachePath: PaginatedContentCache<T>): ApiListContent<T> {
        val headers =
            File(cachePath.headerPath.value).extractData<ApiListHeader>(cachePath.cacheDuration) ?: defaultApiListHeader
        val content = File(cachePath.contentPath.value).listFiles().extractData<T>(cachePath.cacheDuration)
        return ApiListContent(content, headers)
    }

    fun <T : Any> replacePaginatedData(
        cachePath: PaginatedContentCache<T>,
        content: ApiListContent<T>?
    ) {
        removeCache(cachePath.headerPath)
        removeCache(cachePath.contentPath)
        // A null content only clears the cache.
        content?.let {
            createCache(cachePath.headerPath, CacheContent(it.headers))
            it.content.forEach { contentItem ->
                createCache(cachePath.itemPath.invoke(contentItem), CacheContent(contentItem))
            }
        }
    }

    /**
     * Nothing is removed here: the header is overwritten, and new items sit beside earlier pages,
     * overwriting any item with the same path.
     */
    fun <T : Any> addPaginatedData(cachePath: PaginatedContentCache<T>, content: ApiListContent<T>?) {
        content?.let {
            createCache(cachePath.headerPath, CacheContent(it.headers))
            it.content.forEach { contentItem ->
                createCache(cachePath.itemPath.invoke(contentItem), CacheContent(contentItem))
            }
        }
    }

    fun <T : Any> addData(
        cachePath: IDataCache<T>,
        data: T
    ) {
        createCache(cachePath.itemPath.invoke(data), CacheContent(data))
    }

    fun File.isValidCache(cacheValidity: Duration): Boolean {
        // With CACHE_ACTIVE false every file counts as invalid, so reads delete what they touch.
        // Example: with a 5-minute window and now=1,000,000 ms, the file must be modified after
        // 700,000 ms.
        return BuildConfig.CACHE_ACTIVE && this.let {
            it.exists() && (it.lastModified() > (Date().time - cacheValidity.toMillis()))
        }
    }

    /**
     * A null array, which listFiles gives for a missing directory, yields an empty list, and
     * subdirectories are skipped.
     */
    inline fun <reified T : Any> Array<File>?.extractData(
        cacheValidity: Duration = cacheDuration
    ): List<T> = this?.let {
        val fileList = it.filter { it.isFile }
        // A single expired file invalidates the whole list
        if (fileList.any {
                !it.isValidCache(
                    cacheValidity
                )
            }) {
            fileList.forEach { it.delete() }
            emptyList()
        } else {
            // Files that fail to parse are dropped, so the list can be shorter than the file
            // count.
            fileList.mapNotNull { it.extractData<T>(cacheValidity) }
        }
    } ?: emptyList()

    inline fun <reified T : Any> File.extractData(
        cacheValidity: Duration = cacheDuration
    ): T? = if (isValidCache(cacheValidity)) {
        try {
            // On a parse error the file is kept and null is returned.
            gson.fromJson(readText(Charset.defaultCharset()), T::class.java)
        } catch (th: Throwable) {
            BCUtils.log(Level.WARNING, "could not read cache file for ${T::class}: ${th.message}")
            null
        }
    } else {
        if (exists()) {
            delete()
        }
        null
    }

    /**
     * The extension compiles to the same JVM signature isValidCache(File, Duration), so this
     * wrapper needs a distinct JVM name.
     */
    @JvmName("isValidCacheFile")
    fun isValidCache(file: File, cacheValidity: Duration): Boolean = file.isValidCache(cacheValidity)
}
