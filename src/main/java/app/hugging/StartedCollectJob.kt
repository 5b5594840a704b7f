package app.hugging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.studio.hugging.HuggingMakerFragment

internal class StartedCollectJob(private val fragment: HuggingMakerFragment) {
    suspend fun run() {
        // Restarts state collection on every start and is cancelled below STARTED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { StateCollectJob(fragment).collect() }
    }
}
