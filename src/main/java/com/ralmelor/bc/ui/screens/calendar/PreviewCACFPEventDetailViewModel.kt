/*
 * Abstract preview base: subclasses supply meal, while load and saveChoices do nothing, so then is
 * never called.
 */
package com.ralmelor.bc.ui.screens.calendar

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.core.BCCalendarEvent

/**
 * Provides an empty event and a loading state for previews.
 */
abstract class PreviewCACFPEventDetailViewModel : ICACFPEventDetailViewModel {

    override val event = BCCalendarEvent()
    /**
     * Fixed at false, so previews show the non-loading state.
     */
    override val loading: State<Boolean> = mutableStateOf(false)

    override fun load() {}

    override fun saveChoices(
        ingredient: CACFPEventDetailViewModel.IngredientView,
        then: () -> Unit,
    ) {}
}
