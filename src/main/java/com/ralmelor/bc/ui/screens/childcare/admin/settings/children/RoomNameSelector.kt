package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

/**
 * ## RoomNameSelector
 *
 * Provides the display name of the provided [ChildcareChildrenViewModel.ViewRoom]
 *
 */
private object RoomNameSelector : (ChildcareChildrenViewModel.ViewRoom) -> CharSequence {
    /**
     * Stateless, so one shared instance labels every room by its name.
     */
    override fun invoke(it: ChildcareChildrenViewModel.ViewRoom): CharSequence = it.name
}
