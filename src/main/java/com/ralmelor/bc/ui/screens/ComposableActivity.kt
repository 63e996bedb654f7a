/*
 * Hosts Compose screens in one activity: Context.open parcels a ComposableScreen into the Intent
 * under the "screen" key, and onCreate reads it back and picks the composable by its concrete type
 * inside AppTheme.
 */
package com.ralmelor.bc.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.screens.calendar.CACFPEventDetailViewModel
import com.ralmelor.bc.ui.screens.calendar.DisplayCACFPCalendarMealDetail
import com.ralmelor.bc.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BCActivity::class)
class ComposableActivity : Hilt_ComposableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // This is null when the extra is absent, and then the when below matches nothing and no
        // screen content is drawn.
        val screen = intent.getParcelableExtra<ComposableScreen>(SCREEN_EXTRA)

        setContent {
            AppTheme {
                // Only CACFPMenuDetailScreenLauncher is matched, and the detail composable gets
                // finish() as its close callback and a view model from hiltViewModel.
                when(screen) {
                    is CACFPMenuDetailScreenLauncher -> DisplayCACFPCalendarMealDetail({ finish() }, this, hiltViewModel<CACFPEventDetailViewModel>())
                }
            }
        }
    }

    companion object {
        private const val SCREEN_EXTRA = "screen"

        @JvmStatic
        fun Context.open(screen: ComposableScreen) {
            val intent = Intent(this, ComposableActivity::class.java)
            intent.putExtra(SCREEN_EXTRA, screen)
            startActivity(intent)
        }
    }
}
