/*
 * Immutable details of one parent for this screen: only id and name are required, and kids is a
 * plain list of strings.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import android.net.Uri

data class ChildcareParentViewParent(
    val id: Long,
    val name: String,
    val email: String?,
    val phone: String?,
    val kids: List<String>,
    val pinCode: String?,
    val photo: Uri?
)
