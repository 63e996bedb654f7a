/*
 * Marks a classroom as selected and chooses the active user's default kid for it, refreshing the
 * room's kid list from the server first when it is flagged for refresh.
 */
package com.ralmelor.bc.business.rooms

import com.ralmelor.bc.core.BCChildCareRoomInfo
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import com.ralmelor.bc.ui.HomeActivity
import javax.inject.Inject

class SetRoomActiveUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {
    /**
     * Returns false when no room is found or the room has neither the current kid nor any enabled
     * kid.
     */
    suspend operator fun invoke(childcareId: Long, roomId: Long): Boolean {
        HomeActivity.setClassroomSelected(childcareId, roomId)
        val activeUser = BCUser.getActiveUser()
        // default kid: keep the active kid if it belongs to the room
        val kidId = activeUser?.activeKid?.kidId
        var newDefaultKidId =
            if (activeUser != null && kidId != null) {
                val roomKids = findRoom(roomId)?.kids
                if (roomKids?.any { it.kidId == kidId } == true) kidId else null
            } else {
                null
            }
        // otherwise fall back to the first enabled kid of the room
        if (newDefaultKidId == null) {
            // Disabled kids are skipped; for example, kids [A disabled, B] gives B.
            newDefaultKidId = findRoom(roomId)?.kids?.firstOrNull { !it.isDisable }?.kidId
        }
        if (newDefaultKidId != null) {
            activeUser?.setActiveKid(newDefaultKidId)
            return true
        }
        return false
    }

    private suspend fun findRoom(roomId: Long): BCChildCareRoomInfo? {
        val activeUser = BCUser.getActiveUser() ?: return null
        val activeRoom = activeUser.findRoom(roomId)
        // After the refresh, the room is looked up again so that the updated kid list is used.
        if (activeRoom?.isNeedToRefreshKidList == true) {
            childcareDAO.updateBCRoomFromServer(roomId)
            return BCUser.getActiveUser()?.findRoom(roomId)
        }
        return activeRoom
    }
}
