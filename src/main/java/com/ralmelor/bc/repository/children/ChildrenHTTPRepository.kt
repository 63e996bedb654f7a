/*
 * Fetches one child's info through the shared HTTP client's command call and returns it as a
 * loosely typed map.
 */
package com.ralmelor.bc.repository.children

import com.google.gson.reflect.TypeToken
import com.ralmelor.bc.repository.http.HttpClient

import javax.inject.Inject

class ChildrenHTTPRepository @Inject constructor(
    private val httpClient: HttpClient
) {

    suspend fun getKidInfo(kidId: Long): Map<String, Any>? {
        val cmd = "Cmd?cmd=KidInfo&kid=$kidId"
        // The anonymous TypeToken keeps the map's type arguments, which erasure would drop.
        val result = httpClient.cmd<Map<String, Any>>(cmd, type = object : TypeToken<Map<String, Any>>() {}.type)
        // A failed result comes back as null instead of an error.
        return result.getOrNull()
    }
}
