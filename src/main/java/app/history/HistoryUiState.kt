package app.history

import app.base.LoadState
import app.base.UiState

data class HistoryUiState(
    val videos: List<HistoryVideoUiItem>,
    override val state: LoadState,
    val error: Throwable?
) : UiState {
    /**
     * Computed once at construction. copy() builds a new instance, so the counts follow.
     */
    val selectedCount = videos.count { it.isSelected }
    val hasSelection = videos.any { it.isSelected }
}
