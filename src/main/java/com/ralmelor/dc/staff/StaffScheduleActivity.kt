/*
 * Shows a staff member's schedule one week at a time as a list, with controls to step between
 * weeks, jump back to the current week, request time off and open submitted requests. Button taps
 * and pull-to-refresh only call the view model's moveToday, next and previous, so the activity
 * keeps no date state of its own. Four separate observers collect the view model's uiState flow,
 * each mapping out one field and writing it to the views. Tapping a schedule row opens the
 * change-request dialog for that row's timeEntry.
 */
package com.ralmelor.dc.staff

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.ralmelor.bc.databinding.ActivityStaffWeeklyScheduleBinding
import com.ralmelor.dc.adapter.FingerprintAdapter
import com.ralmelor.dc.adapter.ItemFingerprint
import com.ralmelor.dc.adapter.fingerprints.HeaderDateFingerprint
import com.ralmelor.dc.adapter.fingerprints.StaffAbsenceFingerprint
import com.ralmelor.dc.adapter.fingerprints.StaffNoScheduleFingerprint
import com.ralmelor.dc.adapter.fingerprints.StaffScheduleFingerprint
import com.ralmelor.dc.extensions.launchWhenStarted
import com.ralmelor.dc.extensions.visibleIfTrueGoneOtherwise
import com.ralmelor.dc.staff.schedule.request_change.showRequestChangeToSchedule
import com.ralmelor.dc.staff.schedule.request_time_off.showRequestTimeOff
import com.ralmelor.dc.staff.schedule.submitted_requests.SubmittedRequestsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(AppCompatActivity::class)
class StaffScheduleActivity : Hilt_StaffScheduleActivity() {

    /**
     * Assigned in onCreate before any listener or observer touches it. Reading it earlier throws,
     * because it is lateinit.
     */
    private lateinit var binding: ActivityStaffWeeklyScheduleBinding

    /**
     * Created lazily on first access through the viewModels delegate. The same instance, and its
     * uiState, survives a configuration change such as a rotation.
     */
    private val viewModel: StaffWeeklyScheduleViewModel by viewModels()

    /**
     * Built when the activity is constructed. Each row is matched to one of these four
     * fingerprints. Absence rows get an empty click handler, so tapping them does nothing.
     */
    private val fingerprintAdapter = FingerprintAdapter(
        listOf<ItemFingerprint<*, *>>(
            HeaderDateFingerprint(),
            StaffScheduleFingerprint { showRequestChangeToSchedule(this, it.timeEntry) },
            StaffAbsenceFingerprint {},
            StaffNoScheduleFingerprint(),
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStaffWeeklyScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initUi()
        observeStates()
    }

    private fun initUi() {
        initToolbar()
        initToday()
        initNext()
        initPrevious()
        initSchedule()
        initRequestTimeOff()
        initViewSubmittedRequests()
        // A swipe always calls moveToday rather than reloading the week on screen. So refreshing
        // after paging away also jumps back to the current week.
        binding.root.setOnRefreshListener {
            viewModel.moveToday()
        }
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initToday() {
        binding.today.setOnClickListener {
            viewModel.moveToday()
        }
    }

    private fun initNext() {
        binding.next.setOnClickListener {
            viewModel.next()
        }
    }

    private fun initPrevious() {
        binding.previous.setOnClickListener {
            viewModel.previous()
        }
    }

    private fun initSchedule() {
        with(binding.schedule) {
            adapter = fingerprintAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun initRequestTimeOff() {
        binding.requestTimeOff.setOnClickListener {
            showRequestTimeOff(this)
        }
    }

    private fun initViewSubmittedRequests() {
        binding.viewSubmittedRequests.setOnClickListener {
            startActivity(Intent(this, SubmittedRequestsActivity::class.java))
        }
    }

    private fun observeStates() {
        observeFormattedDateState()
        observeIsTodayState()
        observeItemsState()
        observeErrorState()
    }

    private fun observeFormattedDateState() {
        // Each observer collects uiState on its own, so a single state update can reach all four
        // blocks.
        viewModel.uiState
            .map { it.formattedDate }
            .onEach {
                binding.weekOfDate.text = it
            }
            .launchWhenStarted(lifecycleScope)
    }

    private fun observeIsTodayState() {
        viewModel.uiState
            .map { it.isToday }
            .onEach {
                // Passes the negation of isToday, so the Today button's visibility follows whether
                // the displayed week is not the current one.
                binding.today.visibleIfTrueGoneOtherwise(!it)
            }
            .launchWhenStarted(lifecycleScope)
    }

    private fun observeItemsState() {
        viewModel.uiState
            .map { it.items }
            .onEach {
                fingerprintAdapter.submitList(it)
                // Stops the spinner started by pull-to-refresh once a new item list is emitted; a
                // refresh that fails stops it in observeErrorState.
                binding.root.isRefreshing = false
            }
            .launchWhenStarted(lifecycleScope)
    }

    private fun observeErrorState() {
        viewModel.uiState
            .mapNotNull { it.error }
            .onEach {
                // A failed load emits no items, so the spinner is stopped here.
                binding.root.isRefreshing = false
                Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
                viewModel.onErrorShown()
            }
            .launchWhenStarted(lifecycleScope)
    }
}
