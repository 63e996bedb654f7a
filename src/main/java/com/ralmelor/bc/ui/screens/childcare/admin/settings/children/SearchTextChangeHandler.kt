package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.ui.text.input.TextFieldValue

/**
 * ## SearchTextChangeHandler
 *
 * Triggers a new search whenever the search field content changes.
 *
 * @param vm the [IChildcareChildrenViewModel] that handle search request
 *
 */
private class SearchTextChangeHandler(
    private val vm: IChildcareChildrenViewModel,
) : (TextFieldValue) -> Unit {
    /**
     * The new value is not read; the search takes its query from the view model.
     */
    override fun invoke(newSearch: TextFieldValue) {
        vm.search()
    }
}
