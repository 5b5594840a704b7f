package app.assisted.img2vid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.studio.assisted.img2vid.AssistedImg2VidGenerateFragment

/**
 * Restarts the load collector each time the view resumes and cancels it on pause.
 */
suspend fun AssistedImg2VidGenerateFragment.ResumedLifecycleBlock() = with(viewLifecycleOwner) {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        Img2VidLoadCollector(this@ResumedLifecycleBlock)
    }
}
