/*
 * Fetches a kid by id through ChildrenDAO, parses the result as JSON into a BCKid, and appends it
 * to the active user's hidden kids before calling setActiveUser.
 */
package com.ralmelor.bc.business.children

import com.ralmelor.bc.core.BCKid
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.children.ChildrenDAO
import javax.inject.Inject
import org.json.JSONObject

class LoadAndSetKidUseCase @Inject constructor(
    private val childrenDAO: ChildrenDAO
) {
    suspend operator fun invoke(id: Long) {

        val loadedKid = childrenDAO.loadKidFromServer(id)
        // A null server result leaves the user unchanged.
        if (loadedKid != null){
            val bcKid = BCKid()
            bcKid.setFromJSON(JSONObject(loadedKid))
            BCUser.getActiveUser()?.let { userKid ->
                userKid.hiddenKids = userKid.hiddenKids ?: ArrayList()
                userKid.hiddenKids.add(bcKid)
                BCUser.getActiveUser().setActiveUser()
            }
        }
    }
}
