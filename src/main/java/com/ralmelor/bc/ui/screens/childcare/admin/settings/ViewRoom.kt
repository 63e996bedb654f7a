package com.ralmelor.bc.ui.screens.childcare.admin.settings

/**
 * The room shown on the room screen: a new room (CreateViewRoom) or an existing one
 * (UpdateViewRoom).
 */
sealed interface ViewRoom
