/*
 * Posts a text message to the timeline of the listed rooms of a childcare and returns the DAO's
 * Result; the time is read anew on each call.
 */
package com.ralmelor.bc.business.childcares.posts

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class PostTextMessageOnTimelineUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    /**
     * The post is dated now.
     */
    suspend operator fun invoke(childcareId: Long, message: String, rooms: List<Long>): Result<Unit> =
        childcareDAO.postTextMessageOnTimeline(childcareId, message, rooms, ZonedDateTime.now())
}
