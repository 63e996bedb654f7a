/*
 * Comment-count button for a status: it inflates its own layout, shows a theme-tinted bubble icon,
 * and shows the comment count only when there is at least one comment. update must be called with
 * a status before any count appears, and onTap only plays a short shrink-and-restore animation on
 * the icon.
 */
package com.ralmelor.bc.ui.social

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralmelor.bc.R
import com.ralmelor.bc.core.BCStatus
import com.ralmelor.bc.ui.BCActivity

class CommentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val title: TextView
    private val commentButton: LinearLayout
    private var status: BCStatus? = null

    init {
        ConstraintLayout.inflate(context, R.layout.commentbutton, this)
        // The !! makes construction fail at once if the inflated layout lacks any of these ids.
        icon = findViewById<ImageView>(R.id.comment_icon)!!
        title = findViewById<TextView>(R.id.comment_title)!!
        commentButton = findViewById<LinearLayout>(R.id.comment_button_layout)!!
        build()
    }

    private fun build() {
        title.visibility = View.GONE
    }

    fun update(status: BCStatus) {
        this.status = status
        icon.setImageResource(R.drawable.bubble_left)
        icon.setColorFilter(BCActivity.getThemeColor(context, 38))

        val commentsCount = status.numberOfComments

        // For example, 3 comments shows "3", while 0 hides the label instead of showing "0".
        if (commentsCount > 0) {
            title.visibility = View.VISIBLE
            title.text = commentsCount.toString()
        } else {
            title.visibility = View.GONE
        }
    }

    fun onTap() {
        animateIcon()
    }

    private fun animateIcon() {
        icon.animate()
            .scaleX(0.8f)
            .scaleY(0.8f)
            .setDuration(100)
            .withEndAction {
                icon.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(100)
                    .start()
            }
            .start()
    }
}
