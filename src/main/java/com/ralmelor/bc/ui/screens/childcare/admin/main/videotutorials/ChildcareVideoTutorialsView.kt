/*
 * Shows the video tutorials screen. On first composition it asks the view model to set up the
 * videos with the current context and lifecycle owner, then lists them under a back header. When
 * fullScreenView holds a view, that view is drawn over the whole screen through AndroidView. Each
 * card pairs a title with a YouTube player view supplied by the view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.YoutubePlayer
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * The video tutorials, one card each; a player that goes full screen is shown over the list.
 */
@Composable
fun DisplayChildcareHomeVideoTutorials(nav: BCNavController, childcareVideoViewModel: IChildcareVideoTutorialsViewModel) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // With Unit as its key, the effect runs initVideos once when the screen enters composition,
    // not on recomposition. Context and owner are the ones captured at that point.
    LaunchedEffect(Unit) {
        childcareVideoViewModel.initVideos(context, owner)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        BackHeaderLayout(nav, title = stringResource(R.string.childcare_admin_videos_title)) { padding ->
            LazyColumn(modifier = Modifier.padding(padding).padding(20.dp)) {
                // VideoTutorialsListContent returns a function, which is called here with this
                // LazyListScope so that it adds the list's items.
                VideoTutorialsListContent(childcareVideoViewModel)(this)
            }
        }
        // Declared after the header inside the Box, the full-screen view is drawn on top of the
        // list. When the value is null, nothing extra is drawn.
        childcareVideoViewModel.fullScreenView.value?.let { view ->
            AndroidView(factory = ViewFactory(view), modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
internal fun VideoTutorialCardContent(name: String, ytPlayer: YouTubePlayerView, vm: IChildcareVideoTutorialsViewModel) {
    Column(modifier = Modifier.padding(10.dp)) {
        BCText(name)
        YoutubePlayer(ytPlayer, vm)
    }
}
