package app.paywall.cancel

import app.viewmodel.LoadState
import app.viewmodel.UiState

data class PaywallCancelUiState(
    val data: PaywallCancelData,
    override val state: LoadState,
    val hasActiveSub: Boolean,
    val error: Throwable?
) : UiState
