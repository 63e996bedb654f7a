/*
 * Hosts the admin childcare screens in Compose: the start route comes from the launching intent's
 * startScreen extra, and the injected screen list plus logout, recreate and quit callbacks go to
 * AdminChildcareNavigationHost. Any exception thrown while setting up the content is logged, and
 * the user is sent to LoginActivity in a fresh task.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.ChildMenuAbstractActivity
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.login.LoginActivity
import com.ralmelor.bc.ui.theme.DC_AppTheme
import com.ralmelor.bc.ui.theme.components.LocalToast
import com.ralmelor.bc.ui.theme.components.Toast
import com.ralmelor.bc.ui.theme.components.ToastHandler
import com.ralmelor.bc.utils.BCUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.logging.Level
import javax.inject.Inject

@AndroidEntryPoint(BCActivity::class)
class AdminChildcareListActivity : Hilt_AdminChildcareListActivity() {

    /**
     * JvmSuppressWildcards keeps the injected type as List<AdminChildcareNavigation> rather than a
     * wildcard type, so Hilt can match the binding.
     */
    @Inject
    lateinit var screens: List<@JvmSuppressWildcards AdminChildcareNavigation>

    @Inject lateinit var toast: ToastHandler

    companion object {
        // A selected id of 0 means no childcare is selected
        val selectedChildcare: Long?
            get() {
            // Any exception while reading the shared id yields null, and 0 is also mapped to null,
            // so an id of 42 returns 42 and 0 returns null.
            return runCatching { HomeActivity.classroomSelectedCCid }.getOrNull()?.takeIf { it != 0L }
        }

        @JvmStatic
        fun Context.goToChildcareAdminHome() {
            startActivity(
                displayAdminChildcareListIntent(this, "childcares/{childcareid}/home")
            )
        }

        /**
         * The start screen is stored under the startScreen extra, the same key that onCreate reads
         * back.
         */
        fun displayAdminChildcareListIntent(context: Context, startScreen: String) =
            Intent(context, AdminChildcareListActivity::class.java).apply {
                putExtra("startScreen", startScreen)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        runCatching {
            val startScreen = intent.getStringExtra("startScreen")

            setContent {
                // Makes the injected ToastHandler available to every composable in this tree
                // through LocalToast.
                CompositionLocalProvider(
                    LocalToast provides toast
                ) {
                    DC_AppTheme {
                        val navController = rememberNavController()

                        Box(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // When no startScreen extra was passed, the admin home route is used,
                            // which is the same route goToChildcareAdminHome sets.
                            AdminChildcareNavigationHost(
                                navController,
                                startScreen ?: "childcares/{childcareid}/home",
                                this@AdminChildcareListActivity,
                                logout = {
                                    ChildMenuAbstractActivity.logout(this@AdminChildcareListActivity)
                                },
                                recreate = {
                                    recreate()
                                },
                                quit = {
                                    finish()
                                },
                                screens = screens
                            )

                            // Placed after the host in the Box so that the toast is drawn above
                            // the screens.
                            Toast()
                        }
                    }
                }
            }
        }.onFailure {
            BCUtils.log(
                Level.SEVERE,
                it.stackTraceToString()
            )
            val intent = Intent(this, LoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes this activity and the rest of its task, so back
            // cannot return to the failed screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }
}
