@file:JvmName("NoteBottomSheetDialogFragmentKt")

package com.ralmelor.dc.staff.schedule.note

import androidx.fragment.app.Fragment

/**
 * Needs an attached fragment, because requireActivity throws otherwise.
 */
fun Fragment.showNoteDialog(
    note: String? = null,
    onResult: (String?) -> Unit,
) {
    val dialog = NoteBottomSheetDialogFragment(note, onResult)
    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
}
