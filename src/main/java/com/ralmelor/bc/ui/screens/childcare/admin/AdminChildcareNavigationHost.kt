/*
 * Builds a Compose navigation graph from a list of screen descriptors, registering one destination
 * per descriptor under its route with its path and query arguments. Every destination shares a
 * single BCNavController that wraps the host controller, the activity and the logout, quit and
 * recreate callbacks, and each screen draws itself through Display. A preview helper builds the
 * same kind of controller with a bare activity and no-op callbacks.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralmelor.bc.ui.BCActivity

@Composable
fun AdminChildcareNavigationHost(
    navController: NavHostController,
    startDestination: String,
    activity: BCActivity,
    logout: () -> Unit,
    recreate: () -> Unit,
    quit: () -> Unit,
    screens: List<AdminChildcareNavigation> = emptyList()
) {

    // The controller is created once per run of the graph builder, so all destinations receive the
    // same instance; with the default empty list no destination is registered at all.
    NavHost(navController = navController, startDestination = startDestination) {
        // Navigation Controller
        val controller = BCNavController(
            nav = navController, activity = activity, logout = logout, quit = quit, recreate = recreate
        )
        // All screens
        screens.forEach { screen ->
            composable(
                route = screen.route,
                arguments = screen.arguments.map { navArgument(it.name) {
					// Path arguments carry their declared type and, only when one is given, a
					// default value.
					type = it.type
					it.defaultValue?.let { value -> this.defaultValue = value }
				} } +
						screen.queryArguments.map { navArgument(it.name) {
							// Query arguments get no default; the optional flag alone decides
							// whether a missing value may be null.
							nullable = it.optional
							type = it.type
						} }
            ) {
                // The entry's arguments Bundle holds the values parsed from the route for the
                // arguments declared above.
                screen.Display(controller, it.arguments)
            }
        }
    }
}

@Composable
fun getPreviewBCNavController(): BCNavController {
	val context = LocalContext.current
    val controller = NavHostController(context)
    // An anonymous subclass of BCActivity, with empty lambdas for logout, quit and recreate.
    val activity = object : BCActivity() {}
    return BCNavController(controller, activity, {}, {}, {})
}

/**
 * The same preview controller, for callers that read it as a property.
 */
val previewBCNavController: BCNavController
    /**
     * Without the JvmName, this getter would compile to the same JVM name as
     * getPreviewBCNavController and clash with it.
     */
    @JvmName("previewBCNavControllerValue")
    @Composable
    get() = getPreviewBCNavController()
