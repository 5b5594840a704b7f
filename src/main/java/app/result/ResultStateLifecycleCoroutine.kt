package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.result.ResultFragment

/**
 * Collection is cancelled below STARTED and restarted on return; kind 0 applies UI state.
 */
suspend fun ResultFragment.resultStateLifecycleCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.stateFlow.collect(ResultStateCollector(this@resultStateLifecycleCoroutine, 0))
    }
}
