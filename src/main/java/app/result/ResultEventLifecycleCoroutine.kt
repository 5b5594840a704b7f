package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.result.ResultFragment

/**
 * Collection stops below STARTED and restarts on each return; kind 1 handles events.
 */
suspend fun ResultFragment.resultEventLifecycleCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.eventFlow.collect(ResultStateCollector(this@resultEventLifecycleCoroutine, 1))
    }
}
