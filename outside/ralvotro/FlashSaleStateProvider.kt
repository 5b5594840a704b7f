package ralvotro

import com.callevel.videogen.ui.paywall.flashsale.RalvoTroFragment

// Supplies the host activity's view model store, creation extras and factory.
class FlashSaleStateProvider(private val fragment: RalvoTroFragment, private val index: Int) : () -> Any {
    /**
     * Indices 0 and 3 give the store, 1 and 4 the extras, and any other index the factory.
     */
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
