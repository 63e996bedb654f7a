/*
 * Wraps a cached value of any type in an inline value class.
 */
package com.ralmelor.bc.repository.cache

@JvmInline
value class CacheContent<T>(val value: T)
