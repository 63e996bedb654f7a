package com.ralmelor.bc.ui.theme.components

import android.view.View

/**
 * The screen that hosts a YoutubePlayer shows the player's full-screen view and takes it back.
 */
interface IYoutubePlayerFullScreenController {
    fun enterFullScreen(fullscreenView: View)
    fun exitFullScreen()
}
