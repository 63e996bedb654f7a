/*
 * Builds a list of titled YouTube players for the tutorials screen and manages one shared
 * full-screen container that a player's view is moved into and out of. initVideos must run first:
 * it creates the container, builds one cued player per tutorial and starts loading the user's
 * privileges for the childcare read from the saved navigation state. enterFullScreen and
 * exitFullScreen both act only on the container held in fullScreenView, so before initVideos has
 * run they change nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.ralmelor.bc.R
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.ui.theme.components.createFullScreenView
import com.ralmelor.bc.ui.theme.components.createPlayer

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareVideoTutorialsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userPrivileges: GetUserPrivilegesUseCase,
    nav: ScreenChildcareVideoTutorialsNav
) : ViewModel(), IChildcareVideoTutorialsViewModel {

    /**
     * Read once at construction from the saved navigation state and used as the key for the
     * privileges lookup.
     */
    val childcareId = nav.extractChildCareId(savedStateHandle)

    override val fullScreenView: MutableState<FrameLayout?> = mutableStateOf<FrameLayout?>(null)

    val privileges: MutableState<UserPrivileges?> = mutableStateOf<UserPrivileges?>(null)

    val loading: MutableState<Boolean> = mutableStateOf(false)

    override val videoTutorials = mutableStateOf(emptyList<Pair<String, YouTubePlayerView>>())

    override fun initVideos(context: Context, owner: LifecycleOwner) {
        // Recreated on every call, so the full-screen methods always act on the newest container.
        fullScreenView.value = createFullScreenView(context)
        val tutorials = listOf(
            context.getString(R.string.childcare_admin_videos_tutorial_getting_started_as_a_teacher)
                    to "8qTy8t2QL94",
            context.getString(R.string.childcare_admin_videos_tutorial_getting_started_with_daily_connect_as_an_administrator)
                    to "rB9N7lKdhpg",
            context.getString(R.string.childcare_admin_videos_tutorial_creating_children_profiles_teachers_administrators)
                    to "-tYwt67YG0Y",
            context.getString(R.string.childcare_admin_videos_tutorial_setting_up_classroom_accounts_administrators)
                    to "2AHRM4gOA-s",
            context.getString(R.string.childcare_admin_videos_tutorial_parents_automatic_daily_summary_emails_administrators)
                    to "3uefsukbZlc",
            context.getString(R.string.childcare_admin_videos_tutorial_setting_up_teacher_accounts_administrators)
                    to "megx7C_V-qg",
            context.getString(R.string.childcare_admin_videos_tutorial_forms_documents_administrators)
                    to "otr9auP03_0",
            context.getString(R.string.childcare_admin_videos_tutorial_sign_in_kiosk_with_pin_codes)
                    to "M-iUMmMcM_8",
            context.getString(R.string.childcare_admin_videos_tutorial_creating_lesson_plans)
                    to "7jX1tYY16-s"
        )
        // Each player is bound to owner and cues its video from 0 seconds, which loads it without
        // starting playback.
        videoTutorials.value = tutorials.map { (title, videoId) ->
            title to createPlayer(
                context, owner
            ) { it.cueVideo(videoId, 0f) }
        }
        // Runs asynchronously, so privileges stays null until the use case returns, and the work
        // is cancelled if the view model is cleared.
        viewModelScope.launch {
            privileges.value = userPrivileges.invoke(childcareId)
        }
    }

    override fun enterFullScreen(view: View) {
        // A view that already has a parent is skipped, because adding an attached view to another
        // parent throws IllegalStateException.
        if (view.parent == null) {
            fullScreenView.value?.addView(view)
            fullScreenView.value?.visibility = View.VISIBLE
        }
    }

    /**
     * Detaches every child and hides the container, and with no container yet both calls do
     * nothing.
     */
    override fun exitFullScreen() {
        fullScreenView.value?.removeAllViews()
        fullScreenView.value?.visibility = View.GONE
    }
}
