package com.ralmelor.bc.dao.children

/**
 * Reads one child's details from the server as raw key/value data; null when it could not be read.
 */
interface IChildrenDAO {
    suspend fun loadKidFromServer(kidId: Long): Map<String, Any?>?
}
