package com.ralmelor.bc.ui.screens.childcare.admin.settings

/**
 * The room screen creates a new room.
 */
object CreateViewRoom : ViewRoom
