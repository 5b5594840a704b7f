package com.callevel.videogen.ui.history

import app.base.BaseFragment
import app.base.LoadState
import app.history.HistoryActionModeCallback
import app.history.HistoryBindingInflater
import app.history.HistoryItemClickHandler
import app.history.HistoryViewModel
import app.history.HistoryViewModelProvider
import app.history.VideoAdapter
import app.layout.HistoryBinding
import app.models.Video
import app.screen.ScreenType
import android.os.Bundle
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HistoryFragment : BaseFragment<HistoryBinding>(HistoryBindingInflater) {
    private var actionMode: ActionMode? = null
    private val viewModel: HistoryViewModel by viewModels()
    private val adapter: VideoAdapter by lazy(
        HistoryViewModelProvider(
            this, 0
        )
    )

    private val onItemClickListener: (Video) -> Unit = HistoryItemClickHandler(this, 0)
    private val onItemLongClickListener: (Video) -> Unit = HistoryItemClickHandler(this, 1)

    private val actionModeCallback = HistoryActionModeCallback(this)

    override fun getScreenType(): ScreenType = ScreenType.History

    override fun applyInsets(topInset: Int, bottomInset: Int) {
        // Apply top inset to the AppBarLayout so toolbar content is below status bar
        val appBar = binding.appBarLayout
        val appBarParams = appBar.layoutParams as ViewGroup.MarginLayoutParams
        appBarParams.topMargin += topInset
        appBar.layoutParams = appBarParams
        // Apply bottom inset to the RecyclerView so last item isn't hidden by nav bar

        val recycler = binding.historyRecyclerView
        val bottomPadding = recycler.paddingBottom + bottomInset
        recycler.setPadding(recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, bottomPadding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        with(binding.historyRecyclerView) {
            setHasFixedSize(true)
            adapter = this@HistoryFragment.adapter

        }
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_cancel -> {
                    if (viewModel.isSelectionMode()) exitSelectionMode()
                    true
                }
                R.id.menu_select_all -> {
                    if (viewModel.isSelectionMode()) viewModel.selectAll()
                    true
                }
                else -> false
            }
        }

        // Swipe-to-refresh reloads the list
        binding.historySwipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // Observe UI state
        lifecycleScope.launch {
            viewModel.uiState.collectLatest { state ->
                binding.historySwipeRefresh.isRefreshing = state.loadState == LoadState.Loading

                when {
                    // Empty state
                    state.videos.isEmpty() && state.loadState != LoadState.Loading -> {
                        showEmptyState()
                    }

                    // Data available
                    state.videos.isNotEmpty() -> {
                        adapter.submitList(state.videos)

                    }

                    // Loading with no data: hide both
                    else -> {
                        binding.emptyStateGroup.visibility = View.GONE
                        binding.historySwipeRefresh.visibility = View.GONE
                    }
                }


            }
        }

        // Load videos
        viewModel.refresh()
    }

    private fun showEmptyState() {
        binding.emptyStateGroup.visibility = View.VISIBLE
        binding.historySwipeRefresh.visibility = View.GONE
    }

    private fun exitSelectionMode() {
        actionMode?.finish()
        actionMode = null
        adapter.selectionMode = false
        viewModel.exitSelectionMode()
    }

    companion object {
        fun toggleVideoSelection(fragment: HistoryFragment, video: Video) {
            with(fragment) {
                val item = viewModel.uiState.value.videos.firstOrNull { it.video.id == video.id }
                if (item != null) {
                    if (item.selected) {
                        viewModel.setSelected(video.id, false)
                    } else {
                        viewModel.setSelected(video.id, true)
                    }
                }
            }
        }
    }
}
