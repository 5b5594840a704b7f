package app.paywall2

import com.callevel.videogen.ui.paywall.subscriptions.SubscriptionsPaywallFragment

class PaywallStateProvider(
    private val fragment: SubscriptionsPaywallFragment,
    private val index: Int,
) : () -> Any {

    /**
     * Indexes 0 to 2 read from the activity; any other index returns the fragment itself.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireActivity().x()
            1 -> fragment.requireActivity().l()
            2 -> fragment.requireActivity().e()
            else -> fragment
        }
    }
}
