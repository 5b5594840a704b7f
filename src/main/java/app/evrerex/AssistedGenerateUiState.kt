package app.evrerex

import app.base.LoadState
import app.base.UiState

/**
 * data stays null until an example is picked; error is set together with LoadState.Error.
 */
data class AssistedGenerateUiState(
    val data: AssistedGenerateUiData?,
    val creditBalance: Int,
    override val state: LoadState,
    val hasActiveSub: Boolean,
    val error: Throwable?
) : UiState
