package progress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.progress.ProgressFragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.models.GenerationStatus
import kotlinx.coroutines.launch

suspend fun ProgressStateCollector(fragment: ProgressFragment) {
    // Collection runs only while at least STARTED, and starts again from the flow after each stop.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.state.collect { status ->
            val color = if (status.status == GenerationStatus.RUNNING) {
                ContextCompat.getColor(fragment.requireContext(), 2131099706)
            } else {
                ContextCompat.getColor(fragment.requireContext(), 2131099707)
            }
            fragment.binding.progressIndicator.setIndicatorColor(color)

            val state = status.status
            // Terminal states stop further updates. Completion runs in lifecycleScope, so it is
            // not cancelled when this block stops at STOPPED.
            if (state == GenerationStatus.SUCCEEDED || state == GenerationStatus.FAILED) {
                fragment.viewModel.cancelUpdates()
                fragment.lifecycleScope.launch { ProgressCompletion(fragment, status) }
            }
        }
    }
}
