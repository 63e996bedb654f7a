/*
 * Shows a comment's like state as a heart icon with a count, and plays a short press effect when
 * tapped. The constructor inflates the layout, looks up the icon, count and container views, then
 * hides the count until update supplies a comment. update picks the filled or outline heart, tints
 * only the outline one, and shows the count only when it is above zero. onTap does not depend on
 * update: it vibrates briefly and runs a two-step shrink-and-restore animation on the icon.
 */
package com.ralmelor.bc.ui.social

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.BCActivity

/**
 * Like comment button
 * - Shows heart icon with number of likes
 * - Animated scale feedback
 * - Haptic feedback on tap
 */
class LikeCommentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val title: TextView
    private val likeButton: LinearLayout
    private var comment: Comment? = null

    init {
        // The lookups below rely on this inflate having attached the layout's children; each !!
        // throws if its id is missing from that layout.
        inflate(context, R.layout.likecommentbutton, this)
        icon = findViewById<ImageView>(R.id.like_icon)!!
        title = findViewById<TextView>(R.id.like_title)!!
        likeButton = findViewById<LinearLayout>(R.id.like_button_layout)!!

        build()
    }

    private fun build() {
        // GONE, unlike INVISIBLE, takes no space, so the heart stands alone until a positive count
        // arrives.
        title.visibility = GONE
    }

    fun update(comment: Comment) {
        this.comment = comment

        val isLiked = comment.isLikedByYou()
        
        // Update icon based on like state
        val imageResId = if (isLiked) R.drawable.heart_fill else R.drawable.heart
        icon.setImageResource(imageResId)
        
        // Apply theme color when not liked, clear it when liked
        if (!isLiked) {
            icon.setColorFilter(BCActivity.getThemeColor(context, 38))
        } else {
            // Clearing matters when update runs again on the same view: a tint set while unliked
            // would otherwise stay on the filled heart.
            icon.clearColorFilter()
        }

        // Update number of likes
        val numberOfLikes = comment.getNumberOfLikes()
        
        // For example, 0 likes hides the label, while 3 likes shows "3".
        if (numberOfLikes > 0) {
            title.visibility = VISIBLE
            title.text = numberOfLikes.toString()
        } else {
            title.visibility = GONE
        }
    }

    /**
     * Called when like button is tapped
     * Triggers animation and haptic feedback
     */
    fun onTap() {
        triggerHapticFeedback()
        animateIcon()
    }

    private fun animateIcon() {
        // Scale animation for feedback
        icon.animate()
            .scaleX(0.8f)
            .scaleY(0.8f)
            .setDuration(100)
            .withEndAction {
                // Runs only after the 100 ms shrink to 0.8 ends and restores full size, so one tap
                // animates for about 200 ms.
                icon.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(100)
                    .start()
            }
            .start()
    }

    private fun triggerHapticFeedback() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            // VibrationEffect needs API 26; older devices use the deprecated millisecond overload,
            // and both paths vibrate for 50 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(50)
            }
        }
    }
}
