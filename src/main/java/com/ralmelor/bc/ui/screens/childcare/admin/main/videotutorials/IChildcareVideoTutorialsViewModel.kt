package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.ralmelor.bc.ui.theme.components.IYoutubePlayerFullScreenController

/**
 * The tutorials: each title with its player, and the view a player goes full screen in.
 */
interface IChildcareVideoTutorialsViewModel : IYoutubePlayerFullScreenController {
    val videoTutorials: State<List<Pair<String, YouTubePlayerView>>>
    val fullScreenView: State<FrameLayout?>

    fun initVideos(context: Context, owner: LifecycleOwner)
}
