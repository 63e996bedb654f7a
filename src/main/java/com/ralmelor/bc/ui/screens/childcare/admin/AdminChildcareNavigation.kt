/*
 * Describes one admin childcare screen: its route, its typed path and query arguments, and the
 * composable that draws it from the parsed argument Bundle.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavType

interface AdminChildcareNavigation {
    val route: String
    val arguments: List<AdminChildcareNavigationArg<*>>
    /**
     * Defaults to an empty list for screens that take no query parameters.
     */
    val queryArguments: List<AdminChildcareQueryParamArg<*>>
        get() = listOf()

    @Composable
    fun Display(navController: BCNavController, args: Bundle?)

    data class AdminChildcareNavigationArg<T>(
        val name: String,
        val type: NavType<T>,
        val defaultValue: T? = null
    )

    data class AdminChildcareQueryParamArg<T>(
        val name: String,
        val optional: Boolean = true,
        val type: NavType<T>
    )
}
