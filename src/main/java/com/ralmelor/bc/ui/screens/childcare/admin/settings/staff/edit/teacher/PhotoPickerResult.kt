/*
 * Forwards the photo picker's result to vm.selectPhoto, passing a null Uri through unchanged.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import android.net.Uri

internal class PhotoPickerResult(
    private val vm: IChildcareTeacherEditViewModel
) : (Uri?) -> Unit {
    override fun invoke(it: Uri?) = vm.selectPhoto(it)
}
