/*
 * Hosts the add-parent screen. It reads a kid id, a childcare id and a skip-button flag from the
 * launching intent, and falls back to the active kid when no kid id is given. It then passes these
 * and the view model to the composable Screen, and reloads data on each resume.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.ralmelor.bc.core.BCKid
import com.ralmelor.bc.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class AddNewParentActivity : Hilt_AddNewParentActivity() {

    private val vm: IAddNewParentViewModel by viewModels<AddNewParentViewModel>()
    private var childcareId: Long = 0
    private var kidId: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var showSkipButton = false

        intent.extras?.also { extras ->
            kidId = extras.getLong("kidId") // 0 if not provided
            childcareId = extras.getLong("ccid")
            showSkipButton = extras.getBoolean("showSkip")
        }

        // getLong returns 0 for a missing key, so 0 here means the intent carried no kid id.
        if (kidId == 0L) {
            kidId = BCKid.getActiveKid().kidId
        }

        setContent {
            AppTheme {
                Screen(
                    activity = this,
                    model = vm,
                    childcareId = childcareId,
                    kidId = kidId,
                    skipButton = showSkipButton
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate has set both ids, and again each time the activity returns to the
        // foreground, so the view model is refreshed every time.
        vm.load(childcareId, kidId)
    }
}
