/*
 * Supplies fixed empty state for previews: no tutorials, no full-screen container, and full-screen
 * calls that do nothing. Being abstract, it must be subclassed, and the subclass supplies
 * initVideos and any other interface members left unimplemented here.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials

import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

abstract class PreviewChildcareVideoTutorialsViewModel : IChildcareVideoTutorialsViewModel {

    override val videoTutorials: State<List<Pair<String, YouTubePlayerView>>> = mutableStateOf(
        emptyList<Pair<String, YouTubePlayerView>>()
    )

    override val fullScreenView: State<FrameLayout?> = mutableStateOf<FrameLayout?>(null)

    override fun enterFullScreen(view: View) {

    }

    override fun exitFullScreen() {

    }

}
