package app.history

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.LoadState
import com.callevel.videogen.R
import com.callevel.videogen.ui.history.HistoryFragment
import com.callevel.videogen.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the selection bar. It hides the bottom navigation while the bar is active, then restores
 * it and clears every selection on exit.
 */
class HistoryActionModeCallback(
    private val fragment: HistoryFragment
) : ActionMode.Callback {
    override fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        // Returning true starts the action mode. Returning false would cancel it.
        mode?.menuInflater?.inflate(R.menu.history_selection, menu)
        (fragment.requireActivity() as MainActivity).binding.bottomNavigationBar.visibility = View.GONE
        return true
    }

    override fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        // False reports that the menu was not changed, so nothing is redrawn.
        return false
    }

    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        when (item?.itemId) {
            R.id.menu_delete -> {
                with(fragment.viewModel) {
                    // The selection is captured before launching, so later state changes cannot
                    // alter which videos are deleted.
                    val selectedVideos = uiState.value.videos.filter { it.isSelected }
                    viewModelScope.launch {
                        for (item in selectedVideos) {
                            store.delete(item.video.id)
                        }
                        viewModelScope.launch {
                            // The list is cleared and Loading is shown before the refresh, so
                            // deleted items are not displayed meanwhile.
                            uiState.value =
                                HistoryUiState(
                                    emptyList(),
                                    LoadState.Loading,
                                    null
                                )
                            repository.awaitRefresh()
                            viewModelScope.launch {
                                // On success, videos come back unselected, and an empty result
                                // gives Empty. On failure, Error is shown with the throwable.
                                repository.loadVideos().fold({
                                    uiState.value =
                                        HistoryUiState(
                                            it.map { HistoryVideoUiItem(video = it, isSelected = false) },
                                            if (it.isEmpty()) LoadState.Empty else LoadState.Success,
                                            null
                                        )
                                }, {
                                    uiState.value =
                                        HistoryUiState(
                                            emptyList(),
                                            LoadState.Error,
                                            it
                                        )
                                })
                            }
                        }
                    }
                }
                // This runs at once, without waiting for the deletes. onDestroyActionMode then
                // clears the selection flags.
                mode?.finish()
            }

            else -> {
                // False lets other handlers process unknown menu items.
                return false
            }
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        (fragment.requireActivity() as MainActivity).binding.bottomNavigationBar.visibility = View.VISIBLE
        with(fragment) {
            actionMode = null
            // Clearing every flag keeps hasSelection false, so the next tap opens a video instead
            // of toggling it.
            val videos = viewModel.uiState.value.videos.map { it.copy(isSelected = false) }
            viewModel.uiState.update { it.copy(videos = videos) }
        }
    }
}
