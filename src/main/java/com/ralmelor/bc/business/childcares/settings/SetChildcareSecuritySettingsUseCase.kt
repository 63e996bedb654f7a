/*
 * Forwards an update of a childcare's security settings to the DAO. Every option defaults to null,
 * so callers can name only the ones they set, and each value is passed on unchanged. After the DAO
 * call, the current user is refreshed from the server, but only when the AI refine flag was part
 * of the update.
 */
package com.ralmelor.bc.business.childcares.settings

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO

import javax.inject.Inject

class SetChildcareSecuritySettingsUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO,
    private val updateUserFromServerUseCase: UpdateUserFromServerUseCase
) {

    /**
     * delayEntriesVisualizationForParents is the only non-Boolean option, and no range is checked
     * here.
     */
    suspend operator fun invoke(
        childcareId: Long,
        canSignInKidsFromOtherRooms: Boolean? = null,
        videoUploadAuthorized: Boolean? = null,
        parentsCanCustomizeHomePage: Boolean? = null,
        teachersCanCustomizeHomePage: Boolean? = null,
        teachersCanEditParentsEntries: Boolean? = null,
        delayEntriesVisualizationForParents: Int? = null,
        canAddComments: Boolean? = null,
        teachersCanUseAiRefine: Boolean? = null,
        roomsCannotActivateSignInKiosk: Boolean? = null
    ): Result<Unit> {
        return childcareDAO.setSecuritySettings(
            childcareId = childcareId,
            canSignInKidsFromOtherRooms = canSignInKidsFromOtherRooms,
            videoUploadAuthorized = videoUploadAuthorized,
            parentsCanCustomizeHomePage = parentsCanCustomizeHomePage,
            teachersCanCustomizeHomePage = teachersCanCustomizeHomePage,
            teachersCanEditParentsEntries = teachersCanEditParentsEntries,
            delayEntriesVisualizationForParents = delayEntriesVisualizationForParents,
            canAddComments = canAddComments,
            teachersCanUseAiRefine = teachersCanUseAiRefine,
            roomsCannotActivateSignInKiosk = roomsCannotActivateSignInKiosk
        ).onSuccessAsync {
            // Any non-null teachersCanUseAiRefine triggers the refresh, false included; no other
            // option does.
            if (teachersCanUseAiRefine != null) updateUserFromServerUseCase()
        }
    }
}
