/*
 * Two video players are wrapped for Compose here: an embedded YouTube view and an ExoPlayer for a
 * single URI. createPlayer builds the YouTube view with custom options, passes the ready player to
 * a callback and ties the view to a lifecycle; YoutubePlayer then embeds that view and hands
 * fullscreen requests to a controller. VideoPlayer keeps one ExoPlayer, toggles play or pause on
 * tap, and shows a middle play button whenever playback stops. Its fullscreen button moves the
 * PlayerView between its host and a caller-owned FrameLayout, which VideoPlayer creates if the
 * state is still null.
 */
package com.ralmelor.bc.ui.theme.components

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

@Composable
fun YoutubePlayer(view: YouTubePlayerView, fullScreenCtrl: IYoutubePlayerFullScreenController) {

    // The factory registers the fullscreen listener on the supplied view and returns that same
    // view, so the caller keeps creating and owning it.
    AndroidView(
        factory = { ctx ->
            view.addFullscreenListener(object : FullscreenListener {

                override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                    // The inline view is hidden while the library's fullscreen view is shown
                    // through the controller, so only one of the two is visible.
                    view.visibility = View.GONE
                    fullScreenCtrl.enterFullScreen(fullscreenView)
                }


                override fun onExitFullscreen() {
                    // The controller takes the fullscreen view down before the inline view is made
                    // visible again.
                    fullScreenCtrl.exitFullScreen()
                    view.visibility = View.VISIBLE
                }
            })
            view
        }
    )
}

fun createPlayer(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    onPlayerReady: (YouTubePlayer) -> Unit
): YouTubePlayerView {
    val view = YouTubePlayerView(context)
    // Automatic initialization is turned off so that initialize can be called below with these
    // options.
    view.enableAutomaticInitialization = false;
    // A value of 1 enables the iframe controls and its fullscreen button, which triggers the
    // FullscreenListener in YoutubePlayer.
    val options = IFramePlayerOptions.Builder()
        .controls(1)
        .fullscreen(1)
        .build();
    view.initialize(object : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            onPlayerReady(youTubePlayer)
        }
    }, options)

    // As a lifecycle observer, the view receives the owner's lifecycle events.
    lifecycleOwner.lifecycle.addObserver(view)
    return view
}

fun createFullScreenView(context: Context): FrameLayout {
    val fullScreenView = FrameLayout(context)
    fullScreenView.visibility = View.GONE;
    return fullScreenView;
}

@Composable
fun VideoPlayer(
    videoUri: Uri,
    autoplay: Boolean = false,
    fullScreenView: MutableState<FrameLayout?>
) {
    val context = LocalContext.current
    // This holds the host ViewGroup the PlayerView was taken from, so that leaving fullscreen can
    // put it back there.
    val parentView = remember { mutableStateOf<ViewGroup?>(null) }

    // The frame is created only while the shared state is null, so later recompositions reuse the
    // same frame.
    if (fullScreenView.value == null) {
        fullScreenView.value = FrameLayout(context)
        fullScreenView.value?.visibility = View.GONE;
    }

    // True whenever playback is not running. The tap toggle and the overlay button both read it.
    val displayIcon = remember { mutableStateOf(true) }

    // The player is built once while this composable stays in composition, so later changes to
    // videoUri or autoplay do not rebuild it.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUri))
            playWhenReady = autoplay
            prepare()
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // For example, pausing or reaching the end sets isPlaying to false, so the
                    // icon reappears.
                    displayIcon.value = !isPlaying
                }
            })
        }
    }

    // When the icon is hidden, playback is running and a tap pauses it; otherwise a tap starts
    // playback.
    Box(
        modifier = Modifier.clickable(
            onClick = {
                if (!displayIcon.value) player.pause() else player.play()
            }
        ), contentAlignment = Alignment.Center
    ) {

        // Embed ExoPlayer view into Compose
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    setFullscreenButtonClickListener { isFullScreen ->

                        if (isFullScreen) {   // fullscreen mode ... move out of host view and add to fullscreen view
                            // The view is detached first because a view can have only one parent,
                            // and addView would throw otherwise.
                            if (parent != null)
                                (parent as? ViewGroup)?.let { p ->
                                    parentView.value = p
                                    p.removeView(this)
                                }

                            fullScreenView.value?.layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT,
                            )

                            fullScreenView.value?.setBackgroundColor(Color.BLACK)
                            fullScreenView.value?.visibility = View.VISIBLE
                            // The PlayerView keeps its own size and is centered inside the
                            // full-size black frame.
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                gravity = Gravity.CENTER
                            }
                            fullScreenView.value?.addView(this)

                        } else {                 // exit fullscreen
                            // The view is taken out of the fullscreen frame and added back to the
                            // remembered host, and then the frame is cleared and hidden.
                            if (parent != null)
                                (parent as? ViewGroup)?.removeView(this)
                            parentView.value?.addView(this)
                            fullScreenView.value?.removeAllViews()
                            fullScreenView.value?.visibility = View.GONE
                        }


                    }
                    this.player = player
                    useController = true
                    // The controller is not shown automatically and hides when the view is
                    // touched.
                    controllerAutoShow = false
                    controllerHideOnTouch = true

                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
        )

        //  Release player when composable leaves composition
        DisposableEffect(player) {
            // The player is released when this effect leaves composition and cannot be used after
            // that.
            onDispose { player.release() }
        }

        //  Manual play IconButton
        if (displayIcon.value) {
            // If playback has ended, the player seeks to 0 so play starts again from the
            // beginning; otherwise play resumes from the current position.
            IconButton(
                onClick = {
                    if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
                    player.play()
                },
                content = { IconShowInMiddle() }
            )
        }

    }
}
