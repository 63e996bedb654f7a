/*
 * One child row for the parents list; displayed is Compose state, true by default, so changing it
 * recomposes readers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class ChildcareParentsViewKid(
    val id: Long,
    val name: String,
    val age: String,
    val displayed: MutableState<Boolean> = mutableStateOf(true),
    val pictureUri: String? = null
)
