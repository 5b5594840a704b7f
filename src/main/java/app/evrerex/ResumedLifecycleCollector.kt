package app.evrerex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment

class ResumedLifecycleCollector(
    private val fragment: AssistedEvreRexGenerateFragment
) {
    suspend fun collect() {
        // Collection stops below RESUMED and restarts on every resume, following the view
        // lifecycle.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.viewModel.uiStateFlow.collect(EvreRexFlowCollector(fragment, 0))
        }
    }
}
