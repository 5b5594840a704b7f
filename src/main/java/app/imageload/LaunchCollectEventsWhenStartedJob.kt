package app.imageload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.generate.GenerateFragment

suspend fun GenerateFragment.LaunchCollectEventsWhenStartedJob() {
    // Collection restarts on every start and is cancelled on stop.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        CollectEventsJob()
    }
}
