/*
 * Single-selection callback: selects the given choice and deselects every other list entry.
 */
package com.ralmelor.bc.ui.screens.calendar

internal class SelectChoiceAction(
    private val choices: List<CACFPEventDetailViewModel.ChoiceView>,
    private val choice: CACFPEventDetailViewModel.ChoiceView,
) : () -> Unit {
    override fun invoke() {
                                    // If choice is not in the list, all entries end unselected.
                                    choices.forEach { other ->
                                        other.selected.value = (other == choice)
                                    }
                                }
}
