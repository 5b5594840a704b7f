package com.callevel.videogen.ui.history

import analytics.ScreenType
import app.base.BaseFragment
import app.base.LoadState
import app.base.isError
import app.base.isSuccess
import app.history.HistoryActionModeCallback
import app.history.HistoryBindingInflater
import app.history.HistoryItemClickHandler
import app.history.HistoryUiState
import app.history.HistoryViewModel
import app.history.HistoryViewModelProvider
import app.history.VideoAdapter
import app.layout.HistoryBinding
import app.models.Video
import android.os.Bundle
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class HistoryFragment : Hilt_HistoryFragment<HistoryBinding>(HistoryBindingInflater) {
    var actionMode: ActionMode? = null
    val viewModel: HistoryViewModel by viewModels()
    val adapter: VideoAdapter by lazy(
        HistoryViewModelProvider(
            this
        )
    )

    val onItemClickListener: (Video) -> Unit = HistoryItemClickHandler(this)
    val onItemLongClickListener: (Video) -> Unit = { video -> toggleVideoSelection(this, video) }

    val actionModeCallback = HistoryActionModeCallback(this)

    override val screenType = ScreenType.History

    override fun onInsetsChanged(topInset: Int, bottomInset: Int) {
        // Apply top inset to the AppBarLayout so toolbar content is below status bar
        val appBar = binding.appBarLayout
        val appBarParams = appBar.layoutParams as ViewGroup.MarginLayoutParams
        // Adds to the margin from the layout instead of replacing it.
        appBarParams.topMargin += topInset
        appBar.layoutParams = appBarParams
        // Apply bottom inset to the RecyclerView so last item isn't hidden by nav bar

        val recycler = binding.historyRecyclerView
        // Adds to the list's own bottom padding, so the last item can scroll above the navigation
        // bar.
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
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // Observe UI state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED, so the action mode is only started while the screen
            // is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect(::render)
            }
        }

        // Load videos
        viewModel.refresh()
    }

    // The list, the selection's action mode and the empty state follow the state
    private fun render(state: HistoryUiState) {
        if (state.isSuccess) {
            if (state.hasSelection) {
                // Only one action mode is started per selection. Later states only update its
                // title.
                if (actionMode == null) {
                    actionMode = requireActivity().startActionMode(actionModeCallback)
                }
                actionMode?.setTitle(getString(2132017622, state.selectedCount))
            } else {
                actionMode?.finish()
            }
            binding.loadingView.visibility = View.GONE
            binding.emptyStateGroup.visibility = View.GONE
            binding.swipeRefresh.visibility = View.VISIBLE
            adapter.submitList(state.videos)
        }

        if (state.isError) {
            // An error state must carry its error, or this throws.
            requireNotNull(state.error)
            showEmptyState()
        }

        // An empty result shares the error's view.
        if (state.state == LoadState.Empty) {
            showEmptyState()
        }

        val isLoading = state.state == LoadState.Loading
        // A swipe-started spinner keeps running until a state other than Loading arrives.
        if (binding.swipeRefresh.isRefreshing && !isLoading) {
            binding.swipeRefresh.setRefreshing(false)
        }
    }

    fun showEmptyState() {
        binding.emptyStateGroup.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
    }

    private fun exitSelectionMode() {
        actionMode?.finish()
        // Cleared so that the null check in render starts a fresh action mode for the next
        // selection.
        actionMode = null
        viewModel.exitSelectionMode()
    }

    companion object {
        fun toggleVideoSelection(fragment: HistoryFragment, video: Video) {
            with(fragment) {
                // The selection is looked up in the current state. A long press on a video missing
                // from it does nothing.
                val item = viewModel.uiState.value.videos.firstOrNull { it.video.id == video.id }
                if (item != null) {
                    if (item.isSelected) {
                        viewModel.setSelected(video.id, false)
                    } else {
                        viewModel.setSelected(video.id, true)
                    }
                }
            }
        }
    }
}
