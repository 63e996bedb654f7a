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
import com.ralmelor.bc.core.BCStatus
import com.ralmelor.bc.ui.BCActivity

/**
 * Like button component
 * - Toggle state with icon change
 * - Animated scale feedback
 * - Haptic feedback on tap
 * - Shows the number of likes when there is at least one
 */
class LikeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val title: TextView
    private val likeButton: LinearLayout
    private var status: BCStatus? = null

    init {
        // Inflating attaches the layout to this view, so it must run before the lookups below,
        // which search only this view's children.
        inflate(context, R.layout.likebutton, this)
        icon = findViewById<ImageView>(R.id.like_icon)!!
        title = findViewById<TextView>(R.id.like_title)!!
        likeButton = findViewById<LinearLayout>(R.id.like_button_layout)!!

        build()
    }

    private fun build() {
        // The count stays hidden until update() supplies a positive number.
        title.visibility = GONE
    }

    fun update(status: BCStatus) {
        this.status = status

        val isLiked = status.isStatusLikedByYou()
        
        // Update icon based on like state
        val imageResId = if (isLiked) R.drawable.heart_fill else R.drawable.heart
        icon.setImageResource(imageResId)
        
        // Apply theme color when not liked, clear it when liked
        if (!isLiked) {
            // An unliked heart gets the theme tint; a liked one has its filter cleared so the
            // filled drawable shows its own colors.
            icon.setColorFilter(BCActivity.getThemeColor(context, 38))
        } else {
            icon.clearColorFilter()
        }

        // Update number of likes
        val numberOfLikes = status.getNumberOfLikes()
        
        // A zero or negative count hides the label instead of showing "0".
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
        // Only gives feedback: the liked state and count change only when update() is called
        // again.
        triggerHapticFeedback()
        animateIcon()
    }

    /**
     * Shrinks to 80% over 100 ms, then the end action grows back to full size over another 100 ms,
     * so one tap takes about 200 ms.
     */
    private fun animateIcon() {
        // Scale animation for feedback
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

    private fun triggerHapticFeedback() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Devices without a vibrator get the animation only.
        if (vibrator.hasVibrator()) {
            // VibrationEffect needs API 26; older devices use the deprecated milliseconds
            // overload. Both vibrate for 50 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(50)
            }
        }
    }
}
