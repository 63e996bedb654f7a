/*
 * Posts a document with a title and note to the timeline of the listed rooms of a childcare
 * through the childcare DAO.
 */
package com.ralmelor.bc.business.childcares.posts

import android.net.Uri
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

/**
 * The DAO takes title and note before the document Uri and name, so the call reorders the
 * arguments; keep that mapping when either signature changes.
 */
class PostDocumentMessageOnTimelineUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    /**
     * The post is dated now.
     */
    suspend operator fun invoke(
        childCareId: Long,
        documentUri: Uri,
        documentName: String,
        title: String,
        note: String,
        rooms: List<Long>
    ): Result<Unit> =
        childcareDAO.postDocumentMessageOnTimeline(
            childCareId, title, note, documentUri, documentName, rooms, ZonedDateTime.now()
        )
}
