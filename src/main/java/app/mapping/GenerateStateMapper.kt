package app.mapping

import app.base.LoadState
import app.imageload.GenerateUiState

object GenerateStateMapper {
    // The explore feed is shown once it has loaded
    fun shouldShowExplore(state: GenerateUiState): Boolean = state.state == LoadState.Success

    fun toHeader(state: GenerateUiState): Int = state.creditBalance
}
