/*
 * Shows a bottom sheet for requesting time off, with start and end dates, a reason picker and a
 * note. Each observer maps the view model's uiState to one slice and rebinds the matching view,
 * and every user edit goes back to the view model as a call. Submitting starts from the positive
 * button, and the outcome returns through uiState: isSubmitted shows a toast and dismisses the
 * sheet, and an error shows a snackbar. A top-level function opens the sheet under a fixed tag.
 */
package com.ralmelor.dc.staff.schedule.request_time_off

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.ralmelor.bc.databinding.BottomSheetDialogRequestTimeOffBinding
import com.ralmelor.bc.utils.BCUtils
import com.ralmelor.dc.R
import com.ralmelor.dc.extensions.launchWhenStarted
import com.ralmelor.dc.extensions.visibleIfTrueGoneOtherwise
import com.ralmelor.dc.staff.schedule.note.setNoteResultListener
import com.ralmelor.dc.staff.schedule.note.showNoteDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(BaseBottomSheetDialogForInputFragment::class)
class RequestTimeOffBottomSheetDialogFragment : Hilt_RequestTimeOffBottomSheetDialogFragment() {
  private val viewModel: RequestTimeOffViewModel by viewModels()

  private val binding by viewBinding<BottomSheetDialogRequestTimeOffBinding>(CreateMethod.INFLATE)

  override val content: LinearLayout
    get() = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setPositiveButton(R.string.common_submit)
    setNegativeButton(R.string.common_cancel)
    setTitle(R.string.request_time_off_date_title)

    initUi()
    observeStates()
  }

  private fun initUi() {
    binding.reason.setOnClickListener {
      // Starting a delayed transition on the root before the visibility change animates the picker
      // opening or closing.
      TransitionManager.beginDelayedTransition(binding.root)
      val isOpened = binding.reasonPicker.isVisible
      // This toggles the picker: if it is visible it becomes gone, and if it is gone it becomes
      // visible.
      binding.reasonPicker.visibleIfTrueGoneOtherwise(!isOpened)
    }
  }

  private fun observeStates() {
    observeDateStartState()
    observeDateEndState()
    observeReasonState()
    observeSubmittedState()
    observeNoteState()
    observeErrorState()
  }

  private fun observeDateStartState() {
    viewModel.uiState
      .map { Pair(it.dateStart, it.dateStartFormatted) }
      .onEach { (startDate, startDateFormatted) ->
        binding.start.apply {
          text = startDateFormatted
          // The listener is replaced on every emission, so the picker opens on the latest start
          // date rather than the date captured when the view was first bound.
          setOnClickListener {
            showDatePicker(startDate) {
              viewModel.onStartDateChanged(it)
            }
          }
        }
      }
      .launchWhenStarted(lifecycleScope)
  }

  private fun observeDateEndState() {
    viewModel.uiState
      .map { Pair(it.dateEnd, it.dateEndFormatted) }
      .onEach { (endDate, endDateFormatted) ->
        binding.end.apply {
          text = endDateFormatted
          setOnClickListener {
            showDatePicker(endDate) {
              viewModel.onEndDateChanged(it)
            }
          }
        }
      }
      .launchWhenStarted(lifecycleScope)
  }

  private fun observeReasonState() {
    viewModel.uiState
      .map { it.reason }
      .onEach {
        binding.reason.text = it
      }
      .launchWhenStarted(lifecycleScope)

    viewModel.uiState
      .map { it.reasons }
      .onEach {
        binding.reasonPicker.setData(it)
        // The pos passed on is an index into the reasons list just set, so the listener is rebound
        // together with the data.
        binding.reasonPicker.setOnItemSelectedListener { _, _, pos ->
          viewModel.onReasonChanged(pos)
        }
      }.launchWhenStarted(lifecycleScope)
  }

  private fun observeErrorState() {
    viewModel.uiState
      .mapNotNull { it.error }
      .onEach {
        // After the snackbar is shown, onErrorShown reports the message back to the view model.
        Snackbar.make(requireContext(), binding.root, it, Snackbar.LENGTH_SHORT).show()
        viewModel.onErrorShown()
      }
      .launchWhenStarted(lifecycleScope)
  }

  private fun observeSubmittedState() {
    viewModel.uiState
      .map { it.isSubmitted }
      .filter { it }
      .onEach {
        BCUtils.showToast(
          requireActivity(),
          resources.getString(R.string.request_change_to_schedule_your_request_has_been_submitted)
        )
        dismiss()
      }
      .launchWhenStarted(lifecycleScope)
  }

  private fun observeNoteState() {
    // Set with the view, so a note sheet re-created after a rotation still reaches the view model.
    setNoteResultListener { updatedNote ->
      viewModel.onNoteChanged(updatedNote)
    }
    viewModel.uiState
      .map { it.note }
      .onEach { note ->
        binding.note.apply {
          text = note
          setOnClickListener {
            showNoteDialog(note)
          }
        }
      }
      .launchWhenStarted(lifecycleScope)
  }

  /**
   * Submits the request when the positive button is clicked.
   * */
  override fun onPositiveClick() {
    super.onPositiveClick()
    // The superclass handling runs first. The submit result is not returned here: it arrives later
    // as isSubmitted or error in uiState.
    viewModel.submit()
  }

  private fun showDatePicker(date: Long?, onDateSelected: (Long) -> Unit) {
    val datePicker =
      MaterialDatePicker.Builder.datePicker()
        .setTitleText("Select date")
        .setSelection(date)
        .build()

    datePicker.addOnPositiveButtonClickListener {
      onDateSelected(it)
    }

    // The picker is shown on the activity's fragment manager, not on this sheet's child manager.
    datePicker.show(requireActivity().supportFragmentManager, "DatePicker")
  }

  companion object {
    /**
     * showRequestTimeOff uses this tag when it shows the sheet.
     */
    const val TAG = "RequestChangeToScheduleBottomSheetDialogFragment"
  }
}

/**
 * Opens the time-off request sheet.
 */
fun showRequestTimeOff(activity: FragmentActivity) {
  val dialog = RequestTimeOffBottomSheetDialogFragment()
  dialog.show(activity.supportFragmentManager, RequestTimeOffBottomSheetDialogFragment.TAG)
}
