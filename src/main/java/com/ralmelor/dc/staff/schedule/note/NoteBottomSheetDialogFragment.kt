package com.ralmelor.dc.staff.schedule.note

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.ralmelor.bc.databinding.FragmentNoteBinding
import com.ralmelor.dc.R
import com.ralmelor.dc.base.bottom_sheet.BaseBottomSheetDialogFragment

/**
 * Full-screen note editor. onResult fires after every edit and once more on submit.
 */
class NoteBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * The note comes from the arguments and each result goes through the fragment manager, so a
     * sheet that the framework re-creates (after a rotation) keeps both.
     */
    private val note: String?
        get() = arguments?.getString(KEY_NOTE)

    private val onResult: (String?) -> Unit = {
        parentFragmentManager.setFragmentResult(KEY_NOTE_RESULT, bundleOf(KEY_NOTE to it))
    }

    private val binding by viewBinding<FragmentNoteBinding>(CreateMethod.INFLATE)

    override fun getContent(): FrameLayout = binding.root

    override fun onNegativeClick() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        setTitle(R.string.edit_notes)
        setPositiveButton(R.string.common_submit)

        makeFullScreen()
        initNote()

        // Keeps the soft keyboard up for as long as the dialog window is shown.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun initNote() {
        binding.note.apply {
            // The note is set before the listener is attached, so the initial text never triggers
            // onResult.
            setText(note)
            requestFocus()

            showSoftKeyboard(this)

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Trims the text and collapses runs of spaces, so "  a   b " becomes "a b".
                    // Tabs and newlines are left as they are.
                    val resultString = binding.note.text.toString().normalizeSpace()
                    // Blank text is reported as null rather than an empty string.
                    onResult(if (resultString?.isBlank() == true) null else resultString)
                }
            })
        }
    }

    private fun showSoftKeyboard(view: View) {
        // The keyboard is requested only when the view actually takes focus.
        if (view.requestFocus()) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(view, 1)
        }
    }

    private fun String.normalizeSpace(): String {
        return this.trim().replace(Regex(" +"), " ")
    }

    override fun onPositiveClick() {
        super.onPositiveClick()
        // Sends the normalized text, or null when blank, after any per-edit results.
        val resultString = binding.note.text.toString().normalizeSpace()
        onResult(if (resultString.isBlank()) null else resultString)
    }

    companion object {
        const val KEY_NOTE = "key_note"
        const val KEY_NOTE_RESULT = "key_note_result"
    }
}

/**
 * Needs an attached fragment, because requireActivity throws otherwise. The results reach the
 * listener that setNoteResultListener registered.
 */
fun Fragment.showNoteDialog(
    note: String? = null,
) {
    val dialog = NoteBottomSheetDialogFragment()
    dialog.arguments = bundleOf(NoteBottomSheetDialogFragment.KEY_NOTE to note)
    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
}

/**
 * Hands the note sheet's results to onResult while this fragment's view is started. Called when
 * the view is created, so a caller re-created together with the sheet still gets them.
 */
fun Fragment.setNoteResultListener(onResult: (String?) -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(
        NoteBottomSheetDialogFragment.KEY_NOTE_RESULT,
        viewLifecycleOwner,
    ) { _, result -> onResult(result.getString(NoteBottomSheetDialogFragment.KEY_NOTE)) }
}
