/*
 * Forwards a kid lookup by id to the HTTP repository and returns its field map unchanged, with no
 * local caching.
 */
package com.ralmelor.bc.dao.children

import com.ralmelor.bc.repository.children.ChildrenHTTPRepository

import javax.inject.Inject

class ChildrenDAO @Inject constructor(
    private val childrenHTTPRepository: ChildrenHTTPRepository,
) : IChildrenDAO {

    override suspend fun loadKidFromServer(kidId: Long): Map<String, Any?>? {
        return childrenHTTPRepository.getKidInfo(kidId)
    }

}
