package app.assisted.img2vid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.studio.assisted.img2vid.AssistedImg2VidGenerateFragment

/**
 * Events are collected only between start and stop; any emitted meanwhile without a collector are
 * lost.
 */
suspend fun AssistedImg2VidGenerateFragment.StartedLifecycleBlock() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.eventFlow.collect(Img2VidEventHandler(this@StartedLifecycleBlock, 1))
    }
