package app.result

import app.base.LoadState
import app.base.UiState

/**
 * The visibility flags and the error sit beside the LoadState required by UiState.
 */
data class ResultUiState(
    val playlist: Playlist,
    val isReportVisible: Boolean,
    val isDeleteVisible: Boolean,
    override val state: LoadState,
    val error: Throwable?
) : UiState
