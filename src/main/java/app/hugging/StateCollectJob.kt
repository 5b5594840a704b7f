package app.hugging

import com.callevel.videogen.ui.studio.hugging.HuggingMakerFragment

internal class StateCollectJob(private val fragment: HuggingMakerFragment) {
    suspend fun collect() {
        // Kind 0 routes each state to rendering and to the generate button.
        fragment.viewModel.uiState.collect(HuggingEventCollector(0, fragment))
    }
}
