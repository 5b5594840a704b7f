package app.hugging

import com.callevel.videogen.ui.studio.hugging.HuggingMakerFragment

internal class EventsCollectJob(private val fragment: HuggingMakerFragment) {
    /**
     * Kind 1 sends each value to the one-off event branch of the collector.
     */
    suspend fun run() {
        fragment.viewModel.events.collect(HuggingEventCollector(1, fragment))
    }
}
