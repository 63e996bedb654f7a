/*
 * Turns a raw JSON array of comments into a flat, display-ordered list, with each top-level
 * comment followed by its direct replies, oldest first. Deleted entries drop out, and for users of
 * type 1, entries flagged na are hidden as well.
 */
package com.ralmelor.bc.ui.social

import com.ralmelor.bc.core.BCUser
import org.json.JSONArray

class CommentUtils {
    companion object {
        @JvmStatic
        fun parseComments(data: JSONArray?): List<Comment> {
            if (data == null) return emptyList()

            val comments = mutableListOf<Comment>()
            for (i in 0 until data.length()) {
                // getJSONObject throws if an element is not an object, which aborts the whole
                // parse.
                val commentJson = data.getJSONObject(i)
                val id = commentJson.optString("id")
                val by = commentJson.optLong("by")
                val date = commentJson.optLong("date")
                val text = commentJson.optString("text")

                // Entries missing an id, author, date or text are dropped; optLong yields 0 and
                // optString yields an empty string when the key is absent.
                if (id.isEmpty() || by == 0L || date == 0L || text.isEmpty()) {
                    continue
                }

                val comment = Comment(
                    id = id,
                    by = by,
                    date = date,
                    text = text,
                    parent = commentJson.optString("parent", null),
                    replyTo = commentJson.optLong("replyTo").takeIf { it != 0L },
                    action = commentJson.optString("action", null),
                    likes = commentJson.optJSONArray("likes") ?: JSONArray(),
                    updated = commentJson.optLong("updated", 0).takeIf { it != 0L },
                    staff = commentJson.optLong("staff", 0).takeIf { it != 0L },
                    na = commentJson.optBoolean("na", false),
                    replies = mutableListOf()
                )
                comments.add(comment)
            }

            // Build comment tree by sorting chronologically and organizing replies
            val mainComments = comments.filter { it.parent == null && it.action != "DELETE" }
                .sortedBy { it.date }
                .toMutableList()

            // Only one level is kept: a reply whose parent is another reply, or a deleted or
            // absent top-level comment, never appears in the result.
            mainComments.forEach { mainComment ->
                mainComment.replies = comments.filter {
                    it.parent == mainComment.id && it.action != "DELETE"
                }
                    .sortedBy { it.date }
                    .toMutableList()
            }

            val activeUser = BCUser.getActiveUser()
            // The na filter works per entry, so the replies of a hidden top-level comment still
            // appear.
            return if (activeUser.type == 1) {
                mainComments.flatMap { listOf(it) + it.replies }
                    .filter { !it.na }
                    .toMutableList()
            } else {
                mainComments.flatMap { listOf(it) + it.replies }
                    .toMutableList()
            }
        }
    }
}
