package app.hugging

import app.base.LoadState
import app.base.UiState

/**
 * isGenerateEnabled drives the generate button. creditBalance and hasActiveSub decide between
 * generating and a paywall.
 */
data class HuggingUiState(
    val creditBalance: Int,
    val isGenerateEnabled: Boolean,
    override val state: LoadState,
    val hasActiveSub: Boolean,
    val error: Throwable?,
) : UiState
