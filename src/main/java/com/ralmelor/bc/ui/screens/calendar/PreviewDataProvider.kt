/*
 * Supplies one preview view model whose meal state holds null, so previews render the screen
 * without meal data.
 */
package com.ralmelor.bc.ui.screens.calendar

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<ICACFPEventDetailViewModel>() {

    override fun data(): List<ICACFPEventDetailViewModel> = listOf(
        object : PreviewCACFPEventDetailViewModel() {
            override val meal: State<CACFPEventDetailViewModel.MealView?> = mutableStateOf(null)
        },
    )
}
