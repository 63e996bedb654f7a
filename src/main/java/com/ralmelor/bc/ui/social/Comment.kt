/*
 * Holds one parsed comment with its likes and replies, and reads like state straight from the raw
 * likes JSON, where an entry carrying the DELETE action no longer counts.
 */
package com.ralmelor.bc.ui.social

import com.ralmelor.bc.core.BCUser
import org.json.JSONArray

data class Comment(
    val id: String,
    val by: Long,
    val date: Long,
    val text: String,
    val parent: String?,
    val updated: Long?,
    val replyTo: Long?,
    val action: String?,
    var likes: JSONArray,
    var na: Boolean,
    var staff: Long?,
    var replies: MutableList<Comment>
) {
    fun isLikedByYou(): Boolean {
        val activeUser = BCUser.getActiveUser()
        for (i in 0 until likes.length()) {
            val like = likes.getJSONObject(i)
            // Matches against the active user's id; an entry with no "by" field reads as 0.
            if (like.optLong("by", 0L) == activeUser.userId &&
                like.optString("action", null) != "DELETE") {
                return true
            }
        }
        return false
    }

    fun getNumberOfLikes(): Int {
        var likesCount = 0
        likes?.let {
            for (i in 0 until it.length()) {
                // optJSONObject skips non-object entries; a missing action reads as an empty
                // string and still counts, so [{by:1},{by:2,action:DELETE}] gives 1.
                val like = it.optJSONObject(i)
                like?.let {
                    if (like.optString("action") != "DELETE") {
                        likesCount++
                    }
                }
            }
        }
        return likesCount
    }
}
