package com.callevel.videogen.history

import analytics.Menu
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BindingFragment
import base.State
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHistoryBinding
import history.HistoryAdapter
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HistoryFragment :
    BindingFragment<FragmentHistoryBinding>(FragmentHistoryBinding::inflate) {
    private val viewModel: HistoryViewModel by viewModels<HistoryViewModel>()

    private val adapter: HistoryAdapter by lazy { HistoryAdapter(onItemClick) }

    // Click callback handed to the history adapter.
    private val onItemClick: (Int) -> Unit = { }

    fun showEmptyState() {
        binding.emptyStateGroup.isVisible = true
        binding.historySwipeRefresh.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.historyRecyclerView.apply {
            setHasFixedSize(true)
            adapter = this@HistoryFragment.adapter
        }

        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.save.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.historySwipeRefresh.setOnRefreshListener {
            viewModel.loadHistory()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.historySwipeRefresh.isRefreshing = state.status == State.Loading
                adapter.submitList(state.prompts)
                if (state.status != State.Loading && state.prompts.isEmpty()) {
                    showEmptyState()
                } else if (state.prompts.isNotEmpty()) {
                    binding.emptyStateGroup.isVisible = false
                    binding.historySwipeRefresh.isVisible = true
                }
            }
        }

        viewModel.loadHistory()
    }

    override fun onTopInset(
        inset: Int, bottomInset: Int
    ) {
        binding.historyTitle.apply {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin += inset
            }
        }

        binding.historyRecyclerView.apply {
            updatePadding(bottom = paddingBottom + bottomInset)
        }
    }

    override val menu: Menu
        get() = Menu.History
}
