package app.paywall2

import app.ui.coroutine.ResumeHandler
import com.callevel.videogen.ui.paywall.subscriptions.SubscriptionsPaywallFragment

/**
 * Never returns normally, because collecting a StateFlow only ends by cancellation.
 */
suspend fun SubscriptionsPaywallFragment.collectPaywallState() {
    val vm = getSubscriptionsViewModel()
    vm.uiState
        .collect(ResumeHandler(20, this))
}
