package app.paywall.cancel

import app.base.LoadState
import app.base.UiState

/**
 * data keeps its previous value when state becomes Error.
 */
data class PaywallCancelUiState(
    val data: PaywallCancelData,
    override val state: LoadState,
    val hasActiveSub: Boolean,
    val error: Throwable?
) : UiState
