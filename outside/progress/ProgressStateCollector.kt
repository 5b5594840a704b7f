package progress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.progress.ProgressFragment
import app.ui.coroutine.ResumeHandler

suspend fun ProgressStateCollector(fragment: ProgressFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel().state.flow.collect(ResumeHandler(21, fragment))
    }
}
