/*
 * Same single-selection rule as SelectChoiceAction: only entries equal to choice end selected, and
 * all others are cleared.
 */
package com.ralmelor.bc.ui.screens.calendar

internal class SelectChoiceAction2(
    private val choices: List<CACFPEventDetailViewModel.ChoiceView>,
    private val choice: CACFPEventDetailViewModel.ChoiceView,
) : () -> Unit {
    override fun invoke() {
                                choices.forEach { other -> other.selected.value = other == choice }
                            }
}
