/*
 * Screen contract exposing Compose State the UI observes, plus operations to load data and save
 * ingredient choices.
 */
package com.ralmelor.bc.ui.screens.calendar

import androidx.compose.runtime.State

import com.ralmelor.bc.core.BCCalendarEvent

interface ICACFPEventDetailViewModel {
    val event: BCCalendarEvent
    val loading: State<Boolean>
    val meal: State<CACFPEventDetailViewModel.MealView?>

    fun load()

    /**
     * Callers here pass a then that closes the sheet.
     */
    fun saveChoices(
        ingredient: CACFPEventDetailViewModel.IngredientView,
        then: () -> Unit,
    )
}
