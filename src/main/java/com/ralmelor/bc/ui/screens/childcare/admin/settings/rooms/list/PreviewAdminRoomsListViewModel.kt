package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list

/**
 * Rooms and childcare are left to subclasses; loading does nothing.
 */
abstract class PreviewAdminRoomsListViewModel : IAdminRoomsListViewModel {
    override val childcareId: Long = 1

    override fun loadRooms() {}
}
