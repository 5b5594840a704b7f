package app.result

import app.state.LoadState
import app.state.UiState

data class ResultUiState(
    val playlist: Playlist,
    val isReportVisible: Boolean,
    val isDeleteVisible: Boolean,
    override val state: LoadState,
    val error: Throwable?
) : UiState
