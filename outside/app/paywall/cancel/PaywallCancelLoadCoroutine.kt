package app.paywall.cancel

import app.ui.coroutine.ResumeHandler
import com.callevel.videogen.ui.paywall.cancel.PaywallCancelFragment

// collects the cancel ui state until the coroutine is cancelled
suspend fun PaywallCancelFragment.loadCancelState() {
    // A StateFlow never completes, so this suspends until cancelled; the current state arrives
    // first.
    cancelViewModel.uiStateFlow
        .collect(
            ResumeHandler(17, this)
        )
}
