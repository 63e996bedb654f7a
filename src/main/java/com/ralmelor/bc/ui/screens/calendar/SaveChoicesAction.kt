/*
 * Callback that asks the view model to save one ingredient's choices. It passes a completion that
 * closes the bottom sheet once saving calls back.
 */
package com.ralmelor.bc.ui.screens.calendar

import com.ralmelor.bc.ui.theme.components.BottomSheetState

internal class SaveChoicesAction(
    private val vm: ICACFPEventDetailViewModel,
    private val ingredient: CACFPEventDetailViewModel.IngredientView,
    private val sheet: (BottomSheetState) -> Unit,
) : () -> Unit {
    override fun invoke() {
                                    vm.saveChoices(ingredient = ingredient, then = SaveChoicesCloseSheetAction(sheet = sheet))
                                }
}
