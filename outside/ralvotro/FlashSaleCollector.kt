package ralvotro

import com.callevel.videogen.ui.paywall.flashsale.RalvoTroFragment

class FlashSaleCollector(private val fragment: RalvoTroFragment)  {
    /**
     * Suspends until cancelled, passing every emitted state to the fragment.
     */
    suspend operator fun invoke() { fragment.viewModel.value.stateHolder.stateFlow.collect { fragment.handleState(it) } }
}
