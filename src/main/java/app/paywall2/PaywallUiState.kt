package app.paywall2

import app.base.LoadState
import app.base.UiState

data class PaywallUiState(
    val data: PaywallData,
    override val state: LoadState,
    val hasActiveSub: Boolean,
    val error: Throwable?,
) : UiState {
    /**
     * Logs the name SubscriptionsPaywallUiState, not this class's own name.
     */
    override fun toString(): String =
        "SubscriptionsPaywallUiState(data=$data, state=$state, hasActiveSub=$hasActiveSub, error=$error)"
}
