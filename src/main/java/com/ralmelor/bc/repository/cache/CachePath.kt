/*
 * Wraps a cache file path string, and path returns that wrapped string unchanged.
 */
package com.ralmelor.bc.repository.cache

@JvmInline
value class CachePath(val value: String) {
    val path: String get() = value
}
