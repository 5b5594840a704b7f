package ralvotro

import app.base.LoadState
import app.base.UiState

/**
 * Data is non-null in every load state.
 */
data class RalvoTroUiState(
    val data: RalvoTroData,
    override val state: LoadState,
    val hasActiveSub: Boolean,
    val error: Throwable?,
) : UiState
