package ralvotro

import base.LoadState
import base.UiState

data class RalvoTroUiState(
    val data: RalvoTroData,
    override val state: LoadState,
    val hasActiveSub: Boolean,
    val error: Throwable?,
) : UiState
