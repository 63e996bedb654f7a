package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.ChildcareSecuritySettings
import com.ralmelor.bc.business.childcares.model.MessageCount
import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.childcares.dto.ClassesMessageRecipientDto
import com.ralmelor.bc.repository.childcares.dto.MessageDto
import com.ralmelor.bc.repository.childcares.dto.TeachersMessageRecipientDto
import com.ralmelor.bc.repository.childcares.dto.TestMessageRecipientDto

internal class ChildcareDAO(
    private val childcareHTTPRepository: ChildcareHTTPRepository,
    private val childcareLocalRepository: ChildcareLocalRepository,
) : IChildcareDAO {

    override suspend fun sendMessageToClasses(
        childcareId: Long,
        message: String,
        classes: List<Long>,
        dryRun: Boolean,
    ): Result<MessageCount> {
        val dto = MessageDto(ClassesMessageRecipientDto(classes), message, dryRun)
        return childcareHTTPRepository.sendMessage(childcareId, dto).toResult { it }
    }

    override suspend fun sendMessageToTeachers(
        childcareId: Long,
        message: String,
        dryRun: Boolean,
    ): Result<MessageCount> {
        val dto = MessageDto(TeachersMessageRecipientDto(), message, dryRun)
        return childcareHTTPRepository.sendMessage(childcareId, dto).toResult { it }
    }

    override suspend fun sendTestMessage(
        childcareId: Long,
        message: String,
        to: String,
        dryRun: Boolean,
    ): Result<MessageCount> {
        val dto = MessageDto(TestMessageRecipientDto(to), message, dryRun)
        return childcareHTTPRepository.sendMessage(childcareId, dto).toResult { it }
    }

    override suspend fun inviteParent(childcareId: Long, email: String, initial: Boolean): Result<Unit> {
        return childcareHTTPRepository.inviteParent(childcareId, email, initial).let {
            // The locally stored parents for this childcare are replaced with an empty list once
            // the invite call has returned.
            childcareLocalRepository.replaceParents(childcareId, listOf())
            Success(Unit)
        }
    }

    override suspend fun inviteAllParents(childcareId: Long, parents: List<Parent>): Result<Unit> {
        // The !! throws a NullPointerException if any parent has no email, before any request is
        // sent, so callers must pass only parents with an email.
        return childcareHTTPRepository.inviteAllParents(childcareId, parents.map { it.email!! }).let {
            childcareLocalRepository.replaceParents(childcareId, listOf())
            Success(Unit)
        }
    }

    /**
     * The local online payment enrollment is reset only when the server answers HTTP OK; on any
     * other answer the local state is left as it is.
     */
    override suspend fun askOnlinePaymentEnrollment(childcareId: Long): Result<Unit> =
        childcareHTTPRepository.askOnlinePaymentEnrollment(childcareId)
            .onHttpOk {
                childcareLocalRepository.resetOnlinePaymentEnrollment(childcareId)
            }
            .toResult { }

    // -- Security settings -------------------------------------------------------------------------------------------

    override suspend fun getSecuritySettings(childcareId: Long): ChildcareSecuritySettings {
        // First, we try to get the data from the local repository
        var childcareSettingsDto = childcareLocalRepository.getChildcareSecuritySettings(childcareId)

        // If no local object is found, we request it from the server and store it locally
        if (childcareSettingsDto == null) {
            // Only a non-null server answer is stored locally, so a missing answer is requested
            // again on the next call.
            childcareSettingsDto = childcareHTTPRepository.getChildcareSecuritySettings(childcareId)?.also {
                childcareLocalRepository.setSecuritySettings(childcareId, it)
            }
        }

        // With no settings from either source, the defaults of ChildcareSecuritySettings() are
        // returned.
        return childcareSettingsDto?.let {
            // Absent "forbidden" flags count as allowed. The customization list takes priority
            // over the ";"-separated string, whose entries that are not integers are dropped:
            // "1;x;3" gives [1, 3].
            ChildcareSecuritySettings(
                canTeachersModifyParentEntries = !(it.settings?.parentEntriesEditionForbiddenForTeachers ?: false),
                canTeachersModifyHomePageCustomization = !(it.settings?.teachersHomePageCustomizationForbidden ?: false),
                showParentHomePageCustomization = it.settings?.parentsCustomizationForHomePage == null,
                canUploadVideo = !(it.videoUploadForbidden ?: false),
                canRoomParentSignInOtherRooms = it.canSignInKidsFromOtherRooms ?: false,
                parentCanComment = !(it.settings?.userCannotComment ?: false),
                teachersCanUseAi = !(it.settings?.teachersCannotUseAiRefine ?: false),
                visibleContentsForParent = it.settings?.parentsCustomizationForHomePage ?: it.homeCustomization?.parents?.split(";")
                    ?.mapNotNull { contentID -> contentID.toIntOrNull() } ?: emptyList(),
                delayedEntriesVisualizationForParents = it.delayedEntriesVisualizationForParents,
                noSignInKioskForRooms = it.settings?.noSignInKioskForRooms ?: false,
            )
        } ?: ChildcareSecuritySettings()
    }
}
