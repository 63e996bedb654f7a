/*
 * Shows a bottom sheet where a schedule time entry's date and from/to times are displayed, either
 * time can be changed through a time picker, and removal or submission can be requested. Screen
 * state lives in the view model's uiState flow: each observer maps one field onto a view, while
 * user actions go back to the view model, whose next state then flows back into the views. Errors
 * and submission are handled as one-off events, with a snackbar or a toast plus dismissal.
 * showRequestChangeToSchedule places the time entry in the arguments and shows the sheet.
 */
package com.ralmelor.dc.staff.schedule.request_change

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.timepicker.MaterialTimePicker
import com.ralmelor.bc.databinding.BottomSheetDialogRequestChangeToScheduleBinding
import com.ralmelor.bc.utils.BCUtils
import com.ralmelor.dc.R
import com.ralmelor.dc.business.staff.schedule.StaffScheduleTimeEntry
import com.ralmelor.dc.extensions.launchWhenStarted
import com.ralmelor.dc.extensions.visibleIfTrueGoneOtherwise
import com.ralmelor.dc.staff.schedule.request_time_off.BaseBottomSheetDialogForInputFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Hilt generates the Hilt_ superclass, which extends BaseBottomSheetDialogForInputFragment, so
 * this class inherits the base's buttons, title and positive-click handling.
 */
@AndroidEntryPoint(BaseBottomSheetDialogForInputFragment::class)
class RequestChangeToScheduleBottomSheetDialogFragment :
    Hilt_RequestChangeToScheduleBottomSheetDialogFragment() {

    /**
     * INFLATE makes the delegate inflate the layout itself, and the base class receives its root
     * through content.
     */
    private val binding: BottomSheetDialogRequestChangeToScheduleBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: RequestChangeToScheduleViewModel by viewModels()

    override val content: LinearLayout
        get() = binding.root

    /**
     * Buttons and title are set before the observers start, so the sheet's frame is in place
     * before any state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPositiveButton(R.string.common_submit)
        setNegativeButton(R.string.common_cancel)
        setTitle(R.string.edit_schedule)
        initUi()
        observeStates()
    }

    private fun initUi() {
        initRequestRemoval()
    }

    private fun initRequestRemoval() {
        binding.requestRemoval.setOnClickListener {
            viewModel.requestRemoval()
        }
    }

    private fun observeStates() {
        observeDateState()
        observeFromState()
        observeToState()
        observeSubmittedState()
        observeFromToErrorState()
        observeErrorState()
    }

    private fun observeErrorState() {
        // onErrorShown is reported after each snackbar; if the error stayed in the state, every
        // later emission would show the same snackbar again.
        viewModel.uiState
            .mapNotNull { it.error }
            .onEach { error ->
                Snackbar.make(
                    requireContext(),
                    binding.root,
                    error,
                    Snackbar.LENGTH_SHORT
                ).show()
                viewModel.onErrorShown()
            }
            .launchWhenStarted(lifecycleScope)
    }

    private fun observeDateState() {
        viewModel.uiState
            .map { it.dateFormatted }
            .onEach { date ->
                binding.date.setText(date)
            }
            .launchWhenStarted(lifecycleScope)
    }

    private fun observeFromState() {
        viewModel.uiState
            .map { it.from to it.fromFormatted }
            .onEach { (from, fromFormatted) ->
                binding.from.apply {
                    setText(fromFormatted)
                    // The click listener is replaced on each emission, so the picker always opens
                    // at the latest from value rather than the one captured first.
                    setOnClickListener {
                        showTimePicker(from, true)
                    }
                }
            }
            .launchWhenStarted(lifecycleScope)
    }

    private fun observeToState() {
        viewModel.uiState
            .map { it.to to it.toFormatted }
            .onEach { (to, toFormatted) ->
                binding.to.apply {
                    setText(toFormatted)
                    // As with from, each emission replaces the listener so the picker starts at
                    // the current to value.
                    setOnClickListener {
                        showTimePicker(to, false)
                    }
                }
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
                // Dismissal comes after the toast, which is tied to the activity and so outlives
                // the sheet.
                dismiss()
            }
            .launchWhenStarted(lifecycleScope)
    }

    private fun observeFromToErrorState() {
        viewModel.uiState
            .map { it.isFromToErrorVisible }
            .onEach { isVisible ->
                binding.fromToError.visibleIfTrueGoneOtherwise(isVisible)
            }
            .launchWhenStarted(lifecycleScope)
    }

    override fun onPositiveClick() {
        // The base handling runs first, then the request is sent; the sheet stays open until
        // isSubmitted arrives.
        super.onPositiveClick()
        viewModel.submit()
    }

    // time is encoded as HHMM
    private fun showTimePicker(time: Int, isStartTime: Boolean) {
        // Splits the HHMM value, so 1745 gives hour 17 and minute 45, and 930 gives hour 9 and
        // minute 30.
        val hour = time.div(100)
        val minute = time.rem(100)
        val timePicker = MaterialTimePicker.Builder()
            .setTitleText(R.string.select_time)
            .setHour(hour)
            .setMinute(minute)
            .build()
            .apply {
                addOnPositiveButtonClickListener {
                    if (isStartTime) {
                        // Inside apply, this.hour and this.minute are the picker's confirmed
                        // selection, not the local values used to preset it.
                        viewModel.onFromChanged(this.hour, this.minute)
                    } else {
                        viewModel.onToChanged(this.hour, this.minute)
                    }
                }
            }

        // The picker is shown on the activity's fragment manager rather than this sheet's child
        // manager.
        timePicker.show(requireActivity().supportFragmentManager, "TimePickerTag")
    }

    companion object {
        /**
         * Used as the fragment tag when the sheet is shown.
         */
        const val TAG = "RequestChangeToScheduleBottomSheetDialogFragment"
        const val KEY_REQUEST_CHANGE_TO_SCHEDULE = "key_request_change_to_schedule"
    }
}

/**
 * Opens the change request sheet for one shift of the schedule.
 */
fun showRequestChangeToSchedule(activity: FragmentActivity, timeEntry: StaffScheduleTimeEntry) {
    val dialog = RequestChangeToScheduleBottomSheetDialogFragment()
    // bundleOf accepts only types a Bundle can hold, so StaffScheduleTimeEntry must be Parcelable
    // or Serializable or this call throws.
    dialog.arguments = bundleOf(RequestChangeToScheduleBottomSheetDialogFragment.KEY_REQUEST_CHANGE_TO_SCHEDULE to timeEntry)
    dialog.show(activity.supportFragmentManager, RequestChangeToScheduleBottomSheetDialogFragment.TAG)
}
