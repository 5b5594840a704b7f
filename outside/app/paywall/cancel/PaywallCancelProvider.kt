package app.paywall.cancel

import com.callevel.videogen.ui.paywall.cancel.PaywallCancelFragment

class PaywallCancelProvider(
    private val fragment: PaywallCancelFragment,
    private val kind: Int
) : () -> Any {

    /**
     * Kinds 3 to 5 repeat 0 to 2. requireActivity throws IllegalStateException when the fragment
     * is not attached.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity()
                .defaultViewModelProviderFactory
            2 -> fragment.requireActivity()
                .defaultViewModelCreationExtras
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity()
                .defaultViewModelProviderFactory
            else -> fragment.requireActivity()
                .defaultViewModelCreationExtras
        }
}
