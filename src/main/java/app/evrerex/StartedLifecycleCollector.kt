package app.evrerex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment

class StartedLifecycleCollector(
    private val fragment: AssistedEvreRexGenerateFragment
) {
    suspend fun collect() {
        // This follows the fragment's own lifecycle rather than its view's, and collection
        // restarts each time it reaches STARTED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.eventsFlow.collect(EvreRexFlowCollector(fragment, 1))
        }
    }
}
