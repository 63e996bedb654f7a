/*
 * Shows submitted requests as a spaced vertical list built from the view model's state. onCreate
 * inflates the binding, sets up the toolbar and list, then starts three separate collectors on
 * uiState. One drives the progress indicator from the loading flag. One feeds items to the adapter
 * and toggles the empty view. One shows each error in a snackbar and then reports it as handled.
 */
package com.ralmelor.dc.staff.schedule.submitted_requests

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.ralmelor.bc.databinding.ActivitySubmittedRequestsBinding
import com.ralmelor.dc.adapter.decoration.VerticalSpaceItemDecoration
import com.ralmelor.dc.extensions.dp
import com.ralmelor.dc.extensions.launchWhenStarted
import com.ralmelor.dc.extensions.visibleIfTrueGoneOtherwise
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(AppCompatActivity::class)
class SubmittedRequestsActivity : Hilt_SubmittedRequestsActivity() {

    private lateinit var binding: ActivitySubmittedRequestsBinding

    private val viewModel by viewModels<SubmittedRequestsViewModel>()

    private val submittedRequestsAdapter = SubmittedRequestsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initUi and observeStates, since both read the lateinit binding and would
        // throw if it were unset.
        binding = ActivitySubmittedRequestsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initUi()
        observeStates()
    }

    private fun initUi() {
        initToolbar()
        initRequests()
    }

    private fun initToolbar() {
        // A tap anywhere on the toolbar closes the screen.
        binding.toolbar.setOnClickListener { finish() }
    }

    private fun initRequests() {
        binding.requests.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = submittedRequestsAdapter
            addItemDecoration(VerticalSpaceItemDecoration(16.dp))
        }
    }

    private fun observeStates() {
        // map does not filter out repeated values, so every uiState emission re-applies its value
        // here, even when that value has not changed.
        viewModel.uiState
            .map { it.isLoading }
            .onEach { binding.progress.visibleIfTrueGoneOtherwise(it) }
            .launchWhenStarted(lifecycleScope)

        viewModel.uiState
            .map { it.items }
            .onEach {
                submittedRequestsAdapter.submitList(it)
                it?.let { list -> binding.noData.visibleIfTrueGoneOtherwise(list.isEmpty()) }
                // A missing list also counts as "no data"
                binding.noData.visibleIfTrueGoneOtherwise(it.isNullOrEmpty())
            }
            .launchWhenStarted(lifecycleScope)

        viewModel.uiState
            .mapNotNull { it.error }
            .onEach {
                Snackbar.make(this, binding.root, it, Snackbar.LENGTH_SHORT).show()
                // mapNotNull only drops null errors, so this call lets the view model move past
                // the error; a later state that still holds it would show it again.
                viewModel.onErrorShown()
            }
            .launchWhenStarted(lifecycleScope)
    }
}
